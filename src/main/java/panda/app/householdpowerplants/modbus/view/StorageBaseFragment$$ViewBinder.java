/*
 * Connects the storage statistics layout to StorageBaseFragment. Each view found by its resource
 * id is cast into the matching package-visible field of the fragment. The four series buttons, the
 * chart/table switch and the export icon also get click listeners that pass clicks on to show,
 * showChart and exportExcel. unbind sets the same fields back to null, so the fragment stops
 * holding references to the views.
 */
package panda.app.householdpowerplants.modbus.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.elmelin.householdpowerplants.R;

/**
 * T must extend StorageBaseFragment because the fields it writes are declared there without
 * modifiers. The binder can only reach them because it sits in the same package.
 */
public class StorageBaseFragment$$ViewBinder<T extends StorageBaseFragment> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        // One local view is reused for each lookup, so a listener must be attached before view is
        // reassigned to the next id.
        View view;
        // The text argument names the field being bound and is passed to the finder with the
        // lookup.
        view = finder.findRequiredView(source, R.id.chart1, "field 'mChart'");
        target.mChart = finder.castView(view, R.id.chart1, "field 'mChart'");

        view = finder.findRequiredView(source, R.id.sun_energy_btn, "field 'sun_energy_btn' and method 'show'");
        target.sun_energy_btn = finder.castView(view, R.id.sun_energy_btn, "field 'sun_energy_btn'");
        // A debouncing listener lets rapid repeated taps through as a single click, so a series is
        // not toggled twice by one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along so show can flip the selection of that exact
                // button.
                target.show(v);
            }
        });

        // Same wiring as the solar button: the shared show handler tells the buttons apart only by
        // the view it receives.
        view = finder.findRequiredView(source, R.id.home_use_btn, "field 'home_use_btn' and method 'show'");
        target.home_use_btn = finder.castView(view, R.id.home_use_btn, "field 'home_use_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.show(v);
            }
        });

        view = finder.findRequiredView(source, R.id.online_btn, "field 'online_btn' and method 'show'");
        target.online_btn = finder.castView(view, R.id.online_btn, "field 'online_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.show(v);
            }
        });

        view = finder.findRequiredView(source, R.id.out_btn, "field 'out_btn' and method 'show'");
        target.out_btn = finder.castView(view, R.id.out_btn, "field 'out_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.show(v);
            }
        });

        // This icon calls showChart without arguments, which switches between the chart and the
        // table.
        view = finder.findRequiredView(source, R.id.img_show_chart, "field 'img_show_chart' and method 'showChart'");
        target.img_show_chart = finder.castView(view, R.id.img_show_chart, "field 'img_show_chart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showChart();
            }
        });

        // The export icon calls exportExcel, which picks a report title from the fragment's
        // mDataType.
        view = finder.findRequiredView(source, R.id.img_export, "field 'img_export' and method " +
                "'exportExcel'");
        target.img_export = finder.castView(view, R.id.img_export, "field 'img_export'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exportExcel();
            }
        });

        // The remaining views get no listeners: the table container, the empty-data text, four
        // column header layouts, the list, four header labels and the swipe layout.
        view = finder.findRequiredView(source, R.id.lLayout_table, "field 'lLayout_table'");
        target.lLayout_table = finder.castView(view, R.id.lLayout_table, "field 'lLayout_table'");

        view = finder.findRequiredView(source, R.id.tv_nullString, "field 'tv_nullString'");
        target.tv_nullString = finder.castView(view, R.id.tv_nullString, "field 'tv_nullString'");

        view = finder.findRequiredView(source, R.id.lLayout_energy, "field 'lLayout_energy'");
        target.lLayout_energy = finder.castView(view, R.id.lLayout_energy, "field 'lLayout_energy'");

        view = finder.findRequiredView(source, R.id.lLayout_use, "field 'lLayout_use'");
        target.lLayout_use = finder.castView(view, R.id.lLayout_use, "field 'lLayout_use'");

        view = finder.findRequiredView(source, R.id.lLayout_family, "field 'lLayout_family'");
        target.lLayout_family = finder.castView(view, R.id.lLayout_family, "field 'lLayout_family'");

        view = finder.findRequiredView(source, R.id.lLayout_online, "field 'lLayout_online'");
        target.lLayout_online = finder.castView(view, R.id.lLayout_online, "field 'lLayout_online'");

        view = finder.findRequiredView(source, R.id.lv_table, "field 'lv_table'");
        target.lv_table = finder.castView(view, R.id.lv_table, "field 'lv_table'");

        view = finder.findRequiredView(source, R.id.tvEnergy, "field 'tvEnergy'");
        target.tvEnergy = finder.castView(view, R.id.tvEnergy, "field 'tvEnergy'");

        view = finder.findRequiredView(source, R.id.tvUse, "field 'tvUse'");
        target.tvUse = finder.castView(view, R.id.tvUse, "field 'tvUse'");

        view = finder.findRequiredView(source, R.id.tv_family, "field 'tv_family'");
        target.tv_family = finder.castView(view, R.id.tv_family, "field 'tv_family'");

        view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
        target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");

        // The swipe layout is bound last. The fragment registers itself as its refresh listener
        // after binding, not here.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    /**
     * Clears the same 19 fields that bind assigned. Fragment code that runs afterwards sees null
     * views, which is why highlight checks mChart first.
     */
    @Override
    public void unbind(T target) {
        target.mChart = null;
        target.sun_energy_btn = null;
        target.home_use_btn = null;
        target.online_btn = null;
        target.out_btn = null;
        target.img_show_chart = null;
        target.img_export = null;
        target.lLayout_table = null;
        target.tv_nullString = null;
        target.lLayout_energy = null;
        target.lLayout_use = null;
        target.lLayout_family = null;
        target.lLayout_online = null;
        target.lv_table = null;
        target.tvEnergy = null;
        target.tvUse = null;
        target.tv_family = null;
        target.tv_online = null;
        target.refresh = null;
    }
}
