/*
 * Binds the fragment's seven view fields from its layout and clears them again. For each field,
 * bind looks the view up by id through the finder and casts it to the field's type. The lookup
 * passes a text that names the field. unbind sets each of those fields back to null, so the
 * fragment keeps no views once they are released.
 */
package panda.app.householdpowerplants.modbus.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterfork.ButterFork;

import com.github.mikephil.charting.charts.CombinedChart;
import com.elmelin.householdpowerplants.R;

import panda.android.lib.commonapp.ItemsLinearLayout;

public class PhotovoltaicDayFragment$$ViewBinder<T extends PhotovoltaicDayFragment>
implements ButterFork.ViewBinder<T>{

    /**
     * Each id here matches the name in the fragment's Bind annotation for the same field, for
     * example show_chart for mChart.
     */
    @Override
    public void bind(ButterFork.Finder finder, final T target, Object source)
    {
    target.mChart = ((CombinedChart) finder.castView((View) finder.findRequiredView(source, R.id.show_chart, "field 'mChart'"), R.id.show_chart, "field 'mChart'"));
    target.refresh = ((SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'"));
    target.tv_unit = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'"), R.id.tv_unit, "field 'tv_unit'"));
    target.show_time_interval = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.show_time_interval, "field 'show_time_interval'"), R.id.show_time_interval, "field 'show_time_interval'"));
    target.contain_times = ((ItemsLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.contain_times, "field 'contain_times'"), R.id.contain_times, "field 'contain_times'"));
    target.tv_format_energy = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_format_energy, "field 'tv_format_energy'"), R.id.tv_format_energy, "field 'tv_format_energy'"));
    target.tv_format_income = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_format_income, "field 'tv_format_income'"), R.id.tv_format_income, "field 'tv_format_income'"));
  }

    /**
     * Nulls exactly the fields that bind set, so a field added to one method needs the same line
     * in the other.
     */
    @Override
    public void unbind(T target)
    {
    target.mChart = null;
    target.refresh = null;
    target.tv_unit = null;
    target.show_time_interval = null;
    target.contain_times = null;
    target.tv_format_energy = null;
    target.tv_format_income = null;
  }
}
