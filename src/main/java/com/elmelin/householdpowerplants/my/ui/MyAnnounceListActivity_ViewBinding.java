/*
 * ButterKnife binding for MyAnnounceListActivity. It fills topLeft and topTitle from the view tree
 * and sends debounced clicks on top_left to onViewClicked. The one-argument constructor binds
 * against the window's decor view. unbind nulls the fields and removes the listener; calling it
 * twice throws.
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

public class MyAnnounceListActivity_ViewBinding implements Unbinder {
    private MyAnnounceListActivity target;
    private View topLeftView;

    @UiThread
    public MyAnnounceListActivity_ViewBinding(MyAnnounceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAnnounceListActivity_ViewBinding(final MyAnnounceListActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the layout lacks top_left, and the text names the field and
        // method for that error.
        View view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
        target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
        // Stored so that unbind can detach the click listener.
        this.topLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // The clicked view is passed on because onViewClicked chooses its action by view
                // id.
                target.onViewClicked(p0);
            }
        });
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        MyAnnounceListActivity target = this.target;
        if (target == null) {
            // Only one unbind is allowed; target is null after the first.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.topLeft = null;
            target.topTitle = null;
            // Removing the listener stops the view from holding on to the activity through the
            // anonymous class.
            this.topLeftView.setOnClickListener(null);
            this.topLeftView = null;
        }
    }
}
