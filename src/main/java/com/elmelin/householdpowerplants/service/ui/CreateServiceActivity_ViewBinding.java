/*
 * Does the view binding for the service-creation screen: each constructor assigns the activity's
 * view fields from the layout, and sends clicks on six of those views to target.onViewClicked.
 * Every lookup is required, so a missing id or a wrong view type fails at construction. The
 * binding remembers the target and each clickable view, so unbind() can null the activity's fields
 * and remove the listeners. unbind() may run only once.
 */
package com.elmelin.householdpowerplants.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

/**
 * Binds CreateServiceActivity's views by id and sends clicks on the six clickable views to
 * onViewClicked; unbind undoes both.
 */
public class CreateServiceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind() and acts as the guard against a second unbind.
   */
  private CreateServiceActivity target;
  /**
   * These six clickable views are kept only so that unbind() can remove their listeners.
   */
  private View topLeftView;
  private View gzNameView;
  private View promiseTimeView;
  private View promiseLimitView;
  private View commitView;
  private View arrowPromiseTimeView;

  /**
   * Must run on the main thread, after setContentView, because it reads the views of the current
   * layout.
   */
  @UiThread
  public CreateServiceActivity_ViewBinding(CreateServiceActivity target) {
    // Searches from the window decor view, so it only finds the views after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout-id order. Any lookup that fails throws before the fields after it are
   * assigned, which leaves the target partly bound.
   */
  @UiThread
  public CreateServiceActivity_ViewBinding(final CreateServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is not in source, which names
    // both the field and the click method.
    view = Utils.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = Utils.castView(view, R.id.top_left, "field 'topLeft'", TextView.class);
    topLeftView = view;
    // The debouncing listener ignores further clicks, on any debounced view, until its re-enable
    // posted to the main thread runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept by the
    // binding.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gz_name, "field 'gzName' and method 'onViewClicked'");
    target.gzName = Utils.castView(view, R.id.gz_name, "field 'gzName'", TextView.class);
    gzNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholder_view, "field 'placeholderView'", TextView.class);
    target.customerFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.customer_feedback_title, "field 'customerFeedbackTitle'", TextView.class);
    target.customerFeedback = Utils.findRequiredViewAsType(source, R.id.customer_feedback, "field 'customerFeedback'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.customerMobile = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'customerMobile'", EditText.class);
    // The promise_time text view and the arrow_promiseTime image below both call onViewClicked,
    // which can tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.promise_time, "field 'promiseTime' and method 'onViewClicked'");
    target.promiseTime = Utils.castView(view, R.id.promise_time, "field 'promiseTime'", TextView.class);
    promiseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.promise_limit, "field 'promiseLimit' and method 'onViewClicked'");
    target.promiseLimit = Utils.castView(view, R.id.promise_limit, "field 'promiseLimit'", TextView.class);
    promiseLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The commit button is debounced like the others, which keeps a quick double tap from sending
    // onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fwName = Utils.findRequiredViewAsType(source, R.id.fw_name, "field 'fwName'", TextView.class);
    target.tabGuzhan = Utils.findRequiredViewAsType(source, R.id.tab_guzhan, "field 'tabGuzhan'", LinearLayout.class);
    target.tabYuyue = Utils.findRequiredViewAsType(source, R.id.tab_yuyue, "field 'tabYuyue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.arrow_promiseTime, "field 'arrowPromiseTime' and method 'onViewClicked'");
    target.arrowPromiseTime = Utils.castView(view, R.id.arrow_promiseTime, "field 'arrowPromiseTime'", ImageView.class);
    arrowPromiseTimeView = view;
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
    CreateServiceActivity target = this.target;
    // A second call throws, so callers must unbind exactly once, usually when the activity is
    // destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above fires on any later call.
    this.target = null;

    // After this, every bound field in the activity is null, and activity code that runs later
    // must not use them.
    target.topLeft = null;
    target.topTitle = null;
    target.imgTitle = null;
    target.gzName = null;
    target.placeholderView = null;
    target.customerFeedbackTitle = null;
    target.customerFeedback = null;
    target.recyclerView = null;
    target.customerMobile = null;
    target.promiseTime = null;
    target.promiseLimit = null;
    target.commit = null;
    target.fwName = null;
    target.tabGuzhan = null;
    target.tabYuyue = null;
    target.arrowPromiseTime = null;

    // Removing the listeners drops the anonymous listeners that still point at the activity.
    topLeftView.setOnClickListener(null);
    topLeftView = null;
    gzNameView.setOnClickListener(null);
    gzNameView = null;
    promiseTimeView.setOnClickListener(null);
    promiseTimeView = null;
    promiseLimitView.setOnClickListener(null);
    promiseLimitView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    arrowPromiseTimeView.setOnClickListener(null);
    arrowPromiseTimeView = null;
  }
}
