/*
 * ButterKnife binding for MySecurityActivity. It fills topLeft, topTitle and topRight from the
 * view tree and sends debounced clicks on top_left to onViewClicked. The one-argument constructor
 * binds against the window's decor view. unbind nulls all three fields and removes the one
 * listener, and throws if it runs a second time.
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

public class MySecurityActivity_ViewBinding implements Unbinder {
    private MySecurityActivity target;
    private View topLeftView;

    @UiThread
    public MySecurityActivity_ViewBinding(MySecurityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySecurityActivity_ViewBinding(final MySecurityActivity target, View source) {
        this.target = target;
        // Throws if the layout has no top_left, naming the field and the method that needed it.
        View view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
        target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
        // Stored so that unbind can clear this view's listener.
        this.topLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        // top_right is required but gets no listener, so there is no stored view for it to clean
        // up later.
        target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        MySecurityActivity target = this.target;
        if (target == null) {
            // After the first unbind target is null, so a repeat call ends up here.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.topLeft = null;
            target.topTitle = null;
            target.topRight = null;
            // Only top_left had a listener, so it is the only view detached here.
            this.topLeftView.setOnClickListener(null);
            this.topLeftView = null;
        }
    }
}
