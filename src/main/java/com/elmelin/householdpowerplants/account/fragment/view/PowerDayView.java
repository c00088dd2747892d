/*
 * Chart marker for the day view: on a highlight it shows the time at the entry's x index in
 * DayFragment.times and the entry's y value as power, then sits centred above the point.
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
import com.elmelin.householdpowerplants.account.fragment.DayFragment;

/**
 * Chart marker showing the time and power of a day entry.
 */
@SuppressLint("ViewConstructor")
public class PowerDayView extends MarkerView {

    private final TextView tvTime;
    private final TextView tvPower;

    public PowerDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvPower = (TextView) findViewById(R.id.tv_power);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // The x value is truncated to an int index into DayFragment.times; an index outside
            // the array throws, is caught below, and leaves the old text.
            tvTime.setText(String.format("时间:%s", DayFragment.times[(int) e.getX()]));
            // A y of exactly zero is shown as "--" instead of 0.0.
            tvPower.setText(String.format("功率:%s千瓦", e.getY() == 0 ? "--" : String.valueOf(e.getY())));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
