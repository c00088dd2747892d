/*
 * Base fragment for the photovoltaic history charts. It inflates a shared layout with a combined
 * bar-and-line chart, a tab strip of time labels, two summary fields and a pull-to-refresh
 * container. Subclasses fetch data and pass two equal-length value lists to refreshChart, which
 * builds the left-axis bars and the right-axis line and formats the x axis from xAxisValue. Tab
 * clicks and chart taps both go through highlight, which records lastSelect; setSelect restores
 * that index after each load.
 */
package panda.app.householdpowerplants.modbus.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterfork.Bind;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.elmelin.householdpowerplants.R;

import org.xutils.DbManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import panda.android.lib.commonapp.ItemsLinearLayout;
import panda.app.householdpowerplants.control.PhotovoltaicMarkerView;
import panda.app.householdpowerplants.modbus.beans.ChartFormatBean;
import panda.app.householdpowerplants.modbus.fragments.BaseOperationFragment;
import panda.app.householdpowerplants.utils.AddressQueryUtils;

public abstract class PhotovoltaicBaseFragment extends BaseOperationFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Fields are package-private so the generated binder in the same package can assign them by
     * id.
     */
    @Bind("bar_chart")
    CombinedChart mChart;
    @Bind("refresh")
    SwipeRefreshLayout refresh;
    @Bind("tv_unit")
    TextView tv_unit;
    @Bind("show_right_legend")
    TextView show_right_legend;
    @Bind("show_time_interval")
    TextView show_time_interval;
    @Bind("contain_times")
    ItemsLinearLayout contain_times;
    @Bind("tv_format_energy")
    TextView tv_format_energy;
    @Bind("tv_format_income")
    TextView tv_format_income;

    /**
     * Set by subclasses before the chart is drawn: xAxisValue provides the x labels, and mDataType
     * ("0", "1" or "2") sets how many labels are shown.
     */
    public String[] xAxisValue;
    public ChartFormatBean formatBean;
    public String mDataType;
    public DbManager dbManager;
    /**
     * Index of the selected tab or bar; it stays null until the first click, tap or setSelect, and
     * setSelect then defaults it to the last label.
     */
    protected Integer lastSelect = null;
    /**
     * Bar entries from the last refreshChart, kept so highlight can find the y value at an index.
     */
    private ArrayList<BarEntry> yVals1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photovoltaic_base;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Obtained before subclasses run their own onCreateView steps, which call super first, so
        // getData can rely on it.
        dbManager = AddressQueryUtils.getDbManager();
        tv_unit.setText(getString(R.string.energy) + "：" + getString(R.string.energy_unit));
        show_right_legend.setText(getString(R.string.I18N_COMMON_EQUIVALENT_HOUR) + "：" + getString(R.string.I18N_COMMON_TIME_HOUR));
        refresh.setProgressBackgroundColor(R.color.colorWhite);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        // This fragment is the refresh listener; subclasses supply onRefresh to reload.
        refresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The chart is configured before the tab listener is attached and before subclasses send
        // their first read.
        setChart();
        contain_times.setOnClickListener(new ItemsLinearLayout.OnClickListener() {
            @Override
            public void onClick(int i) {
                // A tab click updates the selection, highlights the matching bar, and lets the
                // subclass update the interval text.
                lastSelect = i;
                highlight(lastSelect);
                setTimeInterval(lastSelect);
            }
        });
    }

    private void setChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setNoDataText(getString(R.string.I18N_COMMON_NO_DATA));
        mChart.setNoDataTextColor(getResources().getColor(R.color.income));
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setDragEnabled(true);
        // Dragging is allowed but scaling and double-tap zoom are off, so the x range set in
        // configXAxis stays fixed.
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                // A tapped chart value is converted to its x index and handled like a tab click.
                highlight((int) highlight.getX());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mChart.getLegend().setEnabled(false);
    }

    public void refreshChart(List<Float> yLeftValues, List<Float> yRightValues, MarkerView markerView) {
        CombinedData data = new CombinedData();
        data.setData(configYLeftAxis(yLeftValues));
        data.setData(configYRightAxis(yRightValues));
        // Both data parts are set even when empty; if neither has a data set, the chart is cleared
        // so its no-data text appears.
        if (data.getDataSetCount() == 0) {
            mChart.setData(null);
            mChart.invalidate();
            return;
        }
        // The x axis bounds depend on data.getXMax, so the data must be assembled first.
        configXAxis(data);
        // The marker is attached only while the fragment is attached and visible.
        if (isFragmentVisible()) {
            if (mChart != null) {
                markerView.setChartView(mChart);
                mChart.setMarker(markerView);
            }
        }
        if (mChart != null) {
            mChart.setData(data);
            mChart.invalidate();
            // The chart draws its data over 1000 ms along the x axis.
            mChart.animateX(1000);
        }
    }

    public void setSelect() {
        if (lastSelect == null) {
            // Defaults to the last label, for example index 4 when there are five labels.
            lastSelect = xAxisValue.length - 1;
        }
        contain_times.select(lastSelect);
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    @NonNull
    public XAxis configXAxis(CombinedData data) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Half a unit of padding on each side keeps the first and last bars whole: five bars have
        // XMax 4 and span -0.5 to 4.5.
        xAxis.setAxisMinValue(-0.5f);
        xAxis.setAxisMaxValue(0.5f + data.getXMax());
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // With no labels, the integer x value itself is shown.
                if (xAxisValue == null) {
                    return "" + (int) value;
                }
                int val = (int) value;
                // Values outside the label range, such as the padding positions, get an empty
                // label.
                if (val >= 0 && val < xAxisValue.length) {
                    return xAxisValue[val % xAxisValue.length];
                }
                return "";
            }

        });
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_normal_1));
        if (xAxisValue != null && xAxisValue.length > 0) {
            if ("0".equals(mDataType)) {
                xAxis.setLabelCount(xAxisValue.length);
            } else if ("1".equals(mDataType)) {
                xAxis.setLabelCount(xAxisValue.length);
            } else if ("2".equals(mDataType)) {
                // Type "2" shows half as many labels as there are entries, e.g. 6 for 12; types
                // "0" and "1" show one label per entry.
                xAxis.setLabelCount(xAxisValue.length / 2);
            }
        }
        return xAxis;
    }

    private BarData configYLeftAxis(List<Float> yLeftValues) {
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return new DecimalFormat("###,###,###,##0.00").format(value);
            }
        });
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
        // getMaxValue starts from 0, so the axis top is the largest value plus 0.001 (300 becomes
        // 300.001), or 1 when every value is zero or below.
        float max = getMaxValue(yLeftValues);
        float leftMax = 1f * max;
        leftAxis.setAxisMaxValue(leftMax > 0 ? (float) (leftMax + 0.001) : 1f);
        leftAxis.setAxisMinValue(0f);
        // Six evenly spaced labels from 0 to the computed top.
        leftAxis.setLabelCount(6, true);
        leftAxis.setTextColor(getResources().getColor(R.color.text_color_normal_1));
        BarData leftData = null;
        // With a null or empty list, an empty BarData is returned, which adds no data set.
        if (yLeftValues != null && yLeftValues.size() >= 1) {
            int size = yLeftValues.size();
            yVals1 = new ArrayList<BarEntry>();
            for (int i = 0; i < size; i++) {
                yVals1.add(new BarEntry(i, yLeftValues.get(i)));
            }
            BarDataSet leftDataSet;
            leftDataSet = new BarDataSet(yVals1, getString(R.string.energy));
            leftDataSet.setColor(getResources().getColor(R.color.colorY));
            leftDataSet.setValueTextColor(getResources().getColor(R.color.colorY));
            leftDataSet.setValueTextSize(10f);
            // Value text above the bars is suppressed; values are shown through the marker view.
            leftDataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "";
                }
            });
            leftDataSet.setHighLightColor(getResources().getColor(R.color.energy_highlight));
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(leftDataSet);
            leftData = new BarData(dataSets);
            leftData.setValueTextSize(10f);
            // More than four bars use wide bars (0.8 of a unit), and fewer use narrow 0.2 bars so
            // that a few bars do not fill the chart.
            if (size > 4) {
                leftData.setBarWidth(0.8f);
            } else {
                leftData.setBarWidth(0.2f);
            }
        } else {
            leftData = new BarData();
        }
        return leftData;
    }

    private LineData configYRightAxis(List<Float> yRightValues) {
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return new DecimalFormat("###,###,###,##0.00").format(value);
            }
        });
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        float max = getMaxValue(yRightValues);
        float RightMax = 1f * max;
        // Same headroom as the left axis, but an all-zero series gets a top of 0.2, e.g. when
        // installed power is unknown and every right value is 0.
        rightAxis.setAxisMaxValue(RightMax > 0 ? (float) (RightMax + 0.001) : 0.2f);
        rightAxis.setAxisMinValue(0f);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setCenterAxisLabels(true);
        rightAxis.setLabelCount(6, true);
        rightAxis.setTextColor(getResources().getColor(R.color.text_color_normal_1));

        // Always returns a LineData; it holds a data set only when values were given.
        LineData lineData = new LineData();
        if (yRightValues != null && yRightValues.size() >= 1) {
            // 设置折线图数据
            ArrayList<Entry> entries = new ArrayList<>();
            for (int i = 0; i < yRightValues.size(); i++) {
                entries.add(new Entry(i, yRightValues.get(i)));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, getString(R.string.earnings));
            lineDataSet.setColor(getResources().getColor(R.color.income));
            lineDataSet.setDrawCircles(false);
            lineDataSet.setCircleColor(getResources().getColor(R.color.income));
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setDrawValues(true);
            lineDataSet.setLineWidth(1.5f);
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setValueTextColor(getResources().getColor(R.color.income));
            // Highlight colour 0 is fully transparent, so only the bar shows a highlight.
            lineDataSet.setHighLightColor(0);
            lineDataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "";
                }
            });
            // Ties the line to the right axis so it scales independently of the bars.
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineData.addDataSet(lineDataSet);
        }
        return lineData;
    }

    public MarkerView getMarkerView(List<String> yFvalues, List<String> yTvalues) {
        // The marker gets the formatted value lists, the marker format, the data type and the tab
        // strip.
        return new PhotovoltaicMarkerView(getContext(), yFvalues, yTvalues, formatBean.getMarkerFormat(), mDataType, contain_times);
    }

    public static float getMaxValue(List<Float> floats) {
        // An empty list returns 0, and negative values never raise the result above 0.
        float max = 0f;
        for (Float f : floats) {
            max = max < f ? f : max;
        }
        return max;
    }

    public void highlight(int i) {
        // Ignores indexes past the last bar and calls made before any data has been charted.
        if (mChart == null || yVals1 == null || yVals1.size() <= i) {
            return;
        }
        lastSelect = i;
        // Two highlights at the selected bar's x and y, one with data index 0 and one with data
        // index 1, so both parts of the combined chart are marked together.
        Highlight[] values = new Highlight[2];
        BarEntry entry = yVals1.get(i);
        values[0] = new Highlight(entry.getX(), entry.getY(), 0f, 0f, 0, -1, YAxis.AxisDependency.LEFT);
        values[0].setDataIndex(0);
        values[1] = new Highlight(entry.getX(), entry.getY(), 0f, 0f, 0, -1, YAxis.AxisDependency.LEFT);
        values[1].setDataIndex(1);
        mChart.highlightValues(values);
    }

    public boolean isFragmentVisible() {
        // True only while the fragment is attached and shown; refreshChart uses it to decide
        // whether to attach the marker.
        return getContext() != null && getActivity() != null && isVisible();
    }


    /**
     * Called after a tab click with the clicked index so the subclass can show matching interval
     * text.
     */
    protected abstract void setTimeInterval(int i);
}
