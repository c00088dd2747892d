/*
 * Binds the home screen's views to fields of a HomeFragment and wires its click handling, using
 * Butter Knife helpers. The constructor looks up each view by resource ID in the given root view,
 * casts it and stores it on the fragment. It routes clicks on twelve of those views to the
 * fragment's single onViewClicked method through debouncing listeners. unbind reverses this and
 * may be called only once, after which the binding is unusable. Adding a clickable view means
 * touching all three places: a holder field, the constructor block and the clearing in unbind.
 */
package com.elmelin.householdpowerplants.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and that null is the guard that makes a
   * second unbind call fail.
   */
  private HomeFragment target;

  /**
   * Raw View handles for the twelve clickable views. They are kept only so unbind can remove their
   * click listeners, separately from the typed fields stored on the fragment.
   */
  private View tvTodayEarningClick;
  private View ivGeneratingCapacityClick;
  private View ivRealTimePowerClick;
  private View tvGeneratingCapacityClick;
  private View tvRealTimePowerClick;
  private View tvGeneratingUnitClick;
  private View tvPowerUnitClick;
  private View cl4Click;
  private View cl5Click;
  private View tvPsStatusClick;
  private View tvPsHistoryClick;
  private View ivStatusClick;

  /**
   * Must run on the UI thread. The source view must contain every ID used below with a matching
   * view type, or binding stops with an exception at the first missing or mismatched view.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so it holds the untyped view long enough to
    // cast it and also keep it for unbind.
    View view;
    // Non-clickable views are found and cast in one call. The quoted string only names the field
    // in the error message when the lookup fails.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.topLeft = Utils.findRequiredViewAsType(source, R.id.top_left, "field 'topLeft'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", ImageButton.class);
    // Clickable views take two steps, a plain lookup then a cast, so the uncast View can be saved
    // in its holder field. The message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.tv_today_earning, "field 'tvTodayEarning' and method 'onViewClicked'");
    target.tvTodayEarning = Utils.castView(view, R.id.tv_today_earning, "field 'tvTodayEarning'", TextView.class);
    tvTodayEarningClick = view;
    // The listener captures the final target parameter. Every clickable view calls the same
    // onViewClicked, so that method must tell the views apart, for example by v.getId(). The
    // debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // view3 is stored as a plain View with no cast and gets no listener.
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    view = Utils.findRequiredView(source, R.id.iv_generating_capacity, "field 'ivGeneratingCapacity' and method 'onViewClicked'");
    target.ivGeneratingCapacity = Utils.castView(view, R.id.iv_generating_capacity, "field 'ivGeneratingCapacity'", ImageView.class);
    ivGeneratingCapacityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_real_time_power, "field 'ivRealTimePower' and method 'onViewClicked'");
    target.ivRealTimePower = Utils.castView(view, R.id.iv_real_time_power, "field 'ivRealTimePower'", ImageView.class);
    ivRealTimePowerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generating_capacity, "field 'tvGeneratingCapacity' and method 'onViewClicked'");
    target.tvGeneratingCapacity = Utils.castView(view, R.id.tv_generating_capacity, "field 'tvGeneratingCapacity'", TextView.class);
    tvGeneratingCapacityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_time_power, "field 'tvRealTimePower' and method 'onViewClicked'");
    target.tvRealTimePower = Utils.castView(view, R.id.tv_real_time_power, "field 'tvRealTimePower'", TextView.class);
    tvRealTimePowerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generating_unit, "field 'tvGeneratingUnit' and method 'onViewClicked'");
    target.tvGeneratingUnit = Utils.castView(view, R.id.tv_generating_unit, "field 'tvGeneratingUnit'", TextView.class);
    tvGeneratingUnitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_power_unit, "field 'tvPowerUnit' and method 'onViewClicked'");
    target.tvPowerUnit = Utils.castView(view, R.id.tv_power_unit, "field 'tvPowerUnit'", TextView.class);
    tvPowerUnitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvAccumulateIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_income, "field 'tvAccumulateIncome'", TextView.class);
    // The whole cl4 ConstraintLayout container is the click target, not a child inside it.
    view = Utils.findRequiredView(source, R.id.cl4, "field 'cl4' and method 'onViewClicked'");
    target.cl4 = Utils.castView(view, R.id.cl4, "field 'cl4'", ConstraintLayout.class);
    cl4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tvAccumulatePower = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_power, "field 'tvAccumulatePower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl5, "field 'cl5' and method 'onViewClicked'");
    target.cl5 = Utils.castView(view, R.id.cl5, "field 'cl5'", ConstraintLayout.class);
    cl5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTodayEarningUnit = Utils.findRequiredViewAsType(source, R.id.tv_today_earning_unit, "field 'tvTodayEarningUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ps_status, "field 'tvPsStatus' and method 'onViewClicked'");
    target.tvPsStatus = Utils.castView(view, R.id.tv_ps_status, "field 'tvPsStatus'", TextView.class);
    tvPsStatusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ps_history, "field 'tvPsHistory' and method 'onViewClicked'");
    target.tvPsHistory = Utils.castView(view, R.id.tv_ps_history, "field 'tvPsHistory'", TextView.class);
    tvPsHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAccumulateIncomeUnit = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_income_unit, "field 'tvAccumulateIncomeUnit'", TextView.class);
    target.tvAccumulatePowerUnit = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_power_unit, "field 'tvAccumulatePowerUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    ivStatusClick = view;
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
    // Copied to a local variable because the field is cleared on the next lines while the
    // fragment's fields still need clearing.
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard above trips even if a later step throws.
    this.target = null;

    // Drops all 25 view references held by the fragment, so the fragment keeps no hold on this
    // view tree after unbinding.
    target.ivBg = null;
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.tvTodayEarning = null;
    target.tv1 = null;
    target.view3 = null;
    target.ivGeneratingCapacity = null;
    target.ivRealTimePower = null;
    target.tvGeneratingCapacity = null;
    target.tvRealTimePower = null;
    target.tvGeneratingUnit = null;
    target.tvPowerUnit = null;
    target.tv5 = null;
    target.tvAccumulateIncome = null;
    target.cl4 = null;
    target.tv6 = null;
    target.tvAccumulatePower = null;
    target.cl5 = null;
    target.tvTodayEarningUnit = null;
    target.tvPsStatus = null;
    target.tvPsHistory = null;
    target.tvAccumulateIncomeUnit = null;
    target.tvAccumulatePowerUnit = null;
    target.ivStatus = null;

    // Removing each listener breaks the chain from view to anonymous listener to fragment. Without
    // it, a surviving view would keep the fragment reachable and could still deliver clicks to it.
    tvTodayEarningClick.setOnClickListener(null);
    tvTodayEarningClick = null;
    ivGeneratingCapacityClick.setOnClickListener(null);
    ivGeneratingCapacityClick = null;
    ivRealTimePowerClick.setOnClickListener(null);
    ivRealTimePowerClick = null;
    tvGeneratingCapacityClick.setOnClickListener(null);
    tvGeneratingCapacityClick = null;
    tvRealTimePowerClick.setOnClickListener(null);
    tvRealTimePowerClick = null;
    tvGeneratingUnitClick.setOnClickListener(null);
    tvGeneratingUnitClick = null;
    tvPowerUnitClick.setOnClickListener(null);
    tvPowerUnitClick = null;
    cl4Click.setOnClickListener(null);
    cl4Click = null;
    cl5Click.setOnClickListener(null);
    cl5Click = null;
    tvPsStatusClick.setOnClickListener(null);
    tvPsStatusClick = null;
    tvPsHistoryClick.setOnClickListener(null);
    tvPsHistoryClick = null;
    // Last of the twelve listener removals; the holder fields are nulled so this binding keeps no
    // views either.
    ivStatusClick.setOnClickListener(null);
    ivStatusClick = null;
  }
}
