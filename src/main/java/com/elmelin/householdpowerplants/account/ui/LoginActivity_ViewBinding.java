/*
 * Connects LoginActivity's annotated fields to views found by ID under a root view, and sends
 * clicks on the login, forgot-password, top-right and register views to onViewClicked. The
 * constructor looks up each required view, casts it to the field's type and keeps the clickable
 * views so that unbind can detach their listeners. unbind then clears every field and may run only
 * once.
 */
package com.elmelin.householdpowerplants.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private LoginActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove them.
   */
  private View viewBtnLogin;

  private View viewBtnForgetPassword;

  private View viewTopRight;

  private View viewBtnRegister;

  /**
   * Uses the activity window's decor view as the root, so the IDs are searched in the whole
   * content tree.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Utils.findRequiredView throws an exception naming the field or method when an ID is missing,
    // so a layout lacking any of these views fails at binding time.
    View view;
    target.tilN = Utils.findRequiredViewAsType(source, R.id.til_a, "field 'tilN'", TextInputLayout.class);
    target.tilP = Utils.findRequiredViewAsType(source, R.id.til_p, "field 'tilP'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous debounced click is still
    // pending, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'btnForgetPassword' and method 'onViewClicked'");
    target.btnForgetPassword = Utils.castView(view, R.id.btn_forget_password, "field 'btnForgetPassword'", Button.class);
    viewBtnForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topLeft = Utils.findRequiredViewAsType(source, R.id.top_left, "field 'topLeft'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    target.topRight = Utils.castView(view, R.id.top_right, "field 'topRight'", ImageView.class);
    viewTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tieAccount = Utils.findRequiredViewAsType(source, R.id.tie_account, "field 'tieAccount'", AppCompatEditText.class);
    target.tiePassword = Utils.findRequiredViewAsType(source, R.id.tie_password, "field 'tiePassword'", AppCompatEditText.class);
    // The register button has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    viewBtnRegister = view;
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
    LoginActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilN = null;
    target.tilP = null;
    target.btnLogin = null;
    target.btnForgetPassword = null;
    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.tieAccount = null;
    target.tiePassword = null;

    // Removing the listeners leaves these views no longer holding the anonymous listeners, which
    // reference the activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnForgetPassword.setOnClickListener(null);
    viewBtnForgetPassword = null;
    viewTopRight.setOnClickListener(null);
    viewTopRight = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
