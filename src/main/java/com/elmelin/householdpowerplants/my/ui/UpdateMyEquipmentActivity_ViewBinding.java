/*
 * Binds the equipment form's views into UpdateMyEquipmentActivity's fields and sends clicks on
 * top_left, eq_type and commit to its single onViewClicked, which tells them apart by view id.
 * unbind reverses this: it nulls every field and detaches the three listeners.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

public class UpdateMyEquipmentActivity_ViewBinding implements Unbinder {
  private UpdateMyEquipmentActivity target;

  /**
   * These three fields keep the views that received click listeners (top_left, eq_type and commit,
   * in that order). unbind can then remove the listeners even after the activity's fields are
   * nulled.
   */
  private View view2131296915;

  private View view2131296468;

  private View view2131296409;

  @UiThread
  public UpdateMyEquipmentActivity_ViewBinding(UpdateMyEquipmentActivity target) {
    // The decor view is the search root, so the content view must be set first; onCreate calls
    // ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMyEquipmentActivity_ViewBinding(final UpdateMyEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, cast for the field, and kept untyped for the listener. A layout
    // without top_left fails here with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft =  Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
    view2131296915 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle =  Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eq_type, "field 'eqType' and method 'onViewClicked'");
    target.eqType =  Utils.castView(view, R.id.eq_type, "field 'eqType'", TextView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eqName =  Utils.findRequiredViewAsType(source, R.id.eq_name, "field 'eqName'", EditText.class);
    target.eqSn =  Utils.findRequiredViewAsType(source, R.id.eq_sn, "field 'eqSn'", EditText.class);
    target.eqModel =  Utils.findRequiredViewAsType(source, R.id.eq_model, "field 'eqModel'", EditText.class);
    target.eqPower =  Utils.findRequiredViewAsType(source, R.id.eq_power, "field 'eqPower'", EditText.class);
    target.eqFactory =  Utils.findRequiredViewAsType(source, R.id.eq_factory, "field 'eqFactory'", EditText.class);
    target.sn =  Utils.findRequiredViewAsType(source, R.id.sn, "field 'sn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit =  Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateMyEquipmentActivity target = this.target;
    // Unbinding twice throws IllegalStateException; target is cleared before the views are
    // released, so the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.topTitle = null;
    target.eqType = null;
    target.eqName = null;
    target.eqSn = null;
    target.eqModel = null;
    target.eqPower = null;
    target.eqFactory = null;
    target.sn = null;
    target.commit = null;

    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
