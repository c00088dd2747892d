/*
 * Connects MyStationActivity's fields to views in its layout and routes clicks from ten of those
 * views to its single onViewClicked handler. The constructor looks up each view by id under a root
 * view and assigns it to the activity's field. For each clickable view it also keeps a private
 * reference and installs a debouncing listener. unbind reverses this by clearing every field on
 * the activity and detaching each stored listener, and it may run only once per binding. Construct
 * the binding on the UI thread after the layout is set, and unbind when the views are no longer
 * needed.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

/**
 * 我的电站
 * */
public class MyStationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which also marks the binding as
   * already cleared.
   */
  private MyStationActivity target;

  /**
   * Views that received a click listener, kept here so unbind can still remove each listener after
   * it has nulled the activity's own fields.
   */
  private View topLeftClickView;
  private View topRightClickView;
  private View clNameClickView;
  private View clPowerClickView;
  private View clPositionClickView;
  private View clIntroduceClickView;
  private View clDateClickView;
  private View clTypeClickView;
  private View clPriceClickView;
  private View tvEquipmentClickView;

  @UiThread
  public MyStationActivity_ViewBinding(MyStationActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStationActivity_ViewBinding(final MyStationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    // castView throws with a similar message if the found view is not a TextView.
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
    topLeftClickView = view;
    // Every listener forwards to the same onViewClicked, which must tell views apart by id.
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display text are found and cast in one step and get no listener, so no
    // private reference is kept for them.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    target.topRight = Utils.castView(view, R.id.top_right, "field 'topRight'", TextView.class);
    topRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvMyStation = Utils.findRequiredViewAsType(source, R.id.tv_my_station, "field 'tvMyStation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_name, "field 'clName' and method 'onViewClicked'");
    // Row containers are cast to ConstraintLayout, so the layout must use that type for each cl_*
    // id or the cast throws.
    target.clName = Utils.castView(view, R.id.cl_name, "field 'clName'", ConstraintLayout.class);
    clNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_power, "field 'clPower' and method 'onViewClicked'");
    target.clPower = Utils.castView(view, R.id.cl_power, "field 'clPower'", ConstraintLayout.class);
    clPowerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_position, "field 'clPosition' and method 'onViewClicked'");
    target.clPosition = Utils.castView(view, R.id.cl_position, "field 'clPosition'", ConstraintLayout.class);
    clPositionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_introduce, "field 'clIntroduce' and method 'onViewClicked'");
    target.clIntroduce = Utils.castView(view, R.id.cl_introduce, "field 'clIntroduce'", ConstraintLayout.class);
    clIntroduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_date, "field 'clDate' and method 'onViewClicked'");
    target.clDate = Utils.castView(view, R.id.cl_date, "field 'clDate'", ConstraintLayout.class);
    clDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_type, "field 'clType' and method 'onViewClicked'");
    target.clType = Utils.castView(view, R.id.cl_type, "field 'clType'", ConstraintLayout.class);
    clTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_price, "field 'clPrice' and method 'onViewClicked'");
    target.clPrice = Utils.castView(view, R.id.cl_price, "field 'clPrice'", ConstraintLayout.class);
    clPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_equipment is clickable like the rows above but is cast to TextView, not ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.tv_equipment, "field 'tvEquipment' and method 'onViewClicked'");
    target.tvEquipment = Utils.castView(view, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    tvEquipmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only, with no click handling.
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStationActivity target = this.target;
    // A second call throws here instead of dereferencing the click views that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes any later unbind fail at the check above.
    this.target = null;

    // After these assignments the activity holds no view references, so any code in it that
    // touches these fields afterwards gets a NullPointerException.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.tv1 = null;
    target.tvMyStation = null;
    target.clName = null;
    target.tv2 = null;
    target.tvPower = null;
    target.clPower = null;
    target.tv3 = null;
    target.tvPosition = null;
    target.clPosition = null;
    target.tv4 = null;
    target.tvIntroduce = null;
    target.clIntroduce = null;
    target.tv5 = null;
    target.tvDate = null;
    target.clDate = null;
    target.tv6 = null;
    target.tvType = null;
    target.clType = null;
    target.tv7 = null;
    target.tvPrice = null;
    target.clPrice = null;
    target.tvEquipment = null;
    target.cl = null;

    // Each anonymous listener captures the activity, so removing it breaks the path from the view
    // back to the activity before the stored view is released.
    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
    topRightClickView.setOnClickListener(null);
    topRightClickView = null;
    clNameClickView.setOnClickListener(null);
    clNameClickView = null;
    clPowerClickView.setOnClickListener(null);
    clPowerClickView = null;
    clPositionClickView.setOnClickListener(null);
    clPositionClickView = null;
    clIntroduceClickView.setOnClickListener(null);
    clIntroduceClickView = null;
    clDateClickView.setOnClickListener(null);
    clDateClickView = null;
    clTypeClickView.setOnClickListener(null);
    clTypeClickView = null;
    clPriceClickView.setOnClickListener(null);
    clPriceClickView = null;
    tvEquipmentClickView.setOnClickListener(null);
    tvEquipmentClickView = null;
  }
}
