/*
 * Supplies UserView rows for a list of User items through the inherited BaseAdapter, and reports
 * each row's id as the user's own id instead of its position.
 */
package com.elmelin.householdpowerplants.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.elmelin.householdpowerplants.model.User;
import com.elmelin.householdpowerplants.view.UserView;

import zuo.biao.library.base.BaseAdapter;

public class UserAdapter extends BaseAdapter<User, UserView> {
    public UserAdapter(Activity context){
        super(context);
    }

    @Override
    public UserView createView(int position, ViewGroup parent) {
        return new UserView(context, parent);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

}
