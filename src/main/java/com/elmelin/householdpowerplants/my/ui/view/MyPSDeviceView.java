/*
 * Renders one station device row with name, model, serial number and type. createView finds the
 * four text views before returning the base class's createView. bindView then fills them from
 * data, using an empty PowerStationDevice when given null.
 */
package com.elmelin.householdpowerplants.my.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.network.bean.PowerStationDevice;
import com.elmelin.householdpowerplants.util.StringUtil;

import zuo.biao.library.base.BaseView;

/**电站设备列表项：名称、型号、序列号、类型
 */
public class MyPSDeviceView extends BaseView<PowerStationDevice> {

    public MyPSDeviceView(Activity context, ViewGroup parent) {
        super(context, R.layout.my_ps_device_view, parent);
    }

    public TextView tvName;
    public TextView tvModel;
    public TextView tvSn;
    public TextView tvType;

    @Override
    public View createView() {
        tvName = findView(R.id.tv_name);
        tvModel = findView(R.id.tv_model);
        tvSn = findView(R.id.tv_sn);
        tvType = findView(R.id.tv_type);
        return super.createView();
    }

    @Override
    public void bindView(PowerStationDevice device) {
        super.bindView(device == null ? new PowerStationDevice() : device);
        tvName.setText(StringUtil.getStringW(data.getDeviceName()));
        // Model and serial number get fixed labels in front, e.g. a model X1 shows as 型号：X1. Name
        // and type are shown without a label.
        tvModel.setText(String.format("型号：%s", StringUtil.getStringW(data.getDeviceModel())));
        tvSn.setText(String.format("序列号：%s", StringUtil.getStringW(data.getDeviceProSn())));
        tvType.setText(StringUtil.getStringW(data.getTypeName()));
    }
}
