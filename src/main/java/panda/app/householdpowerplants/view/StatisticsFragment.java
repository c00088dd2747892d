/*
 * Base screen that shows energy as bars and income as a line on a CombinedChart, one period at a
 * time; subclasses supply axis labels, date patterns and how to step between periods. mDataType
 * picks the query: "3" fetches one day's minute points through onGetDay, "2" and "1" fetch a
 * month's days or a year's months through onGetOther, and "0" spans every year from the station's
 * start year. When SessionManager.psKey is "-1", every fetch instead goes through getCompensation
 * and getAll. Each response is reshaped by dayNeaten, otherNeaten or setData, then drawn by
 * refreshChart, which sets up both y axes and the x axis and selects an entry in the mContainTimes
 * strip. The shared calender field is the period on screen: left and right move it and fetch
 * again, and a result code of E00003 or 24 clears the session and opens the login screen.
 */
package panda.app.householdpowerplants.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;
import butterfork.OnClick;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.TimeUtil;
import panda.android.lib.commonapp.ItemsLinearLayout;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.MyMarker;
import panda.app.householdpowerplants.control.MyMarkerView;
import panda.app.householdpowerplants.control.OpenSelectEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.CompensationResponseBean;
import panda.app.householdpowerplants.model.HistoryModel;
import panda.app.householdpowerplants.model.ModelStatistics;
import panda.app.householdpowerplants.model.PointMinute;
import panda.app.householdpowerplants.model.PointOther;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.StationHistoryNetResultInfo;
import panda.app.householdpowerplants.model.UnitModel;
import panda.app.householdpowerplants.ui.CalcUtil;
import panda.app.householdpowerplants.utils.NetworkErrorHandler;
import panda.app.householdpowerplants.utils.NetworkUtil;
import panda.app.householdpowerplants.utils.NumberFormatUtils;
import panda.app.householdpowerplants.utils.UnitConverter;
import panda.app.householdpowerplants.utils.DeviceUtils;

/**
 * 统计
 */

public abstract class StatisticsFragment extends BaseFragment {

    /**
     * Labels for the x axis, reloaded from getXAxisValue by refreshTime, onGetDay and onGetOther.
     * The two neaten methods size their lists from its length, and the x-axis formatter and
     * processYRightData index into it.
     */
    protected String[] xAxisValue;     //x轴  时间
    private final static String TAG = StatisticsFragment.class.getSimpleName();
    /**
     * Bar entries from the last non-empty configYLeftAxis call. highlight does nothing while this
     * is null, that is, until a chart with bars has been drawn.
     */
    private ArrayList<BarEntry> yVals1;
    /**
     * Set by setNoDataChart. The next tap on the time strip then only records its position and
     * clears the flag, because there are no bars to highlight.
     */
    private boolean isNullData;
    /**
     * Filled only by a successful compensation parse. onFinished hands getAll whatever is stored
     * here, which is null if no response has been parsed yet.
     */
    private CompensationResponseBean compensationResponseBean;
    /**
     * Last dialog built by getInstallInfoDlg, kept so that onDestroy can dismiss it if it is still
     * showing.
     */
    private Dialog dialog;
    /**
     * Header text set by refreshTime and also passed to the marker view in setData.
     */
    private String timeInfo;
    @Bind("show_time_interval")
    TextView mShowTimeInterval;        //显示时间间隔
    @Bind("contain_times")
    ItemsLinearLayout mContainTimes;   //图表横坐标
    @Bind("btn_left")
    ImageView mBtnLeft;                  //左按钮
    @Bind("btn_right")
    ImageView mBtnRight;                 //右按钮
    @Bind("show_left_legend")
    TextView mShowLeftLegend;      //电量图例
    @Bind("show_right_legend")
    TextView mShowRightLegend;     //收益图例
    @Bind("show_legend")
    LinearLayout show_legend;
    @Bind("tv_income")
    TextView tv_income;
    @Bind("show_chart")
    CombinedChart mChart;                 //图表
    @Bind("tv_format_energy")
    TextView tv_format_energy;
    @Bind("tv_format_income")
    TextView tv_format_income;
    /**
     * Period on screen, set to now in onCreateView. left and right replace it with getNextTime's
     * result, and its year, month and day feed every request.
     */
    protected Calendar calender = Calendar.getInstance();
    protected String mDataType = "1";
    /**
     * Reset in onCreateView to January 1 of the station's start year. It is the lower bound of the
     * year range that the "0" view queries.
     */
    protected Calendar calendarTime = Calendar.getInstance();
    /**
     * Index chosen in the time strip. Null means the next chart draw falls back to getDefaultTime.
     * OpenSelectEvent resets it to null.
     */
    protected Integer lastSelect = null;

    protected abstract String[] getXAxisValue();

    protected abstract String getTimeIntervalTextFormmat();

    protected abstract String getTimeFormmat();

    protected abstract String getFormmat();

    protected abstract String getXAxisUnit();

    /**
     * 获取时间
     *
     * @param calendar
     * @return
     */
    protected abstract Calendar getXAxisTime(String calendar);

    protected abstract int getDefaultTime();

    /**
     * left passes tag 1 and right passes tag 2, and both assign the returned calendar back to
     * calender. Callers that only test the following period pass a clone of calender, so an
     * implementation may change the calendar it is given.
     */
    protected abstract Calendar getNextTime(Calendar calender, int tag);

    /**
     * 取出x轴时间的长度
     */
    protected abstract int getXAxisLength();

    /**
     * 设置按钮状态
     */
    protected abstract void setBtn();

    /**
     * 获取现在时间
     */
    protected abstract int getNowTime();

    /**
     * 设置没有数据
     */
    protected abstract void setNullData(TextView tvEnergy);

