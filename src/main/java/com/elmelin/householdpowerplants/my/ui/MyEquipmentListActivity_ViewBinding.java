/*
 * ButterKnife binding for MyEquipmentListActivity. It fills topLeft, topTitle and topRight from
 * the view tree and sends debounced clicks on both top_left and top_right to the single
 * onViewClicked handler, which tells them apart by view id. The one-argument constructor binds
 * against the decor view. unbind clears the three fields and both listeners, and throws if it is
 * called again.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

public class MyEquipmentListActivity_ViewBinding implements Unbinder {
    private MyEquipmentListActivity target;
    private View topLeftView;
    private View topRightView;

    @UiThread
    public MyEquipmentListActivity_ViewBinding(MyEquipmentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyEquipmentListActivity_ViewBinding(final MyEquipmentListActivity target, View source) {
        this.target = target;
        // Throws when top_left is absent, naming both the field and the method that needed it.
        View view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
        target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
        this.topLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // topTitle takes no listener, so only its typed lookup is needed.
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        // The local view variable is reused for top_right; topLeftView has already been saved, so
        // overwriting it loses nothing.
        view = Utils.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
        target.topRight = Utils.castView(view, R.id.top_right, "field 'topRight'", TextView.class);
        // Kept so that unbind can detach the add button's listener.
        this.topRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Both listeners call the same handler with the clicked view, so the id switch in
                // onViewClicked decides between going back and adding.
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        MyEquipmentListActivity target = this.target;
        if (target == null) {
            // target is null after the first unbind, so a repeat call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.topLeft = null;
            target.topTitle = null;
            target.topRight = null;
            this.topLeftView.setOnClickListener(null);
            this.topLeftView = null;
            // Each stored view has its listener removed, so neither keeps a reference to the
            // activity.
            this.topRightView.setOnClickListener(null);
            this.topRightView = null;
        }
    }
}
