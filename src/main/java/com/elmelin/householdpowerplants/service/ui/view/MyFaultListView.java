/*
 * Renders one fault record as a list row. createView looks up three text views once, and bindView
 * fills them from a FaultInfo, using an empty FaultInfo when given null. The fault type picks an
 * optional icon drawn to the right of the fault name. The creation time, a millisecond count held
 * as a string, is formatted for display, and the raw string is shown when it cannot be parsed.
 */
package com.elmelin.householdpowerplants.service.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.network.bean.FaultInfo;
import com.elmelin.householdpowerplants.util.DateUtil;

import zuo.biao.library.base.BaseView;

/**列表项
 */
public class MyFaultListView extends BaseView<FaultInfo> {
    private static final String TAG = "MyFaultListView";

    public MyFaultListView(Activity context, ViewGroup parent) {
        super(context, R.layout.my_fault_list_view, parent);
    }

    public TextView faultName;
    public TextView equitName;
    public TextView faultTime;

    @SuppressLint("InflateParams")
    @Override
    public View createView() {
        // bindView writes to these three fields, so createView must have run before any bind.
        faultName = findView(R.id.fault_name);
        equitName = findView(R.id.equit_name);
        faultTime = findView(R.id.fault_time);

        return super.createView();
    }

    @Override
    public void bindView(FaultInfo info) {
        // From here on the method reads the inherited data field rather than info.
        super.bindView(info == null ? new FaultInfo() : info);
        faultName.setText(data.getFault_name());

        equitName.setText(data.getDevice_name());
        // Only the exact strings "1.0" and "2.0" yield an icon; any other type leaves mDrawable
        // null, which removes any right-hand icon the view already had.
        Drawable mDrawable = null;
        if ("1.0".equals(data.getFault_type())) {
            mDrawable = getDrawable(R.drawable.warn_e_icon);
            // setCompoundDrawables draws nothing without bounds, so each icon is sized to its own
            // minimum width and height.
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        } else if ("2.0".equals(data.getFault_type())) {
            mDrawable = getDrawable(R.drawable.warn_icon);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        }
        faultName.setCompoundDrawables(null, null, mDrawable, null);
        // fault starts as the raw string, so when Long.valueOf throws (for null or "abc") the
        // finally block shows that text unchanged; a value like "1500000000000" is shown as a
        // date-time in the default time zone.
        String fault = data.getCreate_time();
        try {
            Long l = Long.valueOf(data.getCreate_time());

            if (l != null) {
                fault = DateUtil.getFormatTime(l, "yyyy-MM-dd HH:mm:ss");
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        } finally {
            faultTime.setText(fault);
        }

    }
}
