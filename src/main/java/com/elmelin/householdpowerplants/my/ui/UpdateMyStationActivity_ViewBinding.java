/*
 * Connects UpdateMyStationActivity's fields to the views in its layout and routes their clicks to
 * it. The constructor looks up each required view by id and casts it to the field's type. For the
 * five clickable views it installs a DebouncingOnClickListener that forwards to onViewClicked, and
 * it keeps those views so the listeners can be detached later. unbind reverses all of this and can
 * succeed only once.
 */
package com.elmelin.householdpowerplants.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

public class UpdateMyStationActivity_ViewBinding implements Unbinder {
  private UpdateMyStationActivity target;

  private View topLeftView;
  private View tvPcdView;
  private View tvDateView;
  private View arrowDateView;
  private View commitView;

  @UiThread
  public UpdateMyStationActivity_ViewBinding(UpdateMyStationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as
    // onCreate does with setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMyStationActivity_ViewBinding(final UpdateMyStationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is absent, so
    // a layout lacking any of these views stops binding here.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
    topLeftView = view;
    // Forwards the clicked view itself, so onViewClicked can tell the five views apart by id while
    // the debouncing listener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers need no stored reference, because unbind only has to clear the
    // field.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.psName = Utils.findRequiredViewAsType(source, R.id.ps_name, "field 'psName'", EditText.class);
    target.psPower = Utils.findRequiredViewAsType(source, R.id.ps_power, "field 'psPower'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pcd, "field 'tvPcd' and method 'onViewClicked'");
    target.tvPcd = Utils.castView(view, R.id.tv_pcd, "field 'tvPcd'", TextView.class);
    tvPcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.psAddress = Utils.findRequiredViewAsType(source, R.id.ps_address, "field 'psAddress'", EditText.class);
    target.psDescription = Utils.findRequiredViewAsType(source, R.id.ps_description, "field 'psDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_date, "field 'arrowDate' and method 'onViewClicked'");
    target.arrowDate = Utils.castView(view, R.id.arrow_date, "field 'arrowDate'", ImageView.class);
    arrowDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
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
    UpdateMyStationActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.topTitle = null;
    target.psName = null;
    target.psPower = null;
    target.tvPcd = null;
    target.psAddress = null;
    target.psDescription = null;
    target.tvDate = null;
    target.arrowDate = null;
    target.commit = null;

    // Each listener holds the target, so removing it drops that reference along with the stored
    // view.
    topLeftView.setOnClickListener(null);
    topLeftView = null;
    tvPcdView.setOnClickListener(null);
    tvPcdView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    arrowDateView.setOnClickListener(null);
    arrowDateView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
