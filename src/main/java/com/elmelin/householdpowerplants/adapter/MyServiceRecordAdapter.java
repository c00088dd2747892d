/*
 * Supplies MyServiceRecordView rows for a list of OrderBase records. The inherited BaseAdapter
 * holds the records and calls createView whenever a row needs a new view; this subclass only
 * decides which view is built.
 */
package com.elmelin.householdpowerplants.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.elmelin.householdpowerplants.network.bean.OrderBase;
import com.elmelin.householdpowerplants.service.ui.view.MyServiceRecordView;

import zuo.biao.library.base.BaseAdapter;

public class MyServiceRecordAdapter extends BaseAdapter<OrderBase, MyServiceRecordView> {
    public MyServiceRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public MyServiceRecordView createView(int position, ViewGroup parent) {
        return new MyServiceRecordView(context, parent);
    }
}
