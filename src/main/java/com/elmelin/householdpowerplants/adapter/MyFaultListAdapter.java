/*
 * Supplies MyFaultListView rows for a list of FaultInfo items. The inherited BaseAdapter holds the
 * items and calls createView whenever a row needs a new view; this subclass only picks that view
 * type.
 */
package com.elmelin.householdpowerplants.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.elmelin.householdpowerplants.network.bean.FaultInfo;
import com.elmelin.householdpowerplants.service.ui.view.MyFaultListView;

import zuo.biao.library.base.BaseAdapter;

public class MyFaultListAdapter extends BaseAdapter<FaultInfo, MyFaultListView> {
    public MyFaultListAdapter(Activity context) {
        super(context);
    }

    @Override
    public MyFaultListView createView(int position, ViewGroup parent) {
        return new MyFaultListView(context, parent);
    }
}
