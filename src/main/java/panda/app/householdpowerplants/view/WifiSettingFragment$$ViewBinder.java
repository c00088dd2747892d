/*
 * Connects WifiSettingFragment to its layout. bind looks up each view by resource id, stores five
 * of them in the fragment's text view fields and attaches click listeners that call the fragment's
 * handlers. unbind clears those fields again. Each listener captures the final target, so a click
 * goes straight to the fragment method.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class WifiSettingFragment$$ViewBinder<T extends WifiSettingFragment> implements ButterFork.ViewBinder<T> {
  @Override public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The tv_next view is both the mBtnNext field and the trigger for toNext, so one lookup feeds
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mBtnNext' and method 'toNext'");
    target.mBtnNext = finder.castView(view, R.id.tv_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'toWifiSetting'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWifiSetting();
      }
    });
    // btn_goback and btn_testwifi are looked up only to attach listeners and are never stored in a
    // field.
    view = finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_testwifi, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  /**
   * Clears only the five stored fields; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mBtnNext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
