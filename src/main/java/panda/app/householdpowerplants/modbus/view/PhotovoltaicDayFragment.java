/*
 * Shows one day's power curve read over Modbus, with current and installed power above it and a
 * row of time items below. onCreateView must run first: it registers with EventBus, takes the
 * database manager and format bean, and puts placeholder text in the header. onActivityCreated
 * then sets up the chart and calls getData, which sends a read request for the day's register
 * block. The answer comes back through successCallBack or failCallBack, and both then select a
 * time item and stop the refresh spinner. Each time item covers four chart points, and lastSelect
 * and highlight keep the two in step.
 */
package panda.app.householdpowerplants.modbus.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterfork.Bind;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import org.xutils.DbManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import panda.android.lib.commonapp.ItemsLinearLayout;
import panda.app.householdpowerplants.control.PhotovoltaicMarkerView;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.FormatBean;
import panda.app.householdpowerplants.modbus.fragments.BaseOperationFragment;
import panda.app.householdpowerplants.modbus.protocol.FormatBeanProvider;
import panda.app.householdpowerplants.modbus.protocol.ModbusProtocol;
import panda.app.householdpowerplants.utils.AddressQueryUtils;
import panda.app.householdpowerplants.utils.DataViewUtils;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NumberFormatUtils;

/**
 * Description:日发电量
 */

