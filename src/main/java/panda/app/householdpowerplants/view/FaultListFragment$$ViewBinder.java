/*
 * Connects FaultListFragment's views: bind looks up the title, tab strip and pager by id, casts
 * them and assigns them to the fragment's fields, then wires the back button to exit through a
 * debouncing click listener. unbind clears the three view fields; the button's listener is not
 * removed.
 */
package panda.app.householdpowerplants.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.gxz.PagerSlidingTabStrip;
import com.elmelin.householdpowerplants.R;

public class FaultListFragment$$ViewBinder<T extends FaultListFragment> implements ButterFork.ViewBinder<T> {
  @Override
  public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // A required lookup: the description string names the member that needs this view, here the
    // exit method rather than a field.
    view = finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.tabs = null;
    target.mViewPager = null;
  }
}
