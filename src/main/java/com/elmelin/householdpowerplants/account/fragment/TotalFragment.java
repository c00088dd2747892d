/*
 * Reuses the month bar chart for lifetime data and listens to two actions. One carries the yearly
 * list and lifetime totals, which the base onData reads. The other carries compensation energy and
 * income, kept here as ready-made strings. The compensation labels are filled when the view is
 * built and again after every show, and read "--" until that broadcast arrives. Lifetime totals
 * use the _tran fields.
 */
package com.elmelin.householdpowerplants.account.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.fragment.view.PowerTotalView;
import com.elmelin.householdpowerplants.account.ui.ChartActivity;
import com.elmelin.householdpowerplants.util.StringUtil;
import com.github.mikephil.charting.components.MarkerView;

/**
 * Total tab of ChartActivity: one bar per year, the lifetime totals (refresh_total) and the
 * compensated energy and income (refresh_total_compensation).
 */
public class TotalFragment extends MonthFragment {

    private TextView tvCompensationElec;
    private TextView tvCompensationProfit;
    private String compensationElec;
    private String compensationProfit;

    @Override
    protected String[] actions() {
        // Both actions go into the one filter built by MonthFragment.onCreate.
        return new String[]{ChartActivity.REFRESH_TOTAL_FRAGMENT, ChartActivity.REFRESH_TOTAL_FRAGMENT_COMPENSATION};
    }

    @Override
    protected int layout() {
        return R.layout.total_fragment;
    }

    @Override
    protected void findViews(View view) {
        tvCompensationElec = view.findViewById(R.id.tv_compensation_elec);
        tvCompensationProfit = view.findViewById(R.id.tv_compensation_profit);
        // Fills the labels at once from values that may have arrived while there was no view.
        showCompensation();
    }

    @Override
    protected void onData(Intent intent) {
        if (ChartActivity.REFRESH_TOTAL_FRAGMENT_COMPENSATION.equals(intent.getAction())) {
            // A missing number reads as 0. A value of 12.5 with unit "kWh" is stored as "12.5kWh".
            compensationElec = intent.getDoubleExtra("compensation_elec", 0)
                    + StringUtil.getString(intent.getStringExtra("compensation_elec_unit"));
            compensationProfit = intent.getDoubleExtra("compensation_profit", 0)
                    + StringUtil.getString(intent.getStringExtra("compensation_profit_unit"));
        } else {
            // The other action carries the list, total and date, handled like the month tab.
            super.onData(intent);
        }
    }

    @Override
    protected MarkerView marker() {
        PowerTotalView marker = new PowerTotalView(getContext(), R.layout.chart_marker_view);
        // Unlike the base marker, no date is given.
        marker.setList(list);
        return marker;
    }

    @Override
    protected void showTotal() {
        tvTotalPower.setText(String.format("累计发电量:%s%s", total == null ? "--" : StringUtil.getString(total.getPower_quantity_total_tran()),
                total == null ? "" : StringUtil.getString(total.getPower_quantity_total_unit())));
        tvTotalEarning.setText(String.format("累计收益:%s%s", total == null ? "--" : StringUtil.getString(total.getTotal_profit_tran()),
                total == null ? "" : StringUtil.getString(total.getTotal_profit_unit())));
    }

    @Override
    protected void show() {
        // Runs even when super.show returned early for lack of a list, so compensation can show
        // before the chart.
        super.show();
        showCompensation();
    }

    private void showCompensation() {
        // No view yet: the strings stay stored until findViews shows them.
        if (tvCompensationElec == null) {
            return;
        }
        tvCompensationElec.setText(String.format("补偿电量:%s", compensationElec == null ? "--" : compensationElec));
        tvCompensationProfit.setText(String.format("补偿收益:%s", compensationProfit == null ? "--" : compensationProfit));
    }
}