public class PhotovoltaicDayFragment extends BaseOperationFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind("show_chart")
    CombinedChart mChart;

    @Bind("refresh")
    SwipeRefreshLayout refresh;
    @Bind("tv_unit")
    TextView tv_unit;
    @Bind("show_time_interval")
    TextView show_time_interval;

    @Bind("contain_times")
    ItemsLinearLayout contain_times;

    @Bind("tv_format_energy")
    TextView tv_format_energy;
    @Bind("tv_format_income")
    TextView tv_format_income;

    private static final String TAG = PhotovoltaicDayFragment.class.getSimpleName();

    /**
     * Address record of the last read request; successCallBack compares against it to accept only
     * the matching response.
     */
    private AddressBean dayBean;

    /**
     * Labels for x positions, taken from the format bean; when null, the x axis prints the plain
     * index instead.
     */
    private String[] xAxisValue;

    private DbManager dbManager;
    private FormatBean formatBean;
    /**
     * Index of the chosen time item; null until a tap, a chart selection or the first callback
     * sets it.
     */
    protected Integer lastSelect = null;
    /**
     * Chart points of the last loaded data, with x equal to the register's position; highlight
     * reads them, so nothing can be highlighted before the first load.
     */
    private ArrayList<Entry> entries;

    /**
     * Taken once when the fragment is created, so the default selection uses the hour of that
     * moment and is not updated later.
     */
    protected Calendar calender = Calendar.getInstance();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_photovoltaic_day;
    }


    @Override
    public View onCreateView(LayoutInflater Inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(Inflater, container, savedInstanceState);
        // The check avoids registering the same object twice if onCreateView runs again, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dbManager = AddressQueryUtils.getDbManager();
        formatBean = getFormatBean();
        refresh.setProgressBackgroundColor(R.color.colorWhite);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.setOnRefreshListener(this);

        // Shows -- for value and unit until setTitleData fills in real values.
        setNullData(tv_format_energy);
        setNullData(tv_format_income);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_unit.setText(getString(R.string.I18N_COMMON_NORMAL_POWER) + ": " + getString(R.string.w_unit));
        // formatBean is set in onCreateView, so this relies on that having run first.
        xAxisValue = formatBean.getXAxisValues();
        setChart();
        getData();
        // Item n stands for chart points 4n to 4n+3; tapping item 5 highlights point 20 and shows
        // interval 5.
        contain_times.setOnClickListener(new ItemsLinearLayout.OnClickListener() {
            @Override
            public void onClick(int index) {
                lastSelect = index;
                highlight(index * 4);
                setTimeInterval(index);
            }
        });

        contain_times.updateContain(getActivity().getLayoutInflater(), R.layout.item_day,
                formatBean.getTimeItems()
                , (int) getResources().getDimension(panda.android.lib.R.dimen.x56),
                (int) getResources().getDimension(panda.android.lib.R.dimen.x56), 0);

    }

    /**
     * Out-of-range indexes leave the text as it was; with n intervals, index n is ignored.
     */
    protected void setTimeInterval(int i) {
        String items[] = getFormatBean().getTimeIntervals();
        if (i >= 0 && items.length > i) {
            show_time_interval.setText(items[i]);
        }
    }

    private void getData() {

        // Header values are refreshed on every load, even when no read request is sent.
        setTitleData();

        dayBean = AddressQueryUtils.queryAddress("获取日发电功率集合", dbManager, getContext());
        if (dayBean != null) {
            ModbusProtocol.sendReadRequest(socket_handler, dayBean);
        } else if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    private void setChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setNoDataText(getString(R.string.I18N_COMMON_NO_DATA));
        mChart.setNoDataTextColor(getResources().getColor(R.color.income));
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);

        // Dragging stays on while scaling and double-tap zoom are off.
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);


        mChart.getAxisRight().setEnabled(false);

        // Tapping a point goes through highlight, which also moves lastSelect to that point's time
        // item; for example, point 13 selects item 3.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                highlight((int) h.getX());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    @Override
    public void successCallBack(int address, int length, byte[] revValue) {
        // Responses for other addresses or lengths do not touch the chart, but setSelect still
        // runs below.
        if (dayBean != null && address == dayBean.getAddress() && length == dayBean.getLength()) {
            int[] values = ModbusProtocol.toIntArray(revValue);
            if (values != null && values.length > 0) {
                List<Float> floats = new ArrayList<>();
                List<String> markerList = new ArrayList<>();

                // Each register becomes one chart point at x = i and one formatted marker text at
                // the same position.
                for (int i = 0; i < values.length; i++) {
                    floats.add((float) values[i]);
                    markerList.add(NumberFormatUtils.formatNumber(String.valueOf(values[i])));
                }
                refreshChart(floats, getMarkerView(markerList));
            }
        }
        setSelect();
    }

    @Override
    public void failCallBack(int address, int length) {
        setSelect();
    }

    /**
     * Without a prior choice, the item for the hour of calender is chosen, e.g. item 14 at 14:30.
     * Stopping the spinner is inside the null check, so it only happens while the item row exists.
     */
    private void setSelect() {
        if (contain_times != null) {
            if (lastSelect == null) {
                lastSelect = calender.get(Calendar.HOUR_OF_DAY);
            }
            contain_times.select(lastSelect);

            if (refresh != null && refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
        }
    }


    public void refreshChart(List<Float> currentValue, MarkerView markerView) {
        CombinedData data = new CombinedData();
        LineData lineData = configYLeftAxis(currentValue);
        data.setData(lineData);
        mChart.getAxisRight().setEnabled(false);
        // An empty value list gives a LineData with no set, so the chart is cleared and shows its
        // no-data text.
        if (data.getDataSetCount() == 0) {
            mChart.setData(null);
            mChart.invalidate();
        } else {
            XAxis xAxis = configXAxis(data);
            // getMarkerView returns null when the fragment is not visible; the same check here
            // keeps that null marker from being set.
            if (isFragmentVisible() && mChart != null) {
                markerView.setChartView(mChart);
                mChart.setMarker(markerView);
            }
            if (mChart != null) {
                mChart.setData(data);
                mChart.invalidate();
                // Animates the line drawing along the x axis over 1000 ms.
                mChart.animateX(1000);
            }
        }
    }

    @NonNull
    public XAxis configXAxis(CombinedData data) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Granularity 1 keeps labels on whole positions, so each label maps to one xAxisValue
        // entry.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String valueStr = "";
                if (xAxisValue == null) {
                    valueStr += (int) value;
                } else {
                    int index = (int) value;
                    // Indexes outside the label array give an empty label, so the modulo never
                    // changes an index that passes this check.
                    if (index >= 0 && index < xAxisValue.length) {
                        valueStr = xAxisValue[index % xAxisValue.length];
                    }

                }
                return valueStr;
            }
        });

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_normal_1));
        return xAxis;
    }


    public LineData configYLeftAxis(List<Float> currentValue) {
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
                return decimalFormat.format(value);
            }

        });
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(true);
        // The top is the maximum plus 0.001, or 1 when no value is above zero. With a maximum of
        // 2500 and six forced labels, the labels run 0.00, 500.00 up to 2,500.00 in steps of
        // 500.0002.
        float maxYValue = 1.0f * PhotovoltaicBaseFragment.getMaxValue(currentValue);
        axisLeft.setAxisMaxValue(maxYValue > 0 ? (float) (maxYValue + 0.001) : 1f);
        axisLeft.setAxisMinValue(0f);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setLabelCount(6, true);
        axisLeft.setTextColor(getResources().getColor(R.color.text_color_normal_1));

        LineData lineData = new LineData();
        if (currentValue != null && currentValue.size() >= 1) {

            // entries is replaced on each load, so the indexes highlight uses always match the
            // latest data.
            entries = new ArrayList<Entry>();
            for (int i = 0; i < currentValue.size(); i++) {
                entries.add(new Entry(i, currentValue.get(i)));
            }

            LineDataSet set1 = new LineDataSet(entries, getString(R.string.I18N_COMMON_NORMAL_POWER));
            set1.setColor(getResources().getColor(R.color.income));
            set1.setLineWidth(1f);
            set1.setDrawCircles(false);
            set1.setCircleColor(getResources().getColor(R.color.income));
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawValues(true);
            set1.setValueTextSize(10f);
            set1.setValueTextColor(getResources().getColor(R.color.income));
            // drawValues is on, but this formatter returns empty text, so no labels appear at the
            // points.
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "";
                }
            });
            set1.setDrawFilled(true);
            // A colour of 0 is fully transparent, so the highlight line itself is drawn invisible.
            set1.setHighLightColor(0);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineData.addDataSet(set1);
        }
        return lineData;
    }

    protected FormatBean getFormatBean() {
        return FormatBeanProvider.getDayFormatBean();
    }

    public boolean isFragmentVisible() {
        return getContext() != null && getActivity() != null && isVisible();
    }

    public MarkerView getMarkerView(List<String> markerList) {
        MarkerView markerView = null;
        if (isFragmentVisible()) {
            // Gets one formatted text per chart point plus the x labels and the time item row.
            markerView = new PhotovoltaicMarkerView(getContext(), markerList, null, formatBean.getXAxisValues(), "3", contain_times);
        }
        return markerView;
    }


    public void highlight(int index) {
        // Indexes at or beyond the loaded point count are ignored; a valid index also sets
        // lastSelect to its time item, index / 4.
        if (mChart != null && entries != null && entries.size() > index) {
            lastSelect = index / 4;
            // Data set 0 and data index 0 point at the single line set inside the combined data.
            Highlight h = new Highlight(entries.get(index).getX(), entries.get(index).getY(), 0, 0, 0, -1, YAxis.AxisDependency.LEFT);
            h.setDataIndex(0);
            mChart.highlightValues(new Highlight[]{h});
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * EventBus calls this on the main thread for each posted Message; only what == 202 refreshes
     * the header.
     */
    public void onEventMainThread(Message message) {
        if (message.what == 202) {
            setTitleData();
        }
    }

    private void setTitleData() {
        // Both values are read from SessionManager fields at call time: current power uses w_unit
        // and installed power uses I18N_COMMON_KW.
        setDataValue(tv_format_energy, NumberFormatUtils.formatNumber(String.valueOf(SessionManager.currentPower)),
                getString(R.string.w_unit)
        );

        setDataValue(tv_format_income, NumberFormatUtils.formatNumber(String.valueOf(SessionManager.installedPower)
        ), getString(R.string.I18N_COMMON_KW));
    }

    protected void setNullData(TextView v) {
        setDataValue(v, "--", "--");
    }

    /**
     * Chooses the label by the view's id and the layout by screen size; a view with any other id
     * is left unchanged.
     */
    private void setDataValue(TextView v, String val, String unit) {
        if (v.getId() == R.id.tv_format_energy) {
            if (DeviceUtils.isLargeScreen(getContext())) {
                DataViewUtils.showLabeledValue(false, null, v, getString(R.string.I18N_COMMON_CURRENT_POWER), val, unit, null);
            } else {
                DataViewUtils.showValue(true, v, getString(R.string.I18N_COMMON_CURRENT_POWER), val, unit);
            }
        } else if (v.getId() == R.id.tv_format_income) {
            if (DeviceUtils.isLargeScreen(getContext())) {
                DataViewUtils.showLabeledValue(false, null, v, getString(R.string.I18N_COMMON_INSTALLED_POWER), val, unit, null);
            } else {
                DataViewUtils.showValue(true, v, getString(R.string.I18N_COMMON_INSTALLED_POWER), val, unit);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends EventBus delivery to this fragment, matching the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
