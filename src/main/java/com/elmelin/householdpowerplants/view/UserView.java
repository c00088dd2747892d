package com.elmelin.householdpowerplants.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.model.User;

import zuo.biao.library.base.BaseView;

/**用户列表项
 */
public class UserView extends BaseView<User> {

    public UserView(Activity context, ViewGroup parent) {
        super(context, R.layout.user_view, parent);
    }

    public TextView tvUserViewId;

    @Override
    public View createView() {
        tvUserViewId = findView(R.id.tvUserViewId);
        return super.createView();
    }

    @Override
    public void bindView(User user) {
        super.bindView(user == null ? new User() : user);
        tvUserViewId.setText(String.format("ID:%s", data.getId()));
    }
}
