/*
 * Binds DayStatisticsFragment's views: after the base binder has run, it finds the required
 * show_time_interval view and routes its clicks through a DebouncingOnClickListener to
 * target.showTime.
 */
package panda.app.householdpowerplants.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class DayStatisticsFragment$$ViewBinder<T extends DayStatisticsFragment>
    extends StatisticsFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterFork.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.show_time_interval, "method 'showTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showTime(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the base unbinding runs here; the click listener set in bind is not removed.
    super.unbind(target);
  }
}