    public StatisticsFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // calender is reset to the current time whenever the view is created, so a recreated view
        // starts on the current period.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        calender.setTimeInMillis(System.currentTimeMillis());
        // The check keeps a second onCreateView for the same instance from registering twice,
        // since the registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy");
            // The start date is parsed with the yyyyMMdd pattern, reformatted to yyyy and then
            // parsed as an int, so "20190615" gives January 1 of 2019. If parsing fails,
            // calendarTime keeps the current time it was created with.
            calendarTime.set(Integer.parseInt(format2.format(format1.parse(SessionManager.getStartDate()))), 0, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Chart options are set once here. Data arrives later through refreshChart.
        configChart();
        mContainTimes.setOnClickListener(new ItemsLinearLayout.OnClickListener() {
            @Override
            public void onClick(int position) {
                // After an empty chart there is nothing to highlight, so the tap is only stored.
                // refreshChart or setNoDataChart then selects it on the next draw.
                if (isNullData) {
                    isNullData = false;
                    lastSelect = position;
                } else {
                    highlight(position);
                }
            }
        });
        // Fills the strip with one item per label from getXAxisValue, with the item width and
        // height both taken from the x56 dimension.
        mContainTimes.updateContain(inflater, R.layout.item_day, getXAxisValue(), (int) getResources().getDimension(panda.android.lib.R.dimen.x56), (int) getResources().getDimension(panda.android.lib.R.dimen.x56), 0);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshTime runs first so that xAxisValue and timeInfo are set before any response
        // reaches setData or the marker views.
        refreshTime();
        if ("-1".equals(SessionManager.psKey)) {
            getCompensation();
        } else if ("3".equals(mDataType)) {
            onGetDay();
        } else if ("2".equals(mDataType)) {
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
                    "yyyyMM");
            String datetime2 = simpleDateFormat2.format(calender.getTime());
            // The query type does not match mDataType: "2" asks with type "1" for a range such as
            // yyyyMM01 to yyyyMM30, "1" asks with type "2" for year+"01" to year+"12", and "0"
            // asks with type "3" for the start year to the current year.
            onGetOther("1", datetime2 + "01", datetime2 + getXAxisLength());
        } else if ("1".equals(mDataType)) {
            int year = calender.get(Calendar.YEAR);
            onGetOther("2", year + "01", year + "12");
        } else if ("0".equals(mDataType)) {
            onGetOther("3", "" + calendarTime.get(Calendar.YEAR), "" + Calendar.getInstance().get(Calendar.YEAR));
        }
    }

    public void getCompensation() {
        // Compensation is fetched only in the "0" view with income enabled. Every other case goes
        // straight to getAll with no compensation.
        if ("0".equals(mDataType)) {
            if (DeviceUtils.isIncomeEnabled(getContext())) {

                getCompensationResponseBean();
            } else {
                getAll(null);
            }
        } else {
            getAll(null);
        }
    }

    /**
     * 获取补偿
     */
    private void getCompensationResponseBean() {
        org.xutils.x.http().post(RepositoryCollection.getCompensationResponseBean(new CompensationResponseBean.Request(), getActivity()), new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseCompensationResponse(result);
            }

            public void parseCompensationResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result_code = jsonObject.optString("result_code");

                    // Either of these result codes triggers the logout path: a token hint toast, a
                    // cleared session, the login screen opened with the stored account, exit(),
                    // and a FinishModelEvent for other subscribers.
                    if ("E00003".equals(result_code) ||
                            result_code.equals("24")) {
                        Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                        SessionManager.clearSession();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("intent_account", SessionManager.getAccountInfo().getUser_account());
                        IntentUtil.startActivity(getContext(), intent);
                        exit();
                        EventBus.getDefault().post(new FinishModelEvent());
                    } else {
                        Gson gson = new Gson();
                        // The parsed bean is only stored here. It is used once onFinished runs.
                        compensationResponseBean = gson.fromJson(jsonObject.toString(), CompensationResponseBean.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                // A failed request is only logged. onFinished still runs afterwards, so getAll is
                // called with the stored bean.
                Log.e("Statistics", "---ex----" + ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                // The station history request starts here, after the compensation request has
                // ended, so the history request always comes second.
                getAll(compensationResponseBean);
            }
        });
    }

    private void getAll(final CompensationResponseBean compensationResponseBean) {
        // Without a network connection only a message is shown, and the chart keeps whatever it
        // last drew.
        if (!NetworkUtil.isConnected()) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
        } else {
            NetworkErrorHandler.showLoading(getActivity());
            new SimpleSafeTask<StationHistoryNetResultInfo>(getActivity()) {
                @Override
                protected StationHistoryNetResultInfo doInBackgroundSafely() throws Exception {
                    return loadStationHistory();
                }

                @Override
                protected void onPostExecuteSafely(StationHistoryNetResultInfo stationInfo, Exception error) {
                    onStationHistoryResult(stationInfo, error);
                }

                protected StationHistoryNetResultInfo loadStationHistory() {
                    StationHistoryNetResultInfo.Request request = new StationHistoryNetResultInfo.Request();
                    request.setSuid(SessionManager.getUserInfo().getSuid());
                    request.setPs_id(SessionManager.getStation().getPs_id());
                    request.setYear(calender.get(Calendar.YEAR) + "");
                    // Calendar months start at 0, so one is added before padding. January becomes
                    // "01", and day 5 becomes "05".
                    request.setMonth(String
                            .format("%02d", calender.get(Calendar.MONTH) + 1));
                    request.setDay(String.format("%02d",
                            calender.get(Calendar.DAY_OF_MONTH)));
                    // The server's date type is mDataType passed through unchanged.
                    request.setDate_type(mDataType);
                    return RepositoryCollection.stationHistory(
                            request, getActivity());
                }

                protected void onStationHistoryResult(StationHistoryNetResultInfo result, Exception error) {
                    super.onPostExecuteSafely(result, error);
                    NetworkErrorHandler.dismissLoading();
                    // Response code 24 takes the same logout path as the callbacks. Any other
                    // result, including null, goes to setData, which handles null.
                    if (result != null && result.getRespCode() == 24) {
                        Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                        SessionManager.clearSession();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("intent_account", SessionManager.getAccountInfo().getUser_account());
                        IntentUtil.startActivity(getContext(), intent);
                        exit();
                        EventBus.getDefault().post(new FinishModelEvent());
                    } else {
                        setData(result, compensationResponseBean);
                    }
                }
            }.execute();
        }
    }

    protected void setData(StationHistoryNetResultInfo result, CompensationResponseBean compensationResponseBean) {
        if (result == null || result.getHistory() == null) {
            setNoData();
        } else {
            onRefresh();
            HistoryModel history = result.getHistory();
            List<String> dateInfoList = history.getActual_energy();
            // The "3" view charts actual power. All other views chart actual energy.
            if ("3".equals(mDataType)) {
                dateInfoList = history.getActual_power();
            }

            mShowLeftLegend.setText(getString(R.string.energy) + "：" + history.getActual_energy_unit(getActivity()));
            mShowRightLegend.setText(getString(R.string.income) + "：" + history.getIncome_unit(getActivity()));

            List<String> list = null;
            // When the following period has not started yet, the shown period is still in
            // progress. Incomes are then trimmed to entries whose x-axis time is not after now.
            if (!"0".equals(mDataType) && !getNextTime((Calendar) calender.clone(), 2).before(Calendar.getInstance())) {
                list = processYRightData(history.getIncomes(), xAxisValue);
                history.setIncomes(list);
            }
            int mCount = getXAxisLength();
            // Incomes are cut to the part of the period that has passed: on the 12th of the
            // current month mCount is 12, and with MONTH 2 in the current year it is 3. Past
            // periods keep the full axis length.
            if (TextUtils.equals(mDataType, "2") && calender.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) && calender.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
                mCount = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            } else if (TextUtils.equals(mDataType, "1") && calender.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                mCount = Calendar.getInstance().get(Calendar.MONTH) + 1;
            }
            if (dateInfoList == null || dateInfoList.size() < 1) {
                setNoDataChart();
            } else {
                // Energy is padded or cut to the full axis length, and incomes to mCount, so the
                // bars fill the axis while the income line stops at the present.
                refreshChart(getFloatData(dateInfoList, getXAxisLength()), getFloatData(history.getIncomes(), mCount), getMarkerView(result, timeInfo, getXAxisValue()));
            }
        }
    }

    /**
     * 刷新时间
     */
    public void refreshTime() {
        xAxisValue = getXAxisValue();
        // Both arrows are made visible first. The branches below then hide them where needed, and
        // setBtn lets the subclass adjust them last.
        mBtnLeft.setVisibility(View.VISIBLE);
        mBtnRight.setVisibility(View.VISIBLE);
        if (!"0".equals(mDataType)) {
            timeInfo = TimeUtil.dateToString(calender.getTime(), getTimeIntervalTextFormmat());
            // The right arrow shows only when the following period starts before now, so the user
            // cannot step into the future.
            if (getNextTime((Calendar) calender.clone(), 2).before(Calendar.getInstance())) {
                mBtnRight.setVisibility(View.VISIBLE);
            } else {
                mBtnRight.setVisibility(View.INVISIBLE);
            }
            setBtn();
        } else {
            mBtnLeft.setVisibility(View.INVISIBLE);
            mBtnRight.setVisibility(View.INVISIBLE);
            // In the "0" view the value from getTimeIntervalTextFormmat is shown as the header
            // itself instead of being used as a date pattern.
            timeInfo = getTimeIntervalTextFormmat();
        }
        mShowTimeInterval.setText(timeInfo);
    }

    /**
     * Entry i of list is matched with label i of xAxisValue, so list must not have more entries
     * than there are labels. Entries whose label time is after now are dropped and the order is
     * kept. A null list gives an empty list.
     */
    protected List<String> processYRightData(List<String> list, String[] xAxisValue) {
        List<String> mList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!(getXAxisTime(xAxisValue[i]).after(Calendar.getInstance()))) {// 不晚于当前时间
                    mList.add(list.get(i));
                }
            }
        }
        return mList;
    }

    /**
     * Returns exactly xAxisLength values: missing entries become 0 and extra entries are dropped,
     * so ["1.5","2"] with a length of 4 gives [1.5, 2, 0, 0]. A null list gives an empty list, not
     * zeros.
     */
    private ArrayList<Float> getFloatData(List<String> dateInfoList, int xAxisLength) {
        ArrayList<Float> mList = new ArrayList<>();
        if (dateInfoList != null) {
            for (int j = 0; j < xAxisLength; j++) {
                float mch = 0;
                if (j < dateInfoList.size()) {
                    mch = NumberFormatUtils.toFloat(dateInfoList.get(j));
                }
                mList.add(mch);

            }

        }
        return mList;
    }

    /**
     * 图形表配置
     */
    public void configChart() {
        mChart.getDescription().setEnabled(false);
        // background color
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setNoDataText(getString(R.string.I18N_COMMON_NO_DATA));
        // The no-data text and its color appear whenever setNoDataChart clears the chart data.
        mChart.setNoDataTextColor(getResources().getColor(R.color.income));
        //设置网格背景是否可用
        mChart.setDrawGridBackground(false);
        //设置柱状图蒙层
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        // A tapped bar is turned into its integer x index and sent through highlight, so chart
        // taps and strip taps follow the same path and both update lastSelect.
        mChart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight h) {
                float type = h.getX() - 0;
                highlight((int) type);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mChart.setDragEnabled(true);
        // Dragging stays on while zooming is off, so the user can pan but the scale stays fixed.
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        // Bars are drawn first and the income line on top of them.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        mChart.getLegend().setEnabled(false);
    }

    @NonNull
    public XAxis configXAxis(CombinedData combinedData) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 gives one label per bar index. The half-unit margins keep the first
        // and last bars whole: with 12 entries at x 0 to 11 the axis runs from -0.5 to 11.5.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinValue(-0.5f);
        xAxis.setAxisMaxValue(combinedData.getXMax() + 0.5f);
        // set X number
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                String type;
                // Without labels the raw index is shown. Indexes outside the label array, such as
                // the -0.5 margin, get no text. Other indexes show their label followed by
                // getXAxisUnit.
                if (xAxisValue == null) {
                    type = (int) value + "";
                } else {
                    int index = (int) value + 0;
                    if (index < 0 || index >= xAxisValue.length) {
                        type = "";
                    } else {
                        type = xAxisValue[index % xAxisValue.length] + getXAxisUnit();
                    }
                }
                return type;
            }
        });
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(getResources().getColor(R.color.text_color_normal_1));
        return xAxis;
    }

    private LineData configYRightAxis(List<Float> list) {
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // Labels are grouped with two decimals, so 1234.5 is shown as "1,234.50".
                DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
                return df.format(value);
            }
        });
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinValue(0f);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setCenterAxisLabels(true);
        // With true as the second argument, exactly six labels are drawn on this axis.
        rightAxis.setLabelCount(6, true);
        rightAxis.setTextColor(getResources().getColor(R.color.text_color_normal_1));
        // The axis runs from 0 to just above the largest income. Lists that are empty or hold no
        // positive value get a maximum of 1, so the axis never has a zero range.
        float v1 = getMaxValue(list) * 1;
        float maxValue = v1 > 0 ? (float) (v1 + 0.001) : 1;
        rightAxis.setAxisMaxValue(maxValue);

        LineData lineData = new LineData();
        if (list != null && list.size() >= 1) {
            ArrayList<Entry> yVals2 = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                // Entry j sits at x = j, so the line lines up with bar j from configYLeftAxis.
                yVals2.add(new Entry(0 + j, list.get(j)));
            }
            LineDataSet set = new LineDataSet(yVals2, getString(R.string.earnings) );
            set.setColor(getResources().getColor(R.color.income));
            set.setDrawCircles(false);
            set.setCircleColor(getResources().getColor(R.color.income));
            set.setMode(LineDataSet.Mode.LINEAR);
            set.setDrawValues(true);
            set.setLineWidth(1.5f);
            set.setValueTextSize(10f);
            set.setValueTextColor(getResources().getColor(R.color.income));
            set.setHighLightColor(Color.TRANSPARENT);
            // Value labels are blanked and highlighting is off for the line, so highlights and
            // markers come from the bar set only.
            set.setValueFormatter(new com.github.mikephil.charting.formatter.IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                    return "";
                }
            });
            set.setHighlightEnabled(false);
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineData.addDataSet(set);
        }
        return lineData;
    }

    public void highlight(int type) {
        // Returns quietly until bars exist, so taps that arrive before the first chart are
        // ignored.
        if (mChart == null || yVals1 == null) {
            return;
        }
        lastSelect = type;
        // isToday compares periods at the subclass's granularity. In the current period, an index
        // past getNowTime clears any highlight instead of marking a future slot.
        if (!("0".equals(mDataType)) && isToday(calender.getTime()) && type > getNowTime()) {
            mChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);
        } else {
            // Indexes beyond the bar count are ignored, and the previous highlight stays.
            if (yVals1.size() > type) {
                // The two highlights share the bar's x and y and differ only in data index, 0 and
                // 1, so the combined chart highlights that x in both of its child data objects.
                com.github.mikephil.charting.highlight.Highlight[] h = new com.github.mikephil.charting.highlight.Highlight[2];
                BarEntry entry = yVals1.get(type);
                h[0] = new com.github.mikephil.charting.highlight.Highlight(entry.getX(), entry.getY(), 0, 0, 0, -1, YAxis.AxisDependency.LEFT);
                h[0].setDataIndex(0);
                h[1] = new com.github.mikephil.charting.highlight.Highlight(entry.getX(), entry.getY(), 0, 0, 0, -1, YAxis.AxisDependency.LEFT);
                h[1].setDataIndex(1);
                mChart.highlightValues(h);
            }
        }
    }

    private com.github.mikephil.charting.data.BarData configYLeftAxis(List<Float> list) {
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
                return df.format(value);
            }
        });
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
        leftAxis.setAxisMinValue(0f);
        leftAxis.setLabelCount(6, true);
        leftAxis.setTextColor(getResources().getColor(R.color.text_color_normal_1));
        // Same bound rule as the right axis: largest value plus 0.001, or 1 when no value is
        // positive.
        float maxValue = getMaxValue(list);
        float v = 1;
        maxValue = maxValue > 0 ? (float) (maxValue + 0.001) : v;
        leftAxis.setAxisMaxValue(maxValue);

        com.github.mikephil.charting.data.BarData barData;
        if (list != null && list.size() >= 1) {
            int i = list.size();
            // yVals1 is replaced only when there are bars. An empty list keeps the entries from
            // the previous chart.
            yVals1 = new ArrayList<BarEntry>();
            for (int j = 0; j < i; j++) {
                yVals1.add(new BarEntry(0 + j, list.get(j)));
            }
            com.github.mikephil.charting.data.BarDataSet set = new com.github.mikephil.charting.data.BarDataSet(yVals1, getString(R.string.energy));
            set.setColor(getResources().getColor(R.color.colorY));
            set.setValueTextColor(getResources().getColor(R.color.colorY));
            set.setValueTextSize(10f);
            set.setValueFormatter(new com.github.mikephil.charting.formatter.IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                    return "";
                }
            });
            set.setHighLightColor(getResources().getColor(R.color.energy_highlight));
            ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            barData = new com.github.mikephil.charting.data.BarData(dataSets);
            barData.setValueTextSize(10f);
            // Bars with five or more entries are 0.8 wide. Up to four entries, as in a short total
            // view, are only 0.2 wide so they do not spread across the chart.
            if (i > 4) {
                barData.setBarWidth(0.8f);
            } else {
                barData.setBarWidth(0.2f);
            }
        } else {
            barData = new com.github.mikephil.charting.data.BarData();
        }
        return barData;
    }

    /**
     * Starts at 0, so an empty list or one with only negative values returns 0. The axis code
     * above turns that into a maximum of 1.
     */
    public static float getMaxValue(List<Float> numbers) {
        float maxValue = 0;
        for (Float number : numbers) {
            maxValue = maxValue < number ? number : maxValue;
        }
        return maxValue;
    }

    @OnClick("btn_left")
    public void left() {
        // Steps back one period, then updates the header and arrows before fetching again. There
        // is no "0" branch, since refreshTime hides both arrows in that view.
        calender = getNextTime(calender, 1);
        refreshTime();
        if ("-1".equals(SessionManager.psKey)) {
            getCompensation();
        } else if ("3".equals(mDataType)) {
            onGetDay();
        } else if ("2".equals(mDataType)) {//month
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMM");
            String datetime2 = simpleDateFormat2.format(calender
                    .getTime());
            onGetOther("1", datetime2 + "01", datetime2 + getXAxisLength());
        } else if ("1".equals(mDataType)) {
            int year = calender.get(Calendar.YEAR);
            onGetOther("2", year + "01", year + "12");
        }

    }

    @OnClick("btn_right")
    public void right() {
        // Steps forward one period. refreshTime then hides this arrow again once the following
        // period would start in the future.
        calender = getNextTime(calender, 2);
        refreshTime();
        if ("-1".equals(SessionManager.psKey)) {
            getCompensation();
        } else if ("3".equals(mDataType)) {
            onGetDay();
        } else if ("2".equals(mDataType)) {
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMM");
            String datetime2 = simpleDateFormat2.format(calender
                    .getTime());
            onGetOther("1", datetime2 + "01", datetime2 + getXAxisLength());
        } else if ("1".equals(mDataType)) {
            int year = calender.get(Calendar.YEAR);
            onGetOther("2", year + "01", year + "12");
        }
    }

    /**
     * 刷新图标
     */
    public void refreshChart(List<Float> dataLeftColumnhart, List<Float> incomData, MarkerView markerView) {
        // An empty income list is filled with zeros so the line spans the elapsed time. In the
        // year view this gives month + 1 entries. In the month view it gives day of month
        // entries, for example 5 on the 5th. In the total view it gives one per energy value. The
        // list must be modifiable for these types.
        if (TextUtils.equals(mDataType, "1") && incomData.size() == 0) {
            int month = Calendar.getInstance().get(Calendar.MONTH);
            for (int i = 0; i <= month; i++) {
                incomData.add(0f);
            }
        }
        if (TextUtils.equals(mDataType, "2") && incomData.size() == 0) {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < day; i++) {
                incomData.add(0f);
            }
        }
        if (TextUtils.equals(mDataType, "0") && incomData.size() == 0) {

            for (int i = 0; i < dataLeftColumnhart.size(); i++) {
                incomData.add(0f);
            }
        }
        // The bar data is always added. The income line is added unless the station is "-1" with
        // income disabled, in which case the right axis is hidden as well.
        CombinedData combinedData = new CombinedData();
        combinedData.setData(configYLeftAxis(dataLeftColumnhart));
        if (DeviceUtils.isIncomeEnabled(getContext())) {
            mChart.getAxisRight().setEnabled(true);
            combinedData.setData(configYRightAxis(incomData));
        } else if ("-1".equals(SessionManager.psKey)) {
            mChart.getAxisRight().setEnabled(false);
        } else {
            mChart.getAxisRight().setEnabled(true);
            combinedData.setData(configYRightAxis(incomData));
        }
        // This is reached when the bar list was empty and no line was added.
        if (combinedData.getDataSetCount() == 0) {
            setNoDataChart();
            return;
        }

        // The x-axis bounds depend on combinedData's largest x, so the axis is set up only after
        // the data is known.
        StatisticsFragment.this.configXAxis(combinedData);
        markerView.setChartView(mChart); // For bounds control
        mChart.setMarker(markerView);
        mChart.setData(combinedData);
        // Left padding comes from the x300 dimension.
        mChart.setPadding((int) getResources().getDimension(panda.android.lib.R.dimen.x300), 0, 0, 0);
        mChart.invalidate();
        // Animates the x direction over 1000 ms.
        mChart.animateX(1000);
        // A saved selection is kept across refetches. Otherwise the subclass's default index is
        // selected in the strip.
        if (lastSelect == null) {
            lastSelect = getDefaultTime();
        }
        mContainTimes.select(lastSelect);


    }

    /**
     * Called on the main thread for each OpenSelectEvent. The selection is cleared so the default
     * index is used, and the data is fetched again for whichever view is active, including "0".
     */
    public void onEventMainThread(OpenSelectEvent event) {
        lastSelect = null;
        refreshTime();
        if ("-1".equals(SessionManager.psKey)) {
            getCompensation();
        } else if ("3".equals(mDataType)) {
            onGetDay();
        } else if ("2".equals(mDataType)) {
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMM");
            String datetime2 = simpleDateFormat2.format(calender
                    .getTime());
            onGetOther("1", datetime2 + "01", datetime2 + getXAxisLength());
        } else if ("1".equals(mDataType)) {
            int year = calender.get(Calendar.YEAR);
            onGetOther("2", year + "01", year + "12");
        } else if ("0".equals(mDataType)) {
            onGetOther("3", "" + calendarTime.get(Calendar.YEAR), "" + Calendar.getInstance().get(Calendar.YEAR));
        }
    }

    /**
     * 按天查询
     */
    public void onGetDay() {

        if (!NetworkUtil.isConnected()) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
        } else {
            NetworkErrorHandler.showLoading(getActivity());
            // The day's range runs from datetime2+"000000" to datetime2+"235959", with datetime2
            // being the yyyyMMdd form of calender.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");
            String datetime2 = simpleDateFormat2.format(calender
                    .getTime());
            PointMinute.Request request = new PointMinute.Request();
            request.setPs_key(SessionManager.psKey);
            request.setStart_time_stamp(datetime2 + "000000");
            request.setEnd_time_stamp(datetime2 + "235959");
            org.xutils.x.http().post(RepositoryCollection.pointMinute(request, getContext()), new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    parseCompensationResponse(result);
                }

                public void parseCompensationResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result_code = jsonObject.optString("result_code");

                        if ("E00003".equals(result_code) ||
                                result_code.equals("24")) {
                            Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                            SessionManager.clearSession();
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.putExtra("intent_account", SessionManager.getAccountInfo().getUser_account());
                            IntentUtil.startActivity(getContext(), intent);
                            exit();
                            EventBus.getDefault().post(new FinishModelEvent());
                        } else {
                            Gson gson = new Gson();
                            PointMinute data = gson.fromJson(jsonObject.toString(), PointMinute.class);
                            List<PointMinute.MinuteList> resultData = data.getResult_data();
                            // Labels are reloaded before dayNeaten because it sizes its lists from
                            // xAxisValue.
                            xAxisValue = getXAxisValue();
                            refreshX();
                            if (resultData == null || resultData.size() <= 0) {
                                setNoData();
                            } else {
                                ModelStatistics dataNeaten = dayNeaten(resultData);
                                if (dataNeaten != null && dataNeaten.getLeftData().size() > 0) {
                                    // The marker gets the formatted strings, with "--" for empty
                                    // slots, and no right-hand list, since the day view has no
                                    // income series.
                                    MarkerView markerView = getMarker(dataNeaten.getLeftNullData(), null, dataNeaten.getTimeData());
                                    // An empty income list leaves the day chart without the
                                    // right-axis fill.
                                    refreshChart(dataNeaten.getLeftUnitData(), new ArrayList<Float>(), markerView);
                                    setViewData(dataNeaten);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean b) {
                    Log.e("--", "---ex---1-" + ex.toString());
                    // Errors hide the loading indicator and show the empty chart. onFinished hides
                    // the indicator again, which only repeats that step.
                    NetworkErrorHandler.dismissLoading();
                    setNoData();
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    NetworkErrorHandler.dismissLoading();

                }
            });
        }

    }

    /**
     * 按月或年查询
     */
    public void onGetOther(String mType, final String mBeginDate, String mEndDate) {
        if (!NetworkUtil.isConnected()) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
        } else {
            NetworkErrorHandler.showLoading(getActivity());
            PointOther.Request request = new PointOther.Request();
            request.setPs_key(SessionManager.psKey);
            request.setStart_time(mBeginDate);
            request.setEnd_time(mEndDate);
            request.setQuery_type(mType);
            // The month view asks with data_type "2" and the others with "4". otherNeaten reads
            // get_$2 or get_$4 to match.
            if ("2".equals(mDataType)) {
                request.setData_type("2");
            } else {
                request.setData_type("4");
            }
            org.xutils.x.http().post(RepositoryCollection.pointOther(request, getContext()), new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    parseCompensationResponse(result);
                }

                public void parseCompensationResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result_code = jsonObject.optString("result_code");

                        if ("E00003".equals(result_code) ||
                                result_code.equals("24")) {
                            Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                            SessionManager.clearSession();
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.putExtra("intent_account", SessionManager.getAccountInfo().getUser_account());
                            IntentUtil.startActivity(getContext(), intent);
                            exit();
                            EventBus.getDefault().post(new FinishModelEvent());
                        } else {
                            Gson gson = new Gson();
                            PointOther mResult = gson.fromJson(jsonObject.toString(), PointOther.class);
                            PointOther.ResultDataBean resultData = mResult.getResult_data();
                            xAxisValue = getXAxisValue();
                            refreshX();
                            // The empty state is used only when both P1 and P805 are missing or
                            // empty. One of them alone is enough to draw a chart.
                            if (resultData == null || ((resultData.getP1() == null || resultData.getP1().size() <= 0) && (resultData.getP805() == null || resultData.getP805().size() <= 0))) {
                                setNoData();
                            } else {
                                ModelStatistics dataNeaten = otherNeaten(resultData);
                                if (dataNeaten != null && dataNeaten.getLeftData().size() > 0) {
                                    MarkerView markerView = getMarker(dataNeaten.getLeftNullData(), dataNeaten.getRightNullData(), dataNeaten.getTimeData());
                                    // When income is enabled, otherNeaten puts converted values in
                                    // leftData and leaves leftUnitData at zero. When it is
                                    // disabled, it is the other way round, so the list chosen here
                                    // is the one that holds converted values.
                                    if (DeviceUtils.isIncomeEnabled(getContext())) {
                                        refreshChart(dataNeaten.getLeftData(), dataNeaten.getRightData(), markerView);
                                    } else {
                                        refreshChart(dataNeaten.getLeftUnitData(), dataNeaten.getRightData(), markerView);
                                    }
                                    setViewData(dataNeaten);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean b) {
                    Log.e("--", "---ex--2--" + ex.toString());
                    NetworkErrorHandler.dismissLoading();
                    setNoData();
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    NetworkErrorHandler.dismissLoading();
                }
            });
        }
    }

    /**
     * 处理 - 按月或年数据
     */
    public ModelStatistics otherNeaten(PointOther.ResultDataBean bean) {
        // Each timestamp is parsed with getTimeFormmat and reformatted with getFormmat, and the
        // result is read as an int that gives the entry's slot.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(getTimeFormmat());          //取出时分
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(getFormmat());         //转成int类型
        ModelStatistics data = new ModelStatistics();
        List<Float> leftData = new ArrayList<>();
        List<Float> leftUnitData = new ArrayList<>();
        List<String> leftNullData = new ArrayList<>();
        List<Float> rightData = new ArrayList<>();
        List<String> rightNullData = new ArrayList<>();
        List<String> timeData = new ArrayList<>();
        // One slot is prepared per label with 0 and "--", so periods with no reading still show an
        // entry. Marker times are the header text plus a two-digit index, for example "-05" for
        // slot 5. The "0" view uses the label itself.
        for (int j = 1; j < xAxisValue.length + 1; j++) {
            if (!"0".equals(mDataType)) {
                timeData.add(TimeUtil.dateToString(calender.getTime(), getTimeIntervalTextFormmat()) + "-" + String.format(Locale.getDefault(), "%02d", j));
            } else {
                timeData.add(xAxisValue[j - 1]);
            }
            leftData.add(0f);
            leftUnitData.add(0f);
            rightData.add(0f);
            leftNullData.add("--");
            rightNullData.add("--");
        }
        List<Float> leftList = new ArrayList<>();
        List<Integer> leftListTime = new ArrayList<>();
        if (bean.getP1() != null && bean.getP1().size() > 0) {
            List<PointOther.ResultDataBean.P1Bean> p1 = bean.getP1();
            for (int j = 0; j < p1.size(); j++) {
                if ("2".equals(mDataType)) {
                    // The month view reads get_$2 and the other views read get_$4, matching the
                    // data_type sent in onGetOther.
                    leftList.add(NumberFormatUtils.toFloat(p1.get(j).get_$2()));
                } else {
                    leftList.add(NumberFormatUtils.toFloat(p1.get(j).get_$4()));
                }
                try {
                    // On a parse failure the recorded position is 0.
                    leftListTime.add(Integer.parseInt(simpleDateFormat2.format(simpleDateFormat1.parse(p1.get(j).getTime_stamp()))));
                } catch (ParseException e) {
                    e.printStackTrace();
                    leftListTime.add(0);
                }
            }
            for (int j = 0; j < leftListTime.size(); j++) {
                if (DeviceUtils.isIncomeEnabled(getContext())) {
                    UnitModel unitModel = UnitConverter.convertEnergy((float) leftList.get(j), getContext());
                    if (!"0".equals(mDataType)) {
                        // Outside the "0" view, positions start at 1, so a reading at position 5
                        // fills index 4. The "0" view fills slots in response order.
                        leftData.set((leftListTime.get(j)) - 1, NumberFormatUtils.toFloat(unitModel.getValue()));
                        // "--" is replaced only when the reading for this view is non-null, so the
                        // marker shows a missing reading differently from a real value.
                        if (("2".equals(mDataType) && bean.getP1().get(j).get_$2() != null)
                                || ("1".equals(mDataType) && bean.getP1().get(j).get_$4() != null))
                            leftNullData.set((leftListTime.get(j)) - 1, NumberFormatUtils.formatValue(unitModel.getValue()));
                    } else {
                        leftData.set(j, NumberFormatUtils.toFloat(unitModel.getValue()));
                        if (bean.getP1().get(j).get_$4() != null)
                            leftNullData.set(j, NumberFormatUtils.formatValue(unitModel.getValue()));
                    }
                    // Each converted reading sets the unit, so the unit of the last reading is the
                    // one stored.
                    data.setUnit(unitModel.getUnit());
                } else {
                    UnitModel unitModel = UnitConverter.convertEnergyUnit(leftList.get(j), getContext());
                    if (!"0".equals(mDataType)) {
                        leftData.set((leftListTime.get(j)) - 1, leftList.get(j));
                        leftUnitData.set((leftListTime.get(j)) - 1, NumberFormatUtils.toFloat(unitModel.getValue()));
                        if (("2".equals(mDataType) && bean.getP1().get(j).get_$2() != null)
                                || ("1".equals(mDataType) && bean.getP1().get(j).get_$4() != null))
                            leftNullData.set((leftListTime.get(j)) - 1, NumberFormatUtils.formatValue(unitModel.getValue()));
                    } else {
                        leftData.set(j, leftList.get(j));
                        leftUnitData.set(j, NumberFormatUtils.toFloat(unitModel.getValue()));
                        if (bean.getP1().get(j).get_$4() != null)
                            leftNullData.set(j, NumberFormatUtils.formatValue(unitModel.getValue()));
                    }
                    // On this path leftData keeps raw values and leftUnitData gets the converted
                    // ones.
                    data.setUnit(unitModel.getUnit());
                }
            }
        } else {
            data.setLeftNull(true);
        }
        List<Float> rightList = new ArrayList<>();
        List<Integer> rightListTime = new ArrayList<>();
        if (bean.getP805() != null && bean.getP805().size() > 0) {
            List<PointOther.ResultDataBean.P805Bean> p805 = bean.getP805();
            for (int j = 0; j < p805.size(); j++) {
                if ("2".equals(mDataType)) {
                    rightList.add(NumberFormatUtils.toFloat(p805.get(j).get_$2()));
                } else {
                    rightList.add(NumberFormatUtils.toFloat(p805.get(j).get_$4()));
                }
                try {
                    rightListTime.add(Integer.parseInt(simpleDateFormat2.format(simpleDateFormat1.parse(p805.get(j).getTime_stamp()))));
                } catch (ParseException e) {
                    e.printStackTrace();
                    rightListTime.add(0);
                }
            }
            for (int j = 0; j < rightListTime.size(); j++) {
                if (!"0".equals(mDataType)) {
                    // Income readings use the same slot rule as energy, but are stored without
                    // unit conversion.
                    rightData.set((rightListTime.get(j)) - 1, rightList.get(j));
                    if (("2".equals(mDataType) && p805.get(j).get_$2() != null)
                            || ("1".equals(mDataType) && p805.get(j).get_$4() != null))
                        rightNullData.set((rightListTime.get(j)) - 1, NumberFormatUtils.formatValue(rightList.get(j) + ""));
                } else {
                    rightData.set(j, rightList.get(j));
                    if (p805.get(j).get_$4() != null)
                        rightNullData.set(j, NumberFormatUtils.formatValue(rightList.get(j) + ""));
                }

            }
        } else {
            data.setRightNull(true);
        }
        // For the current month or year, the income line is cut to the part that has passed: on
        // the 10th it keeps 10 entries, and with MONTH 2 it keeps 3. subList returns a view of
        // rightData, not a copy.
        List<Float> weather = rightData;
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if ("2".equals(mDataType) && isToday(calender.getTime()) && weather.size() > dayOfMonth) {
            weather = weather.subList(0, dayOfMonth);
        }

        int monthOfYear = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if ("1".equals(mDataType) && isToday(calender.getTime()) && weather.size() > monthOfYear) {
            weather = weather.subList(0, monthOfYear);

        }
        data.setLeftUnitData(leftUnitData);
        data.setLeftData(leftData);
        data.setLeftNullData(leftNullData);
        data.setRightData(weather);
        data.setRightNullData(rightNullData);
        data.setTimeData(timeData);
        return data;
    }

    /**
     * 处理 -- 按天数据
     *
     * @param bean
     * @return
     */
    private ModelStatistics dayNeaten(List<PointMinute.MinuteList> bean) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(getTimeFormmat());        //取出时分
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(getFormmat());          //转成int类型
        ModelStatistics data = new ModelStatistics();
        List<Float> leftData = new ArrayList<>();
        List<Float> leftUnitData = new ArrayList<>();
        List<String> leftNullData = new ArrayList<>();
        List<String> timeData = new ArrayList<>();
        // Marker times are the index followed by ":00", for example "7:00" for slot 7.
        for (int i = 0; i < xAxisValue.length; i++) {
            timeData.add(i + ":00");
            leftData.add(0f);
            leftUnitData.add(0f);
            leftNullData.add("--");
        }
        List<Float> list = new ArrayList<>();
        List<Integer> listTime = new ArrayList<>();
        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                list.add(NumberFormatUtils.toFloat(bean.get(i).getP24()));
                try {
                    // Unlike otherNeaten, the formatted position is used as the index directly,
                    // with no offset of one.
                    listTime.add(Integer.parseInt(simpleDateFormat2.format(
                            simpleDateFormat1.parse(bean.get(i).getTime_stamp()))));
                } catch (ParseException e) {
                    e.printStackTrace();
                    listTime.add(0);
                }
            }
            for (int i = 0; i < listTime.size(); i++) {
                UnitModel unitModel = UnitConverter.convertPower(list.get(i), getContext());
                leftUnitData.set(listTime.get(i), NumberFormatUtils.toFloat(unitModel.getValue()));
                leftData.set(listTime.get(i), list.get(i));
                // As in otherNeaten, "--" is replaced only when the P24 reading is non-null.
                if (bean.get(i).getP24() != null)
                    leftNullData.set(listTime.get(i), NumberFormatUtils.formatValue(unitModel.getValue()));
            }
        }
        List<Float> weather = leftData;
        // For today, leftData is cut to HOUR_OF_DAY + 1 entries, 15 at hour 14, but leftUnitData
        // keeps every slot, and onGetDay charts leftUnitData.
        if (isToday(calender.getTime())) {
            weather = weather.subList(0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1);
        }
        data.setLeftUnitData(leftUnitData);
        data.setLeftData(weather);
        data.setLeftNullData(leftNullData);
        data.setTimeData(timeData);
        return data;
    }

    /**
     * 填入需要展示的view的值
     */
    protected void setViewData(ModelStatistics data) {
    }

    /**
     * 自定义 筛选框
     *
     * @param leftNullData
     * @param time
     * @return
     */
    public MarkerView getMarker(List<String> leftNullData, List<String> rightNullData, List<String> time) {
        // The marker is given the time strip and mDataType as well as the per-slot texts.
        return new MyMarker(getActivity(), leftNullData, rightNullData, time, mContainTimes, mDataType);
    }

    /**
     * 自定义 筛选框
     *
     * @param result
     * @param time
     * @return
     */
    public MarkerView getMarkerView(StationHistoryNetResultInfo result, String time, String[] xAxisValue) {
        return new MyMarkerView(getActivity(), result, time, xAxisValue, mContainTimes, mDataType);
    }

    /**
     * 设置空时图表
     */
    protected void setNoData() {
        // The day view resets only the left legend. The other views also reset the right legend,
        // whose label depends on psKey, and clear both format fields through setNullData.
        if ("3".equals(mDataType)) {
            mShowLeftLegend.setText(getString(R.string.I18N_COMMON_NORMAL_POWER) + "：--");
        } else {
            mShowLeftLegend.setText(getString(R.string.energy) + "：--");
            if ("-1".equals(SessionManager.psKey)) {
                mShowRightLegend.setText(getString(R.string.income) + "：--");
            } else {
                mShowRightLegend.setText(getString(R.string.I18N_COMMON_EQUIVALENT_HOUR) + "：--");
            }
            setNullData(tv_format_energy);
            setNullData(tv_format_income);
        }
        onRefresh();
        setNoDataChart();

    }

    protected void setNoDataChart() {
        // Makes the next strip tap be stored instead of highlighted, since the cleared chart has
        // no bars.
        isNullData = true;
        mChart.setData(null);
        mChart.invalidate();
        if ("0".equals(mDataType)) {
            // In the "0" view the strip is replaced by a single item showing calender's year,
            // which is then selected.
            mContainTimes.updateContain(getActivity().getLayoutInflater(), R.layout.item_all,
                    new String[]{calender.get(Calendar.YEAR) + ""},
                    (int) getResources().getDimension(panda.android.lib.R.dimen.x112),
                    (int) getResources().getDimension(panda.android.lib.R.dimen.y56), 0);
            mContainTimes.select(0);
        } else {
            if (lastSelect == null) {
                lastSelect = getDefaultTime();
            }
            mContainTimes.select(lastSelect);
        }

    }

    /**
     * 刷新x轴时间
     */
    private void refreshX() {
        onRefresh();
        mBtnLeft.setVisibility(View.VISIBLE);
        mBtnRight.setVisibility(View.VISIBLE);
        if (!"0".equals(mDataType)) {
            // This local variable hides the timeInfo field, so refreshX changes only the header
            // text and leaves the text used by getMarkerView as it was.
            String timeInfo = TimeUtil.dateToString(calender.getTime(), getTimeIntervalTextFormmat());
            mShowTimeInterval.setText(timeInfo);
            if (getNextTime((Calendar) calender.clone(), 2).before(Calendar.getInstance())) {
                mBtnRight.setVisibility(View.VISIBLE);
            } else {
                mBtnRight.setVisibility(View.INVISIBLE);
            }
            setBtn();
        } else {
            mBtnLeft.setVisibility(View.INVISIBLE);
            mBtnRight.setVisibility(View.INVISIBLE);
            // Unlike refreshTime, the "0" header here is the total label from resources.
            mShowTimeInterval.setText(getString(R.string.I18N_COMMON_TOTAL3));
        }
    }

    /**
     * ui
     */
    protected void onRefresh() {
        // Only the "-1" station ties the right legend to the income setting. The other branch
        // shows both legends either way and labels the right value as equivalent hours.
        if ("-1".equals(SessionManager.psKey)) {
            tv_income.setText(getString(R.string.income));
            if (DeviceUtils.isIncomeEnabled(getContext())) {
                mShowRightLegend.setVisibility(View.VISIBLE);
                show_legend.setVisibility(View.VISIBLE);
            } else {
                mShowRightLegend.setVisibility(View.INVISIBLE);
                show_legend.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_income.setText(getString(R.string.I18N_COMMON_EQUIVALENT_HOUR));
            if (DeviceUtils.isIncomeEnabled(getContext())) {
                mShowRightLegend.setVisibility(View.VISIBLE);
                show_legend.setVisibility(View.VISIBLE);
            } else {
                mShowRightLegend.setVisibility(View.VISIBLE);
                show_legend.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * dialog
     *
     * @param context
     * @return
     */
    @SuppressWarnings("hiding")
    protected Dialog getInstallInfoDlg(final Context context, String energyString) {
        // Builds the calculator dialog and stores it in the dialog field for onDestroy. The caller
        // shows it.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.box_calculate, null);
        dialog = new Dialog(context, R.style.customDialog);
        final EditText energyEdt = (EditText) dialogView.findViewById(R.id.energy_edt);
        // An empty energy value starts the field at "0".
        if (NumberFormatUtils.isEmpty(energyString)) {
            energyEdt.setText("0");
        } else {
            energyEdt.setText(energyString);
        }
        energyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Three rules apply to both fields. More than two decimals are cut, so "1.234"
                // becomes "1.23"; a leading "." becomes "0." with the cursor after it; a leading
                // "0" followed by a digit collapses to "0". setText here triggers the watcher
                // again, but the new text already obeys the rules, so nothing more changes.
                String incomeStr = s.toString();
                if (incomeStr.contains(".")) {
                    int length = s.length() - 1 - s.toString().indexOf(".");
                    if (length > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        energyEdt.setText(s);
                        energyEdt.setSelection(s.length());
                    }
                }
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    energyEdt.setText(s);
                    energyEdt.setSelection(2);
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        energyEdt.setText(s.subSequence(0, 1));
                        energyEdt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        final EditText priceEdt = (EditText) dialogView.findViewById(R.id.price_edt);
        // Focus starts on the price field.
        priceEdt.requestFocus();
        priceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String incomeStr = s.toString();
                if (incomeStr.contains(".")) {
                    int length = s.length() - 1 - s.toString().indexOf(".");
                    if (length > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        priceEdt.setText(s);
                        priceEdt.setSelection(s.length());
                    }
                }
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    priceEdt.setText(s);
                    priceEdt.setSelection(2);
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        priceEdt.setText(s.subSequence(0, 1));
                        priceEdt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final TextView mTvIncome = (TextView) dialogView.findViewById(R.id.total_income);
        dialogView.findViewById(R.id.btn_submit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String priceStr = priceEdt.getText().toString().trim();
                        String energyStr = energyEdt.getText().toString().trim();
                        // Price is checked before energy, so only one message appears at a time.
                        if (TextUtils.isEmpty(priceStr)) {
                            DevUtil.showInfo(context, getString(R.string.I18N_COMMON_DDSY_TIPS));
                        } else if (TextUtils.isEmpty(energyStr)) {
                            DevUtil.showInfo(context, getString(R.string.I18N_COMMON_ENERGY_TIPS));
                        } else {
                            // A trailing dot left by the watchers is removed before the numbers
                            // are read, so "12." is read as "12".
                            if (priceStr.endsWith(".")) {
                                priceStr = priceStr.substring(0, priceStr.length() - 1);
                            }
                            if (energyStr.endsWith(".")) {
                                energyStr = energyStr.substring(0, energyStr.length() - 1);
                            }
                            // The income is price times energy, worked out with CalcUtil.multiply
                            // and then formatted as an amount.
                            String value = NumberFormatUtils.formatAmount(String.valueOf(CalcUtil.multiply(
                                    NumberFormatUtils.toNumber(priceStr), NumberFormatUtils.toNumber(energyStr))));
                            mTvIncome.setText(value);
                        }
                    }
                });
        dialogView.findViewById(R.id.close_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        return dialog;
    }

    public boolean isToday(Date d) {
        // Formats both dates with the subclass's header pattern, so this means "same period as
        // now": with a month pattern, any day of the current month counts.
        SimpleDateFormat df = new SimpleDateFormat(getTimeIntervalTextFormmat(), Locale.getDefault());//格式化时间
        return df.format(d).equals(df.format(new Date()));
    }

    protected boolean isShowCalculate() {
        return DeviceUtils.hasPermission("800900110103");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreateView, then dismisses the calculator dialog if it
        // is still on screen.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
