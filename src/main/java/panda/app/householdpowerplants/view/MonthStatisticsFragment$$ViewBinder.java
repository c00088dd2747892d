/*
 * Binder for the month statistics screen: it first runs the parent binder, then looks up the
 * show_time_interval view and sends its debounced clicks to showTime.
 */
package panda.app.householdpowerplants.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class MonthStatisticsFragment$$ViewBinder<T extends panda.app.householdpowerplants.view.MonthStatisticsFragment> extends panda.app.householdpowerplants.view.StatisticsFragment$$ViewBinder<T> {
  @Override public void bind(ButterFork.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.show_time_interval, "method 'showTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.showTime(v);
      }
    });
  }

  /**
   * Adds no fields of its own, so unbinding is left entirely to the parent binder.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
