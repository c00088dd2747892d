/*
 * Supplies MyAnnounceView rows for a list of Announce items. The inherited BaseAdapter keeps the
 * data and calls createView whenever a row needs a new view, so this class only chooses which view
 * type to build.
 */
package com.elmelin.householdpowerplants.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.elmelin.householdpowerplants.my.ui.view.MyAnnounceView;
import com.elmelin.householdpowerplants.network.bean.Announce;

import zuo.biao.library.base.BaseAdapter;

public class MyAnnounceAdapter extends BaseAdapter<Announce, MyAnnounceView> {
    public MyAnnounceAdapter(Activity context) {
        super(context);
    }

    @Override
    public MyAnnounceView createView(int position, ViewGroup parent) {
        return new MyAnnounceView(context, parent);
    }
}
