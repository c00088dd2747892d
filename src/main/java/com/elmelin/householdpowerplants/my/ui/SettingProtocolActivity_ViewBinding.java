/*
 * Binds the protocol screen's back arrow and title to SettingProtocolActivity and sends arrow
 * clicks to its parameterless onViewClicked. unbind undoes this and may run only once.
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

public class SettingProtocolActivity_ViewBinding implements Unbinder {
  private SettingProtocolActivity target;

  /**
   * Kept only so unbind can detach the arrow's click listener.
   */
  private View view2131296915;

  @UiThread
  public SettingProtocolActivity_ViewBinding(SettingProtocolActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingProtocolActivity_ViewBinding(final SettingProtocolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
    view2131296915 = view;
    // The debouncing listener drops quick repeat taps, so finish is not requested twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingProtocolActivity target = this.target;
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.topTitle = null;

    // Detaching the listener lets the view drop its reference to the target.
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
