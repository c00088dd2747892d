/*
 * Binds the year statistics fragment's views: the parent binder runs first, then the required
 * show_time_interval view gets a debounced click listener that calls the fragment's showTime with
 * the clicked view.
 */
package panda.app.householdpowerplants.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class YearStatisticsFragment$$ViewBinder<T extends YearStatisticsFragment> extends StatisticsFragment$$ViewBinder<T> {
  @Override public void bind(final ButterFork.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.show_time_interval, "method 'showTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTime(p0);
      }
    });
  }

  /**
   * Only the parent's unbind runs; the click listener set in bind is left on the view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
