/*
 * Binds SoftwareVersionFragment's view fields and click handlers from the inflated layout. bind
 * looks up each id through the finder and casts it to the field's type, then wires btn_update to
 * update() and btn_goback to exit(). unbind clears the four fields again.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class SoftwareVersionFragment$$ViewBinder<T extends SoftwareVersionFragment> implements ButterFork.ViewBinder<T> {
  @Override
  public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.show_app_info, "field 'mShowAppInfo'");
    target.mShowAppInfo = finder.castView(view, R.id.show_app_info, "field 'mShowAppInfo'");
    view = finder.findRequiredView(source, R.id.net_result, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.net_result, "field 'mListView'");
    // btn_update is stored as a plain View, so no cast is needed, and the same view also receives
    // the click listener.
    view = finder.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'update'");
    target.mBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.update();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.mTvTitle = null;
    target.mShowAppInfo = null;
    target.mListView = null;
    target.mBtnUpdate = null;
  }
}
