/*
 * Connects the views of the service layout to ServiceFragment's fields and routes their clicks; it
 * is the object ButterKnife.bind returns in onCreateView. The constructor looks each id up in the
 * inflated view and casts it to the field type. For the seven clickable ids it also installs a
 * listener that calls onViewClicked. unbind reverses this by clearing the fragment fields and
 * detaching the listeners, and it may run only once.
 */
package com.elmelin.householdpowerplants.service;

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

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards is how a second unbind call is detected.
   */
  private ServiceFragment target;

  /**
   * These references are kept only so unbind can remove the listeners set on these views.
   */
  private View topRightClickable;
  private View ivClickable;
  private View tvStatusClickable;
  private View tvHealthClickable;
  private View cl6Clickable;
  private View tvRepairServiceClickable;
  private View tvYuyueServiceClickable;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.topLeft = Utils.findRequiredViewAsType(source, R.id.top_left, "field 'topLeft'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    // Required lookups throw when the id is missing from the layout, naming the field and method
    // in the message, so a layout change fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    target.topRight = Utils.castView(view, R.id.top_right, "field 'topRight'", TextView.class);
    topRightClickable = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, then forwards
    // the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageButton.class);
    ivClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health, "field 'tvHealth' and method 'onViewClicked'");
    target.tvHealth = Utils.castView(view, R.id.tv_health, "field 'tvHealth'", TextView.class);
    tvHealthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivCall, tvServiceTel, tvTelephone and cl7 are bound without a listener, so they only fill
    // fields.
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvServiceTel = Utils.findRequiredViewAsType(source, R.id.tv_service_tel, "field 'tvServiceTel'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl6, "field 'cl6' and method 'onViewClicked'");
    target.cl6 = Utils.castView(view, R.id.cl6, "field 'cl6'", ConstraintLayout.class);
    cl6Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cl7 = Utils.findRequiredViewAsType(source, R.id.cl7, "field 'cl7'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_repair_service, "field 'tvRepairService' and method 'onViewClicked'");
    target.tvRepairService = Utils.castView(view, R.id.tv_repair_service, "field 'tvRepairService'", TextView.class);
    tvRepairServiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuyue_service, "field 'tvYuyueService' and method 'onViewClicked'");
    target.tvYuyueService = Utils.castView(view, R.id.tv_yuyue_service, "field 'tvYuyueService'", TextView.class);
    tvYuyueServiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Guards against a second unbind; the target reference is cleared right after, so the check
    // holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the fragment, so ServiceFragment must not use
    // them after onDestroyView.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.iv = null;
    target.tvStatus = null;
    target.tvHealth = null;
    target.ivCall = null;
    target.tvServiceTel = null;
    target.tvTelephone = null;
    target.cl6 = null;
    target.cl7 = null;
    target.tvRepairService = null;
    target.tvYuyueService = null;

    // Removing each listener breaks the link from the views back to the fragment, and nulling the
    // holder releases the view.
    topRightClickable.setOnClickListener(null);
    topRightClickable = null;
    ivClickable.setOnClickListener(null);
    ivClickable = null;
    tvStatusClickable.setOnClickListener(null);
    tvStatusClickable = null;
    tvHealthClickable.setOnClickListener(null);
    tvHealthClickable = null;
    cl6Clickable.setOnClickListener(null);
    cl6Clickable = null;
    tvRepairServiceClickable.setOnClickListener(null);
    tvRepairServiceClickable = null;
    tvYuyueServiceClickable.setOnClickListener(null);
    tvYuyueServiceClickable = null;
  }
}
