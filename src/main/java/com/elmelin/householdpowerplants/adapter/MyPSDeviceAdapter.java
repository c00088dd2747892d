/*
 * Supplies MyPSDeviceView rows for a list of PowerStationDevice items. The inherited BaseAdapter
 * holds the items and calls createView whenever a row needs a new view; this subclass only decides
 * which view is built.
 */
package com.elmelin.householdpowerplants.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.elmelin.householdpowerplants.my.ui.view.MyPSDeviceView;
import com.elmelin.householdpowerplants.network.bean.PowerStationDevice;

import zuo.biao.library.base.BaseAdapter;

public class MyPSDeviceAdapter extends BaseAdapter<PowerStationDevice, MyPSDeviceView> {

    public MyPSDeviceAdapter(Activity context) {
        super(context);
    }

    @Override
    public MyPSDeviceView createView(int position, ViewGroup parent) {
        return new MyPSDeviceView(context, parent);
    }
}
