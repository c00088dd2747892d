/*
 * Wires MyServiceDetailActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each required view by id, casts it to the field's type and stores it on the target. The
 * back button and the two tab labels also get a debounced listener that forwards to onViewClicked.
 * Those three views are kept so that unbind can detach their listeners, and unbind clears every
 * bound field and can succeed only once.
 */
package com.elmelin.householdpowerplants.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.view.ShowPicLayout;

public class MyServiceDetailActivity_ViewBinding implements Unbinder {
    private MyServiceDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners from the back button, the base-info tab and the
     * process tab, in that order.
     */
    private View view2131296915;
    private View view2131296610;
    private View view2131296511;

    @UiThread
    public MyServiceDetailActivity_ViewBinding(MyServiceDetailActivity target) {
        // Searching from the decor view needs the content view to be set already, which is why
        // onCreate calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyServiceDetailActivity_ViewBinding(final MyServiceDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing, so each listed
        // view must exist in the my_service_detail layout.
        view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
        target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
        view2131296915 = view;
        // The debouncing listener suppresses a click that comes too soon after another, so a quick
        // double tap does not call finish or switch tabs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use the combined lookup-and-cast helper. The clickable
        // ones are looked up first so the same View can also get a listener.
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jbxx_tip, "field 'jbxxTip' and method 'onViewClicked'");
        target.jbxxTip = Utils.castView(view, R.id.jbxx_tip, "field 'jbxxTip'", TextView.class);
        view2131296610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gcxx_tip, "field 'gcxxTip' and method 'onViewClicked'");
        target.gcxxTip = Utils.castView(view, R.id.gcxx_tip, "field 'gcxxTip'", TextView.class);
        view2131296511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baseInfoView = Utils.findRequiredViewAsType(source, R.id.base_info_view, "field 'baseInfoView'", LinearLayout.class);
        target.ervList = Utils.findRequiredViewAsType(source, R.id.ervList, "field 'ervList'", RecyclerView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        target.employeName = Utils.findRequiredViewAsType(source, R.id.employe_name, "field 'employeName'", TextView.class);
        target.powerStationName = Utils.findRequiredViewAsType(source, R.id.power_station_name, "field 'powerStationName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customer_address, "field 'customerAddress'", TextView.class);
        target.applianceModel = Utils.findRequiredViewAsType(source, R.id.appliance_model, "field 'applianceModel'", TextView.class);
        target.applianceCategory = Utils.findRequiredViewAsType(source, R.id.appliance_category, "field 'applianceCategory'", TextView.class);
        target.remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'remarks'", TextView.class);
        target.promiseTime = Utils.findRequiredViewAsType(source, R.id.promise_time, "field 'promiseTime'", TextView.class);
        target.promiseLimit = Utils.findRequiredViewAsType(source, R.id.promise_limit, "field 'promiseLimit'", TextView.class);
        target.repairTime = Utils.findRequiredViewAsType(source, R.id.repair_time, "field 'repairTime'", TextView.class);
        target.showPicLayout = Utils.findRequiredViewAsType(source, R.id.showPicLayout, "field 'showPicLayout'", ShowPicLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyServiceDetailActivity target = this.target;
        // A second call throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLeft = null;
        target.topTitle = null;
        target.jbxxTip = null;
        target.gcxxTip = null;
        target.baseInfoView = null;
        target.ervList = null;
        target.orderNumber = null;
        target.orderStatus = null;
        target.employeName = null;
        target.powerStationName = null;
        target.tvMobile = null;
        target.customerAddress = null;
        target.applianceModel = null;
        target.applianceCategory = null;
        target.remarks = null;
        target.promiseTime = null;
        target.promiseLimit = null;
        target.repairTime = null;
        target.showPicLayout = null;

        // Detaching the listeners releases the anonymous listeners, which hold a reference to the
        // activity.
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
        view2131296610.setOnClickListener(null);
        view2131296610 = null;
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
    }
}
