/*
 * Generated view binder that fills the fragment's eight annotated view fields from its inflated
 * layout and clears them again. bind must run before any code that touches those fields, and
 * unbind drops the references afterwards.
 */
package panda.app.householdpowerplants.modbus.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterfork.ButterFork;

import com.github.mikephil.charting.charts.CombinedChart;
import com.elmelin.householdpowerplants.R;

import panda.android.lib.commonapp.ItemsLinearLayout;

/**
 * The generic bound lets one binder serve PhotovoltaicBaseFragment and every subclass, such as the
 * all-time view.
 */
public class PhotovoltaicBaseFragment$$ViewBinder<T extends PhotovoltaicBaseFragment> implements ButterFork.ViewBinder<T> {

    @Override
    public void bind(ButterFork.Finder finder, final T target, Object source) {
        View view;

        // Each view is looked up with findRequiredView and then cast to the field's type; the
        // quoted field name is passed along with the id for error reporting.
        view = finder.findRequiredView(source, R.id.bar_chart, "field 'mChart'");
        target.mChart = (CombinedChart) finder.castView(view, R.id.bar_chart, "field 'mChart'");

        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");

        view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
        target.tv_unit = (TextView) finder.castView(view, R.id.tv_unit, "field 'tv_unit'");

        view = finder.findRequiredView(source, R.id.show_right_legend, "field 'show_right_legend'");
        target.show_right_legend = (TextView) finder.castView(view, R.id.show_right_legend, "field 'show_right_legend'");

        view = finder.findRequiredView(source, R.id.show_time_interval, "field 'show_time_interval'");
        target.show_time_interval = (TextView) finder.castView(view, R.id.show_time_interval, "field 'show_time_interval'");

        view = finder.findRequiredView(source, R.id.contain_times, "field 'contain_times'");
        target.contain_times = (ItemsLinearLayout) finder.castView(view, R.id.contain_times, "field 'contain_times'");

        view = finder.findRequiredView(source, R.id.tv_format_energy, "field 'tv_format_energy'");
        target.tv_format_energy = (TextView) finder.castView(view, R.id.tv_format_energy, "field 'tv_format_energy'");

        view = finder.findRequiredView(source, R.id.tv_format_income, "field 'tv_format_income'");
        target.tv_format_income = (TextView) finder.castView(view, R.id.tv_format_income, "field 'tv_format_income'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all eight fields, so the fragment no longer holds on to views from a destroyed
        // layout; code that runs after this and reads a field without a null check will fail.
        target.mChart = null;
        target.refresh = null;
        target.tv_unit = null;
        target.show_right_legend = null;
        target.show_time_interval = null;
        target.contain_times = null;
        target.tv_format_energy = null;
        target.tv_format_income = null;
    }
}
