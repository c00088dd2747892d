/*
 * Draws one day's power readings as a line chart over the 96 quarter-hour slots of a day.
 * ChartActivity's broadcast carries the readings and which series to plot. The receiver stores
 * them and calls showChart. onCreateView also calls showChart, so whichever arrives second, the
 * data or the view, draws the chart. Each reading's time stamp becomes its x slot and its value
 * text becomes y. The receiver lives from onCreate to onDestroy, while the chart reference only
 * lives between onCreateView and onDestroyView.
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

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.fragment.view.PowerDayView;
import com.elmelin.householdpowerplants.account.ui.ChartActivity;
import com.elmelin.householdpowerplants.network.bean.Power;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Day tab of ChartActivity: the power curve of one day in 15-minute slots, from the refresh_day
 * broadcast.
 */
public class DayFragment extends Fragment {

    /** x index → "HH:mm" of the 96 quarter-hour slots of a day. */
    public static String[] times = new String[96];

    static {
        // Fills the label of each slot once, when the class loads.
        for (int i = 0; i < times.length; i++) {
            // Slot 33 gives 33 / 4 = 8 hours and 33 % 4 * 15 = 15 minutes, so "08:15".
            times[i] = String.format(Locale.CHINA, "%02d:%02d", i / 4, i % 4 * 15);
        }
    }

    /**
     * Null whenever the fragment has no view, so showChart can tell whether there is anything to
     * draw on.
     */
    private LineChart lineChart;
    /**
     * The last list received, kept across view recreation so a rebuilt view can show it again.
     */
    private ArrayList<Power> powers;
    /** 0 = the whole plant (p83033), otherwise one device (p24), as ChartActivity queries it. */
    private int curPosition = 0;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives null, and showChart then draws nothing.
            powers = (ArrayList<Power>) intent.getSerializableExtra("data");
            // Without the extra the plant series (0) is chosen.
            curPosition = intent.getIntExtra("curPosition", 0);
            showChart();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so data arriving while the page has no view
        // is kept and shown when the view comes back.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(receiver, new IntentFilter(ChartActivity.REFRESH_DAY_FRAGMENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.day_fragment, container, false);
        lineChart = view.findViewById(R.id.line_chart);
        lineChart.setMarker(new PowerDayView(getContext(), R.layout.chart_marker_day));
        showChart();
        return view;
    }

    private void showChart() {
        // Either half may be missing. The later of the broadcast or onCreateView calls again and
        // draws.
        if (lineChart == null || powers == null) {
            return;
        }
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < powers.size(); i++) {
            Power power = powers.get(i);
            // The plant total or the single device value, chosen per reading from curPosition.
            String value = curPosition == 0 ? power.getP83033() : power.getP24();
            // x comes from the reading's own time, so gaps in the list leave gaps on the axis; if
            // the stamp can't be read, the list index is used.
            entries.add(new Entry(slot(power.getTime_stamp(), i), parse(value)));
        }
        // Replaces any earlier data set rather than adding to it.
        lineChart.setData(new LineData(new LineDataSet(entries, "功率")));
        // Needed so the chart redraws with the new data.
        lineChart.invalidate();
    }

    /** Slot of a time stamp such as "20200509081500" (08:15 → 33); the list index if unreadable. */
    static int slot(String timeStamp, int fallback) {
        try {
            // Stripping non-digits lets "2020-05-09 08:15:00" work like "20200509081500". Hour is
            // digits 8–9 and minute digits 10–11: 8 * 60 + 15 = 495 minutes, 495 / 15 = 33.
            String digits = timeStamp.replaceAll("\\D", "");
            int minutes = Integer.parseInt(digits.substring(8, 10)) * 60 + Integer.parseInt(digits.substring(10, 12));
            // Clamps to the last slot, e.g. 24:00 gives 1440 / 15 = 96, stored as 95. A null
            // stamp, a short string or non-numeric digits throw and fall back.
            return Math.min(minutes / 15, times.length - 1);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Lenient float parse shared with MonthFragment: null, empty or non-numeric text all become 0
     * instead of throwing, so one bad value doesn't stop the chart.
     */
    static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the dead view so later broadcasts only store data until a new view exists.
        lineChart = null;
    }

    @Override
    public void onDestroy() {
        // Unregistered here, not in onDestroyView, matching the registration in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
