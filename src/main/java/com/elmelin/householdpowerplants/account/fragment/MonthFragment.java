/*
 * Shows a list of ChartBean entries as a bar chart, plus total energy and income labels, filled
 * from a local broadcast. Subclasses change the broadcast actions, layout, extra views, intent
 * reading, bar marker and total text through protected hooks. onCreate and onCreateView call those
 * hooks, so overrides take effect there. Each broadcast runs onData and then show. show also runs
 * when the view is built, and does nothing until both the chart and the list exist.
 */
package com.elmelin.householdpowerplants.account.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.fragment.view.PowerMonthView;
import com.elmelin.householdpowerplants.account.ui.ChartActivity;
import com.elmelin.householdpowerplants.network.bean.ChartBean;
import com.elmelin.householdpowerplants.util.StringUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Month tab of ChartActivity: one bar per day of the month and the month's totals, from the
 * refresh_month broadcast. Year and total tabs extend it.
 */
public class MonthFragment extends Fragment {

    /**
     * Null between onDestroyView and the next onCreateView. show uses this as its "has a view"
     * test.
     */
    protected BarChart barChart;
    /**
     * Written only from showTotal, which show reaches after the barChart check.
     */
    protected TextView tvTotalPower;
    protected TextView tvTotalEarning;

    /**
     * Data of the last broadcast; kept while the view is gone so a rebuilt view shows it.
     */
    protected ArrayList<ChartBean> list;
    protected ChartBean total;
    protected String date;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Store first so show draws the new data.
            onData(intent);
            show();
        }
    };

    /** Broadcast actions this tab listens to. */
    protected String[] actions() {
        // Read only once, in onCreate, so the action set can't change while the fragment is
        // registered.
        return new String[]{ChartActivity.REFRESH_MONTH_FRAGMENT};
    }

    /**
     * The layout must contain bar_chart, tv_total_power and tv_total_earning, since onCreateView
     * looks them up for every subclass.
     */
    protected int layout() {
        return R.layout.month_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept registered while the page has no view, so the last result is shown when it returns.
        IntentFilter filter = new IntentFilter();
        // One receiver handles every action; onData can tell them apart by intent.getAction().
        for (String action : actions()) {
            filter.addAction(action);
        }
        // Registered for the fragment's whole life, from onCreate to onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        barChart = view.findViewById(R.id.bar_chart);
        tvTotalPower = view.findViewById(R.id.tv_total_power);
        tvTotalEarning = view.findViewById(R.id.tv_total_earning);
        // Runs after the shared views are found and before show, so a subclass's extra views exist
        // when show draws.
        findViews(view);
        show();
        return view;
    }

    /**
     * No extra views in the month tab.
     */
    protected void findViews(View view) {
    }

    @SuppressWarnings("unchecked")
    protected void onData(Intent intent) {
        // Missing extras become null: a null list keeps the chart blank and a null total shows
        // "--".
        list = (ArrayList<ChartBean>) intent.getSerializableExtra("data");
        total = (ChartBean) intent.getSerializableExtra("total");
        date = intent.getStringExtra("date");
    }

    /** The marker for a bar: its x + 1 is the day (month tab) or the month (year tab) of date. */
    protected MarkerView marker() {
        // Built again on each show so the marker sees the latest date and list.
        PowerMonthView marker = new PowerMonthView(getContext(), R.layout.chart_marker_view);
        marker.setDate(date);
        marker.setList(list);
        return marker;
    }

    protected void showTotal() {
        // With no total the value shows "--" and the unit is left empty.
        tvTotalPower.setText(String.format("发电量:%s%s", total == null ? "--" : StringUtil.getString(total.getPower_quantity_total()),
                total == null ? "" : StringUtil.getString(total.getPower_quantity_total_unit())));
        tvTotalEarning.setText(String.format("收益:%s%s", total == null ? "--" : StringUtil.getString(total.getTotal_profit()),
                total == null ? "" : StringUtil.getString(total.getTotal_profit_unit())));
    }

    protected void show() {
        if (barChart == null || list == null) {
            return;
        }
        // The bar index is the list index, which the markers use to look the entry up.
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Bar height is the parsed total energy of each entry; unreadable text draws as a 0
            // bar.
            entries.add(new BarEntry(i, DayFragment.parse(list.get(i).getPower_quantity_total())));
        }
        barChart.setData(new BarData(new BarDataSet(entries, "发电量")));
        // Set after the data so the new marker goes with the new list.
        barChart.setMarker(marker());
        barChart.invalidate();
        // Totals are written only when a list exists, because of the early return above.
        showTotal();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later broadcasts only store data until a new view exists.
        barChart = null;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
