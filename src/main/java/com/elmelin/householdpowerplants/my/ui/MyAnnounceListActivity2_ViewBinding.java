/*
 * ButterKnife binding for MyAnnounceListActivity2. It assigns topLeft, topTitle and recyclerView
 * from the given view tree and sends debounced clicks on top_left to onViewClicked. The
 * one-argument constructor uses the window's decor view as the source. unbind clears the fields
 * and the listener, and can run only once.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

public class MyAnnounceListActivity2_ViewBinding implements Unbinder {
  private MyAnnounceListActivity2 target;

  private View topLeftView;

  @UiThread
  public MyAnnounceListActivity2_ViewBinding(MyAnnounceListActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAnnounceListActivity2_ViewBinding(final MyAnnounceListActivity2 target, View source) {
    this.target = target;

    View view;
    // Throws if top_left is missing. The text names the field and the method so the error message
    // can say which one needed the view.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    topLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnnounceListActivity2 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails fast.
    this.target = null;

    target.topLeft = null;
    target.topTitle = null;
    target.recyclerView = null;

    topLeftView.setOnClickListener(null);
    topLeftView = null;
  }
}
