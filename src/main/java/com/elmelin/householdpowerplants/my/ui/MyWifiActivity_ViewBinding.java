/*
 * Connects MyWifiActivity's annotated fields to its layout views and sends clicks from the back
 * button and the settings button to onViewClicked. The constructor finds each view by id under a
 * root view, and unbind clears the fields and both listeners, which is allowed only once.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

public class MyWifiActivity_ViewBinding implements Unbinder {
  private MyWifiActivity target;

  private View topLeftClickView;
  /**
   * btn_setting has no field on the activity, so this reference is the only hold on it and is what
   * lets unbind remove its listener.
   */
  private View btnSettingClickView;

  @UiThread
  public MyWifiActivity_ViewBinding(MyWifiActivity target) {
    // The decor view is the search root, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWifiActivity_ViewBinding(final MyWifiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
    topLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    // Only the click method is bound for this id; the description names no field because the view
    // is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
    btnSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWifiActivity target = this.target;
    // A repeated unbind throws here instead of failing on the click views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.tvOffline = null;
    target.tvTip = null;
    target.ivWifi = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // target each listener captured.
    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
    btnSettingClickView.setOnClickListener(null);
    btnSettingClickView = null;
  }
}
