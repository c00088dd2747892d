/*
 * Connects a StatisticsFragment to its layout. bind finds each required view by resource id, casts
 * it into the matching field, and sends clicks on the two arrow buttons to the fragment's left and
 * right methods. unbind sets the same fields back to null, so the fragment keeps no view
 * references after the view is gone.
 */
package panda.app.householdpowerplants.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

/**
 * The bound type is a StatisticsFragment subclass, so this class can write the fragment's
 * package-visible view fields and call its public click methods.
 */
public class StatisticsFragment$$ViewBinder<T extends StatisticsFragment> implements ButterFork.ViewBinder<T> {
  @Override
  public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;

    // Each pair of lines finds a view and then casts it into its field. The text passed with each
    // call names the field, and for the arrow buttons the method too, so the finder can tell which
    // binding a lookup or cast belongs to.
    view = finder.findRequiredView(source, R.id.show_time_interval, "field 'mShowTimeInterval'");
    target.mShowTimeInterval = finder.castView(view, R.id.show_time_interval, "field 'mShowTimeInterval'");
    view = finder.findRequiredView(source, R.id.contain_times, "field 'mContainTimes'");
    target.mContainTimes = finder.castView(view, R.id.contain_times, "field 'mContainTimes'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'left'");
    target.mBtnLeft = finder.castView(view, R.id.btn_left, "field 'mBtnLeft'");
    // The listener is a debouncing one: doClick is the callback it exposes, and it hands the click
    // straight to the fragment's left().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'right'");
    target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = finder.findRequiredView(source, R.id.show_left_legend, "field 'mShowLeftLegend'");
    target.mShowLeftLegend = finder.castView(view, R.id.show_left_legend, "field 'mShowLeftLegend'");
    view = finder.findRequiredView(source, R.id.show_right_legend, "field 'mShowRightLegend'");
    target.mShowRightLegend = finder.castView(view, R.id.show_right_legend, "field 'mShowRightLegend'");
    view = finder.findRequiredView(source, R.id.show_legend, "field 'show_legend'");
    target.show_legend = finder.castView(view, R.id.show_legend, "field 'show_legend'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tv_income'");
    target.tv_income = finder.castView(view, R.id.tv_income, "field 'tv_income'");
    view = finder.findRequiredView(source, R.id.show_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.show_chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.tv_format_energy, "field 'tv_format_energy'");
    target.tv_format_energy = finder.castView(view, R.id.tv_format_energy, "field 'tv_format_energy'");
    view = finder.findRequiredView(source, R.id.tv_format_income, "field 'tv_format_income'");
    target.tv_format_income = finder.castView(view, R.id.tv_format_income, "field 'tv_format_income'");
  }

  /**
   * Clears each of the eleven fields that bind set. The click listeners stay attached to the
   * button views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mShowTimeInterval = null;
    target.mContainTimes = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mShowLeftLegend = null;
    target.mShowRightLegend = null;
    target.show_legend = null;
    target.tv_income = null;
    target.mChart = null;
    target.tv_format_energy = null;
    target.tv_format_income = null;
  }
}
