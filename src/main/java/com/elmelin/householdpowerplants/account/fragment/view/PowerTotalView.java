/*
 * Chart marker for the total view: the caller supplies the ChartBean list through setList, and on
 * each highlight refreshContent uses the entry's x as an index into it, showing that bean's
 * date_id as the time and its power_quantity_total_tran and total_profit_tran values with their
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
 * Chart marker showing the date, power and earnings of a total entry.
 */
@SuppressLint("ViewConstructor")
public class PowerTotalView extends MarkerView {

    private final TextView tvTime;
    private final TextView tvPower;
    private final TextView tvEarning;
    private String        date;
    /**
     * Indexed by the entry's x; when null or not longer than x, all three labels keep their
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

    public PowerTotalView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvPower = (TextView) findViewById(R.id.tv_power);
        tvEarning = (TextView) findViewById(R.id.tv_earning);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            if (list != null && list.size() > e.getX()) { // 获取value
                int position = (int) e.getX();
                // The time label is the bean's date_id as stored, with no prefix or label text.
                tvTime.setText(list.get(position).getDate_id());
                tvPower.setText(String.format("发电量:%s%s", list.get(position).getPower_quantity_total_tran(),
                        StringUtil.getString(list.get(position).getPower_quantity_total_unit())));
                tvEarning.setText(String.format("收益:%s%s", list.get(position).getTotal_profit_tran(),
                        StringUtil.getString(list.get(position).getTotal_profit_unit())));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Minus half the width and minus the full height centres the marker over the point with
        // its bottom edge on it; a 200 by 80 marker is shifted by (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
