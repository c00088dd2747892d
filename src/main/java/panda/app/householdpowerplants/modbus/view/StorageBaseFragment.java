/*
 * Abstract base for storage statistics: four series, chant1 to chant4 of TableBean rows, shown
 * either as a grouped bar chart or as a table list. Toggle buttons decide which series appear in
 * both views. Subclasses supply the x labels and load data through getData. refreshList expects
 * listData to be filled already: it copies the button state into every row and into the table
 * headers, hands the rows to the adapter and rebuilds the chart. showChart swaps the chart and the
 * table. exportExcel writes a header row plus one row per entry of listData.
 */
package panda.app.householdpowerplants.modbus.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.elmelin.householdpowerplants.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.app.householdpowerplants.ChartDataGroup;
import panda.app.householdpowerplants.control.StorageMarkerView;
import panda.app.householdpowerplants.modbus.beans.TableBean;
import panda.app.householdpowerplants.utils.ExcelExporter;

/**
 * Description : 储能系统Base 统计表Fragment
 */

public abstract class StorageBaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 表格Headers
     */
    protected String[] colName;
    /**
     * 选择的类型
     */
    protected String mDataType;
    /**
     * x轴坐标
     */
    public String[] xValue;

    @Bind("chart1")
    BarChart mChart;
    @Bind("sun_energy_btn")
    Button sun_energy_btn;
    @Bind("home_use_btn")
    Button home_use_btn;
    @Bind("online_btn")
    Button online_btn;
    @Bind("out_btn")
    Button out_btn;
    @Bind("img_show_chart")
    ImageView img_show_chart;
    @Bind("img_export")
    ImageView img_export;
    @Bind("lLayout_table")
    LinearLayout lLayout_table;
    @Bind("tv_nullString")
    TextView tv_nullString;
    @Bind("lLayout_energy")
    LinearLayout lLayout_energy;
    @Bind("lLayout_use")
    LinearLayout lLayout_use;
    @Bind("lLayout_family")
    LinearLayout lLayout_family;
    @Bind("lLayout_online")
    LinearLayout lLayout_online;
    @Bind("lv_table")
    ListView lv_table;
    @Bind("tvEnergy")
    TextView tvEnergy;
    @Bind("tvUse")
    TextView tvUse;
    @Bind("tv_family")
    TextView tv_family;
    @Bind("tv_online")
    TextView tv_online;
    @Bind("refresh")
    SwipeRefreshLayout refresh;

    /**
     * true 表示表格显示 false 表示图表显示
     */
    protected boolean isShowTable;

    /**
     * Starts with no rows. refreshList gives it listData once rows exist.
     */
    public TableBarChartAdapter adapter;

    /**
     * refreshChart recomputes this on each call from the selected series of the current rows.
     */
    private float yMax;

    /**
     * Row i belongs to label xValue[i]. refreshList, the chart marker and getBillData all read
     * this same list.
     */
    public List<TableBean> listData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_storage_base;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views are used right after the super call, so binding must be finished by the
        // time it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Index 0 heads the date column. Indexes 1 to 4 head chant1 to chant4 in order, and the
        // table titles, the series buttons and the Excel export use them.
        colName = new String[]{getString(R.string.I18N_COMMON_DATE), getString(R.string.I18N_COMMON_SUN_ENERGY, "W"), getString(R.string.I18N_COMMON_FEEDPOWER, "W"), getString(R.string.I18N_COMMON_HOME_ONLINE, "W"), getString(R.string.I18N_COMMON_ENERGY_GETFROM_GRID, "W")};
        // Button and header texts come from colName indexes 1 to 4, in the same order as chant1 to
        // chant4.
        sun_energy_btn.setText(colName[1]);
        home_use_btn.setText(colName[2]);
        online_btn.setText(colName[3]);
        out_btn.setText(colName[4]);
        refresh.setProgressBackgroundColor(R.color.colorWhite);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.setOnRefreshListener(this);
        mChart.setVisibility(View.VISIBLE);
        lLayout_table.setVisibility(View.GONE);
        // Only the first two series start selected, so the first chart and table show chant1 and
        // chant2.
        sun_energy_btn.setSelected(true);
        home_use_btn.setSelected(true);
        // The adapter is created with no data. Its rows arrive later through adapter.setData in
        // refreshList.
        adapter = new TableBarChartAdapter(getContext(), R.layout.activity_barchart_item, null);
        lv_table.setAdapter(adapter);
        // xValue has to be set before setChart, which reads its length once and fixes the axis
        // range and label count.
        xValue = getXAxisValue();
        setChart();
        // getData runs after the chart is configured, so a result that arrives can be drawn
        // straight away.
        getData();
        setTableListText();
        highlight(xValue.length - 1);
        return view;
    }

    /**
     * 获取x轴坐标数据，数量须与图表数据的数量保持一致
     */
    protected abstract String[] getXAxisValue();

    private void setChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setNoDataText(getString(R.string.I18N_COMMON_NO_DATA));
        mChart.setScaleEnabled(false);

        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        mChart.getAxisRight().setEnabled(false);
        mChart.getLegend().setEnabled(false);

        final XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        // count is captured once. A later change to xValue alters the label text but not the axis
        // range or the bound in the formatter.
        final int count = xValue.length;

        // The x range is 0 to count, one unit per group, because refreshChart groups bars starting
        // at 0 with a group width of 1.
        xAxis.setAxisMaxValue(count);
        xAxis.setLabelCount(count);

        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // A value outside the groups gives an empty label. Example: with 12 labels, value
                // 12 gives "".
                if ((int) value < 0 || (int) value >= count) {
                    return "";
                }
                return xValue[((int) value) % count] + "";
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinValue(0f);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // Labels keep two decimals with grouping, e.g. 1234.5 becomes "1,234.50".
                DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.00");
                return mFormat.format(value);
            }
        });
        leftAxis.setDrawGridLines(false);

        // The top 35 percent of the axis is left empty above the tallest bar.
        leftAxis.setSpaceTop(35f);
        leftAxis.setDrawAxisLine(true);

    }

    /**
     * 刷新图表
     *
     * @param markerView 对应的mMarkerView
     */
    public void refreshChart(final List<TableBean> listData, final MarkerView markerView) {
        // The group count comes from xValue, not listData. A non-empty listData is read at every
        // index below count, so it must hold at least count rows.
        int count = xValue.length;
        // With more than 10 groups the chart stays zoomed at least 2x horizontally, so only part
        // of the groups show at once.
        if (count > 10) {
            mChart.setScaleMinima(2f, 1f);
        }
        boolean isNoData = false;
        // yMax is reset on each call, so the axis follows only the current rows and selection.
        yMax = 0;

        ArrayList<BarEntry> yValues1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yValues2 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yValues3 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yValues4 = new ArrayList<BarEntry>();
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < count; i++) {
                // All four series are built whatever the selection. The toggles decide only which
                // sets join the group below.
                yValues1.add(new BarEntry(i, listData.get(i).getChant1()));
                yValues2.add(new BarEntry(i, listData.get(i).getChant2()));
                yValues3.add(new BarEntry(i, listData.get(i).getChant3()));
                yValues4.add(new BarEntry(i, listData.get(i).getChant4()));
                // Only selected series raise the axis maximum, so hiding a tall series lets the
                // others fill the chart.
                if (sun_energy_btn.isSelected()) yMax = Math.max(yMax, listData.get(i).getChant1());
                if (home_use_btn.isSelected()) yMax = Math.max(yMax, listData.get(i).getChant2());
                if (online_btn.isSelected()) yMax = Math.max(yMax, listData.get(i).getChant3());
                if (out_btn.isSelected()) yMax = Math.max(yMax, listData.get(i).getChant4());
            }
        } else {
            isNoData = true;
        }
        // Axis max is rint(yMax + 0.5). Examples: yMax 3.2 gives 4, and an all-zero selection is
        // set to -0.5, giving rint(0) = 0.
        if (yMax <= 0) {
            yMax = -0.5f;
        }
        /**
         * 取yMax四舍五入的整数为主刻度
         */
        mChart.getAxisLeft().setAxisMaxValue((float) Math.rint(yMax + 0.5));
        com.github.mikephil.charting.data.BarDataSet set1;
        com.github.mikephil.charting.data.BarDataSet set2;
        com.github.mikephil.charting.data.BarDataSet set3;
        com.github.mikephil.charting.data.BarDataSet set4;

        // These labels never appear on screen because the legend is turned off in setChart.
        set1 = new com.github.mikephil.charting.data.BarDataSet(yValues1, "Company A");
        set1.setColor(ContextCompat.getColor(getContext(), R.color.bu1_2));

        set2 = new com.github.mikephil.charting.data.BarDataSet(yValues2, "Company B");
        set2.setColor(ContextCompat.getColor(getContext(), R.color.bu2_2));

        set3 = new com.github.mikephil.charting.data.BarDataSet(yValues3, "Company C");
        set3.setColor(ContextCompat.getColor(getContext(), R.color.bu3_2));

        set4 = new com.github.mikephil.charting.data.BarDataSet(yValues4, "Company D");
        set4.setColor(ContextCompat.getColor(getContext(), R.color.bu4_2));

        set1.setDrawValues(false);
        set2.setDrawValues(false);
        set3.setDrawValues(false);
        set4.setDrawValues(false);

        // size counts the selected series. Sets are added in button order, so the group order
        // matches the table columns.
        int size = 0;
        ChartDataGroup cds = new ChartDataGroup();
        if (sun_energy_btn.isSelected()) {
            cds.addDataSet(set1);
            size++;
        }
        if (home_use_btn.isSelected()) {
            cds.addDataSet(set2);
            size++;
        }
        if (online_btn.isSelected()) {
            cds.addDataSet(set3);
            size++;
        }
        if (out_btn.isSelected()) {
            cds.addDataSet(set4);
            size++;
        }
        // The spacing keeps each group exactly 1 unit wide: space + size × (width + 0.03).
        // Example: 12 groups with 4 series give width 0.92/4 − 0.03 = 0.2 and 0.08 + 4 × 0.23 =
        // 1.0. Example: 3 groups with 2 series give space 0.8 and width 0.07.
        float Total_space = 0.08f;
        if (count < 5) {
            Total_space = 0.7f;
        }
        if (count < 5 && size < 3) {
            Total_space = 0.8f;
        }
        // group space
        final float group_space = Total_space;
        // bar space，柱子间隔
        final float bar_space = 0.03f;
        // bar width
        final float bar_width = (1 - Total_space) / size - bar_space;
        cds.setValueFormatter(new LargeValueFormatter());
        // With no series selected, size is 0 and the width is not finite. This branch is skipped
        // then, so that width is never applied.
        if (cds.getDataSetCount() != 0 && !isNoData) {
            // The marker needs the chart so it can keep its popup inside the chart bounds.
            markerView.setChartView(mChart); // For bounds control
            mChart.setMarker(markerView); // Set the marker to the chart
            mChart.setData(cds);
            mChart.getBarData().setBarWidth(bar_width);
            // groupBars must follow setData and setBarWidth because it moves the entries using the
            // width already set.
            mChart.groupBars(0, group_space, bar_space);
            mChart.postInvalidate();
            // The swipe spinner stops only on this path. After a cleared chart it keeps spinning.
            if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
        } else {
            mChart.setData(null);
            mChart.invalidate();
        }
    }

    /**
     * With no rows only the empty text is shown. The table, adapter and chart keep their previous
     * content.
     */
    protected void refreshList() {
        if (listData != null && listData.size() >= 1) {
            tv_nullString.setVisibility(View.GONE);
            // 按按钮的选择状态设置每行要显示的列
            for (int i = 0; i < listData.size(); i++) {
                // Each row stores which columns to show, so the adapter can hide the cells of
                // deselected series.
                listData.get(i).setShowChant1(sun_energy_btn.isSelected());
                listData.get(i).setShowChant2(home_use_btn.isSelected());
                listData.get(i).setShowChant3(online_btn.isSelected());
                listData.get(i).setShowChant4(out_btn.isSelected());
            }
            // Header columns use the same flags, pairing buttons and layouts in order: energy,
            // use, family, online.
            setTitleVisible(sun_energy_btn.isSelected(), lLayout_energy);
            setTitleVisible(home_use_btn.isSelected(), lLayout_use);
            setTitleVisible(online_btn.isSelected(), lLayout_family);
            setTitleVisible(out_btn.isSelected(), lLayout_online);
            adapter.setData(listData);
            refreshChart(listData, getMarkerView(listData));
            return;
        }
        tv_nullString.setVisibility(View.VISIBLE);
    }

    /**
     * A new marker is built on each chart refresh from the rows being drawn.
     */
    public MarkerView getMarkerView(List<TableBean> listData) {
        return new StorageMarkerView(getActivity(), listData, false);
    }


    private void setTitleVisible(boolean isSelected, LinearLayout lLayout) {
        if (isSelected) {
            lLayout.setVisibility(View.VISIBLE);
        } else {
            lLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The list header labels reuse colName indexes 1 to 4, matching the button texts.
     */
    private void setTableListText() {
        tvEnergy.setText(colName[1]);
        tvUse.setText(colName[2]);
        tv_family.setText(colName[3]);
        tv_online.setText(colName[4]);
    }

    protected abstract void getData();


    /**
     * Returns a value in [startsfrom, startsfrom + range). Example: getRandom(900, 5) lies between
     * 5 and 905.
     */
    protected float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }

    public void highlight(int pos) {
        if (mChart == null) {
            return;
        }

    }

    /**
     * 根据Button 选择情况 重新显示遮盖
     */
    @OnClick({"sun_energy_btn", "home_use_btn", "online_btn", "out_btn"})
    public void show(View v) {
        // The marker and highlight are cleared before toggling. refreshList puts a marker back
        // only when rows exist, so with no rows the chart stays without one.
        mChart.setMarker(null);
        mChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);
        Button btn = (Button) v;
        // The tapped button flips its own state. The rebuild below reads all four buttons again.
        btn.setSelected(!btn.isSelected());
        refreshList();
    }

    @OnClick({"img_show_chart"})
    public void showChart() {
        // isShowTable records which view is visible, and each tap switches to the other one.
        if (isShowTable) {
            mChart.setVisibility(View.VISIBLE);
            lLayout_table.setVisibility(View.GONE);
            isShowTable = false;
            return;
        }
        mChart.setVisibility(View.GONE);
        lLayout_table.setVisibility(View.VISIBLE);
        isShowTable = true;
    }

    @OnClick({"img_export"})
    public void exportExcel() {
        // mDataType picks the sheet title: "2", "3" and "4" each export with their own title, and
        // any other value exports nothing.
        if ("2".equals(mDataType)) {
            ExcelExporter.export(getBillData(), colName, getContext(), getString(R.string.I18N_COMMON_MONTHLY_REPORT_, ""));
            return;
        }

        if ("3".equals(mDataType)) {
            ExcelExporter.export(getBillData(), colName, getContext(), getString(R.string.I18N_COMMON_ANNUAL_REPORT1, ""));
            return;
        }
        if ("4".equals(mDataType)) {
            ExcelExporter.export(getBillData(), colName, getContext(), getString(R.string.count_excel));
        }

    }

    /**
     * The first row is the header. Each data row starts with its x-axis label.
     */
    private ArrayList<ArrayList<String>> getBillData() {
        // Example: two rows give three lines: the five colName headers, then each label followed
        // by chant1 to chant4.
        ArrayList<ArrayList<String>> billData = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < colName.length; i++) {
            data.add(colName[i]);
        }
        billData.add(data);
        if (listData == null || listData.size() < 1) {
            return billData;
        }
        for (int i = 0; i < listData.size(); i++) {
            data = new ArrayList<>();
            // A row beyond the labels falls back to its index, e.g. "5".
            data.add(xValue != null && i < xValue.length ? xValue[i] : i + "");
            data.add(String.valueOf(listData.get(i).getChant1()));
            data.add(String.valueOf(listData.get(i).getChant2()));
            data.add(String.valueOf(listData.get(i).getChant3()));
            data.add(String.valueOf(listData.get(i).getChant4()));
            billData.add(data);
        }
        return billData;
    }


    public List<Float> getYRightData(int size) {
        List<Float> yRightData = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            yRightData.add(getRandom(900, 5));
        }
        return yRightData;
    }
}
