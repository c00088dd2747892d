/*
 * Chart marker for the month view: the caller supplies a date prefix and the per-day ChartBean
 * list through the setters, and refreshContent treats the entry's x as a zero-based day index,
 * showing a two-digit day after the prefix plus that day's power quantity and profit with their
 * units.
 */
package com.elmelin.householdpowerplants.account.fragment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.network.bean.ChartBean;
import com.elmelin.householdpowerplants.util.StringUtil;

import java.util.ArrayList;

/**
 * Chart marker showing the date, power and earnings of a month entry.
 */
@SuppressLint("ViewConstructor")
public class PowerMonthView extends MarkerView {

    private final TextView tvTime;
    private final TextView tvPower;
    private final TextView tvEarning;
    /**
     * When null, the time label is not updated on refresh.
     */
    private String date;
    /**
     * Indexed by the entry's x; when null or too short, the power and earning labels keep their
     * previous text.
     */
    private ArrayList<ChartBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<ChartBean> getList() {
        return list;
    }

    public void setList(ArrayList<ChartBean> list) {
        this.list = list;
    }

    public PowerMonthView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvPower = (TextView) findViewById(R.id.tv_power);
        tvEarning = (TextView) findViewById(R.id.tv_earning);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            if (date != null) {
                // x is zero-based, so x = 4.0 gives day 5, which the next line pads to "05"; day
                // 12 is shown as is.
                int day = (int) e.getX() + 1; // 获取天数
                tvTime.setText(String.format("时间:%s-%s", date, day < 10 ? String.format("0%s", day) : day));
            }
            // The int size is compared with the float x, so with 30 items an x of 30.0 fails the
            // check and nothing is read.
            if (list != null && list.size() > e.getX()) { // 获取value
                int position = (int) e.getX();
                tvPower.setText(String.format("发电量:%s%s", list.get(position).getPower_quantity_total(),
                        StringUtil.getString(list.get(position).getPower_quantity_total_unit())));
                tvEarning.setText(String.format("收益:%s%s", list.get(position).getTotal_profit(),
                        StringUtil.getString(list.get(position).getTotal_profit_unit())));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached even after a caught exception, so the base marker still refreshes.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
