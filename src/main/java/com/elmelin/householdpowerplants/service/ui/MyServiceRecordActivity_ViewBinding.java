/*
 * Binds MyServiceRecordActivity's back button, title and two tab labels from its layout. Clicks on
 * the back button and both tabs go through a debounced listener to onViewClicked. The three
 * clickable views are kept so unbind can detach their listeners. unbind also nulls the four fields
 * and throws if it is called a second time.
 */
package com.elmelin.householdpowerplants.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

public class MyServiceRecordActivity_ViewBinding implements Unbinder {
    private MyServiceRecordActivity target;

    private View view2131296915;
    private View view2131297133;
    private View view2131297134;

    @UiThread
    public MyServiceRecordActivity_ViewBinding(MyServiceRecordActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run, as it
        // does in onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyServiceRecordActivity_ViewBinding(final MyServiceRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted description when the service_order layout
        // lacks the id.
        view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
        target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
        view2131296915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wwc_tip, "field 'wwcTip' and method 'onViewClicked'");
        target.wwcTip = Utils.castView(view, R.id.wwc_tip, "field 'wwcTip'", TextView.class);
        view2131297133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ywc_tip, "field 'ywcTip' and method 'onViewClicked'");
        target.ywcTip = Utils.castView(view, R.id.ywc_tip, "field 'ywcTip'", TextView.class);
        view2131297134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * target is captured and cleared before anything else, so a second call fails at the null
     * check instead of touching views that were already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyServiceRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLeft = null;
        target.topTitle = null;
        target.wwcTip = null;
        target.ywcTip = null;

        view2131296915.setOnClickListener(null);
        view2131296915 = null;
        view2131297133.setOnClickListener(null);
        view2131297133 = null;
        view2131297134.setOnClickListener(null);
        view2131297134 = null;
    }
}
