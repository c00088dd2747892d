/*
 * Binds RegisterActivity's layout views into its fields and wires its click handling, using
 * ButterKnife's support utilities. The constructor looks up each view by id under a root view,
 * checks its type and assigns it to the matching activity field. The four clickable views route
 * their clicks to onViewClicked through a debouncing listener. unbind reverses this: it clears
 * every field and listener and refuses to run twice.
 */
package com.elmelin.householdpowerplants.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is the marker that bindings are already cleared.
   */
  private RegisterActivity target;

  /**
   * Kept only so that unbind can detach the click listeners from these four views.
   */
  private View topLeftView;
  private View tvPcdView;
  private View btnGetCodeView;
  private View btnRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the activity's decor view is searched, which covers its whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in ButterKnife's error message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
    topLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not start
    // the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl2, "field 'cl2'", ConstraintLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pcd, "field 'tvPcd' and method 'onViewClicked'");
    target.tvPcd = Utils.castView(view, R.id.tv_pcd, "field 'tvPcd'", TextView.class);
    tvPcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cl3 = Utils.findRequiredViewAsType(source, R.id.cl3, "field 'cl3'", ConstraintLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.cl4 = Utils.findRequiredViewAsType(source, R.id.cl4, "field 'cl4'", ConstraintLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cl5 = Utils.findRequiredViewAsType(source, R.id.cl5, "field 'cl5'", ConstraintLayout.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cl6 = Utils.findRequiredViewAsType(source, R.id.cl6, "field 'cl6'", ConstraintLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    target.cl7 = Utils.findRequiredViewAsType(source, R.id.cl7, "field 'cl7'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call fails here instead of silently clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer points at the old view tree.
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.tv1 = null;
    target.etPhone = null;
    target.cl1 = null;
    target.tv2 = null;
    target.etName = null;
    target.cl2 = null;
    target.tv3 = null;
    target.tvPcd = null;
    target.cl3 = null;
    target.tv4 = null;
    target.etAddress = null;
    target.cl4 = null;
    target.tv5 = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.cl5 = null;
    target.tv6 = null;
    target.etPassword = null;
    target.cl6 = null;
    target.tv7 = null;
    target.etPasswordConfirm = null;
    target.cl7 = null;
    target.btnRegister = null;

    // Removing listeners drops the views' references back to the activity through the anonymous
    // listeners.
    topLeftView.setOnClickListener(null);
    topLeftView = null;
    tvPcdView.setOnClickListener(null);
    tvPcdView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
