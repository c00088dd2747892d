/*
 * Renders one notice row with a title, the creation time and an unread dot. createView finds the
 * three child views, then returns the base class's createView. bindView fills the views from the
 * Announce held in data, using an empty Announce when given null so the getters can be called.
 */
package com.elmelin.householdpowerplants.my.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.network.bean.Announce;
import com.elmelin.householdpowerplants.util.DateUtil;
import com.elmelin.householdpowerplants.util.StringUtil;

import zuo.biao.library.base.BaseView;

/**通知公告列表项：标题、时间，未读时显示红点
 */
public class MyAnnounceView extends BaseView<Announce> {

    public MyAnnounceView(Activity context, ViewGroup parent) {
        super(context, R.layout.my_announce_view, parent);
    }

    public TextView tvTitle;
    public TextView tvTime;
    public View vUnread;

    @Override
    public View createView() {
        tvTitle = findView(R.id.tv_title);
        tvTime = findView(R.id.tv_time);
        vUnread = findView(R.id.v_unread);
        return super.createView();
    }

    @Override
    public void bindView(Announce announce) {
        super.bindView(announce == null ? new Announce() : announce);
        tvTitle.setText(StringUtil.getString(data.getTitle()));
        // createTime may come as milliseconds or as formatted text.
        String time = StringUtil.getString(data.getCreateTime());
        try {
            // A numeric string is taken as milliseconds and formatted as yyyy-MM-dd HH:mm:ss. Any
            // other text, including an empty string, makes parseLong throw and is shown unchanged.
            time = DateUtil.getFormatTime(Long.parseLong(time), "yyyy-MM-dd HH:mm:ss");
        } catch (NumberFormatException e) {
            // already text
        }
        tvTime.setText(time);
        // Same test as MyAnnounceListActivity: no read mark (empty or "null") = unread.
        boolean unread = StringUtil.isEmpty(data.getBid()) || "null".equals(data.getBid());
        // GONE rather than INVISIBLE, so a read row keeps no space for the dot.
        vUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
    }
}
