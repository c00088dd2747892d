/*
 * Connects SettingModifyPasswordActivity's annotated fields to the views in its layout, and sends
 * clicks on the back arrow and the confirm button to onViewClicked. The constructor finds each
 * view by id, checks its type and stores it in the target. It also keeps the two clickable views
 * so that unbind can detach their listeners. unbind clears every field and listener and may run
 * only once.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

public class SettingModifyPasswordActivity_ViewBinding implements Unbinder {
  private SettingModifyPasswordActivity target;

  /**
   * Kept only so unbind can remove the back arrow's listener.
   */
  private View view2131296915;

  /**
   * Kept only so unbind can remove the confirm button's listener.
   */
  private View view2131296351;

  @UiThread
  public SettingModifyPasswordActivity_ViewBinding(SettingModifyPasswordActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingModifyPasswordActivity_ViewBinding(final SettingModifyPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the view is missing or has a
    // different type.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
    view2131296915 = view;
    // The debouncing listener drops a repeat click that comes in quick succession, which guards
    // the confirm button against starting a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.tieOldPassword = Utils.findRequiredViewAsType(source, R.id.tie_old_password, "field 'tieOldPassword'", AppCompatEditText.class);
    target.til1 = Utils.findRequiredViewAsType(source, R.id.til_1, "field 'til1'", TextInputLayout.class);
    target.tieNewPassword = Utils.findRequiredViewAsType(source, R.id.tie_new_password, "field 'tieNewPassword'", AppCompatEditText.class);
    target.til2 = Utils.findRequiredViewAsType(source, R.id.til_2, "field 'til2'", TextInputLayout.class);
    target.tieConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tie_confirm_password, "field 'tieConfirmPassword'", AppCompatEditText.class);
    target.til3 = Utils.findRequiredViewAsType(source, R.id.til_3, "field 'til3'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296351 = view;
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
    SettingModifyPasswordActivity target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.topTitle = null;
    target.topRight = null;
    target.tieOldPassword = null;
    target.til1 = null;
    target.tieNewPassword = null;
    target.til2 = null;
    target.tieConfirmPassword = null;
    target.til3 = null;
    target.btnConfirm = null;

    // Removing the listeners stops the views from holding a reference to the target.
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
