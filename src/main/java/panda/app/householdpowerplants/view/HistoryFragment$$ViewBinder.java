/*
 * Wires HistoryFragment's views and clicks: bind looks up four views by id in the source, casts
 * the title and main content to their widget types, and attaches debounced click listeners that
 * call open with the clicked view, share, and exit. unbind nulls the four view fields but leaves
 * the listeners in place.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class HistoryFragment$$ViewBinder<T extends  HistoryFragment> implements ButterFork.ViewBinder<T> {
  @Override
  public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    // The title view is both stored in a field and given a listener, so it is looked up once and
    // reused through the shared local.
    view = (View) finder.findRequiredView(source, R.id.show_title, "field 'mShowTitle' and method 'open'");
    target.mShowTitle = (TextView) finder.castView(view, R.id.show_title, "field 'mShowTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    target.mContainBtns = (View) finder.findRequiredView(source, R.id.contain_btns, "field 'mContainBtns'");
    view = (View) finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'share'");
    target.mBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mainLly = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_content, "field 'mainLly'"), R.id.main_content, "field 'mainLly'");
    // The back button has no field; only its listener is attached.
    view = (View) finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mShowTitle = null;
    target.mContainBtns = null;
    target.mBtnShare = null;
    target.mainLly = null;
  }
}
