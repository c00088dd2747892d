/*
 * Shows one day's power curve for a station as an hourly line chart, filling in the hooks of
 * StatisticsFragment: it supplies the 24 hour labels, day-by-day stepping and date formats, builds
 * the chart data in configYLeftAxis, and keeps the built entries so highlight can mark the hour
 * the user selects. The selected day lives in calender and the earliest allowed day in
 * calendarTime; setBtn, getNextTime and the date picker all work on these two. When a selection
 * event arrives, it also posts a real-time power request and writes the reply into the two value
 * fields, logging out when the server reports an invalid session.
 */
package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.elmelin.householdpowerplants.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.MyDayMarkerView;
import panda.app.householdpowerplants.control.OpenSelectEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.CompensationResponseBean;
import panda.app.householdpowerplants.model.ModelStatistics;
import panda.app.householdpowerplants.model.RealTimePowerBean;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.StationHistoryNetResultInfo;
import panda.app.householdpowerplants.model.StationModel;
import panda.app.householdpowerplants.model.UnitModel;
import panda.app.householdpowerplants.utils.DataViewUtils;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NumberFormatUtils;
import panda.app.householdpowerplants.utils.UnitConverter;

public class DayStatisticsFragment extends StatisticsFragment {
    /**
     * Twenty-four labels, "0" to "23"; they serve as x-axis labels and set the axis length, and
     * getXAxisTime parses them back into hours.
     */
    protected final String[] mHours = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
            "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
    /**
     * Rebuilt by initTimePicker on every showTime call.
     */
    private TimePickerView pvTime;

    /**
     * Each value field is shown only when DeviceUtils.hasPrivilege accepts its code; the else
     * branches set VISIBLE explicitly, so a field hidden earlier comes back.
     */
    private void privileges(){
        if (!DeviceUtils.hasPrivilege("800900110101")) {
            tv_format_energy.setVisibility(View.GONE);
        }else {
            tv_format_energy.setVisibility(View.VISIBLE);
        }

        if (!DeviceUtils.hasPrivilege("800900110102")) {
            tv_format_income.setVisibility(View.GONE);
        }else {
            tv_format_income.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The data type is set before the base class builds the view; afterwards both value fields
        // get "--" placeholders until data arrives.
        mDataType = "3";
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        privileges();
        setNullData(tv_format_energy);
        setNullData(tv_format_income);
        return rootView;
    }

    @Override
    protected void onRefresh() {
        // The day view shows only the left legend; the right legend and show_legend are hidden
        // with INVISIBLE, so they keep their space.
        mShowLeftLegend.setVisibility(View.VISIBLE);
        mShowRightLegend.setVisibility(View.INVISIBLE);
        show_legend.setVisibility(View.INVISIBLE);

    }

    @Override
    protected int getDefaultTime() {
        // The current hour (0–23) becomes the default selection when refreshChart finds nothing
        // selected yet.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    @Override
    protected String[] getXAxisValue() {
        return mHours;
    }

    @Override
    public
    @NonNull
    XAxis configXAxis(CombinedData lineData) {
        XAxis xAxis = super.configXAxis(lineData);
        // The axis starts at hour 0 and aims for 12 labels, but the count is not forced, so the
        // chart may draw fewer; refreshChart then caps the axis at 24.
        xAxis.setAxisMinValue(0f);
        xAxis.setLabelCount(12, false);
        return xAxis;
    }

    @Override
    protected Calendar getNextTime(Calendar time, int direction) {
        // Moves the given calendar in place by one day: direction 1 steps back and any other value
        // steps forward. Day values of 0 or past the month's end roll over through Calendar's
        // default leniency, so stepping back from the 1st lands on the last day of the previous
        // month.
        int day = time.get(Calendar.DATE);
        if (direction == 1) {
            day--;
            time.set(Calendar.DATE, day);
        } else {
            day++;
            time.set(Calendar.DATE, day);
        }
        return time;
    }

    @Override
    protected void setBtn() {
        final int timeYear = calendarTime.get(Calendar.YEAR);
        final int timeMonth = calendarTime.get(Calendar.MONTH);
        final int timeDate = calendarTime.get(Calendar.DATE);
        final int year = calender.get(Calendar.YEAR);
        final int month = calender.get(Calendar.MONTH);
        final int date = calender.get(Calendar.DATE);
        // The back button shows only when the selected day (calender) is strictly later than
        // calendarTime, compared by year, then month, then day; on the same day or an earlier one
        // it is hidden. The time of day is ignored.
        if (year > timeYear) {
            mBtnLeft.setVisibility(View.VISIBLE);
        } else if (year == timeYear) {
            if (month > timeMonth) {
                mBtnLeft.setVisibility(View.VISIBLE);
            } else if (month == timeMonth) {
                if (date > timeDate) {
                    mBtnLeft.setVisibility(View.VISIBLE);
                } else {
                    mBtnLeft.setVisibility(View.INVISIBLE);
                }
            } else {
                mBtnLeft.setVisibility(View.INVISIBLE);
            }
        } else {
            mBtnLeft.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected String getXAxisUnit() {
        return "";
    }

    @Override
    protected String getTimeIntervalTextFormmat() {
        // Date-only text for the interval label; the next two patterns give a full timestamp and
        // the bare hour.
        return "yyyy-MM-dd";
    }

    @Override
    protected String getTimeFormmat() {
        return "yyyyMMddHHmmss";
    }

    @Override
    protected String getFormmat() {
        return "H";
    }

    @Override
    protected int getXAxisLength() {
        return mHours.length;
    }

    @Override
    protected void setData(StationHistoryNetResultInfo stationHistoryNetResultInfo,
                           CompensationResponseBean compensationResponseBean) {
        super.setData(stationHistoryNetResultInfo, compensationResponseBean);
        // After the base class has filled the chart, the legend takes its unit from the history
        // result. Both value fields are then filled from the session's station: current power goes
        // into tv_format_energy and design power into tv_format_income.
        if (stationHistoryNetResultInfo != null && stationHistoryNetResultInfo.getHistory() != null) {
            mShowLeftLegend.setText(getString(R.string.I18N_COMMON_NORMAL_POWER) + "：" + stationHistoryNetResultInfo.getHistory().getActual_power_unit(getActivity()));
        }
        StationModel stationModel = SessionManager.getStation();
        if (stationModel != null) {

            setDataValue(tv_format_energy, NumberFormatUtils.format(stationModel.getCurr_power().getValue()), stationModel.getCurr_power().getUnit());
            setDataValue(tv_format_income, NumberFormatUtils.format(stationModel.getDesign_power().getValue()), stationModel.getDesign_power().getUnit());

        }
    }

    @Override
    protected void setViewData(ModelStatistics modelStatistics) {

        // A fixed kW unit here, where setData reads the unit from the history result.
        mShowLeftLegend.setText(getString(R.string.I18N_COMMON_NORMAL_POWER) + "：" + getString(R.string.I18N_COMMON_KW));
    }

    @Override
    protected Calendar getXAxisTime(String name) {
        // The hour is set on today's date, keeping the current minutes and seconds, whatever day
        // is selected; this is why configYLeftAxis compares against now only when the selected day
        // is today.
        Calendar selectTime = (Calendar) Calendar.getInstance().clone();
        selectTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(name));
        return selectTime;
    }

    @Override
    public void refreshChart(List<Float> y1Value, List<Float> y2Value, MarkerView markerView) {
        // Only the left axis is used. When configYLeftAxis yields no data set because there are no
        // values, the chart is cleared. Otherwise the x axis is capped at 24, the marker is
        // attached, the data is drawn with a one-second animation, and the saved hour (the current
        // hour the first time) is selected again in the time strip.
        CombinedData data = new CombinedData();
        data.setData(configYLeftAxis(y1Value));

        mChart.getAxisRight().setEnabled(false);
        if (data.getDataSetCount() == 0) {
            mChart.setData(null);
            mChart.invalidate();
        } else {
            XAxis xAxis = configXAxis(data);
            xAxis.setAxisMaxValue(24f);
            markerView.setChartView(mChart);
            mChart.setMarker(markerView);

            mChart.setData(data);
            mChart.invalidate();
            mChart.animateX(1000);
            if (lastSelect == null) {
                lastSelect = getDefaultTime();
            }
            mContainTimes.select(lastSelect);
        }
    }

    /**
     * Points from the last configYLeftAxis call; highlight looks them up by hour index, so it does
     * nothing before the first chart build.
     */
    private ArrayList<Entry> entries;

    public LineData configYLeftAxis(List<Float> yValue1) {
        if (mBtnRight.getVisibility() != View.VISIBLE) {
            // For today, drop the hours that lie in the future
            List<Float> tempY1ls = new ArrayList<>();
            // Values stop at the first future hour. For example, at 14:30 today hour 14 maps to
            // about 14:30, which is not after now, so it is kept; hour 15 maps to 15:30 and ends
            // the loop, leaving 15 values. On any other day the isToday check fails and all values
            // pass.
            for (int i = 0; i < yValue1.size(); i++) {
                Calendar mnow = getXAxisTime(xAxisValue[i]);
                if (isToday(calender.getTime()) && mnow.after(Calendar.getInstance()))
                    break;
                tempY1ls.add(yValue1.get(i));
            }
            yValue1 = tempY1ls;
        }
        YAxis leftAxis = mChart.getAxisLeft();
        // Axis labels use digit grouping and two decimals, e.g. 1234.5 shows as 1,234.50 in an
        // English locale.
        leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                DecimalFormat format = new DecimalFormat("###,###,###,##0.00");
                return format.format(value);
            }
        });
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        float yMax = getMaxValue(yValue1);

        // The axis top sits just above the largest value, e.g. yMax 3.2 gives 3.201; when no value
        // is above 0 the axis runs from 0 to 1, so an all-zero day still has a range. Six labels
        // are forced, spaced evenly from 0 to the top.
        leftAxis.setAxisMaxValue(yMax > 0 ? (float) (yMax + 0.001) : 1);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setLabelCount(6, true);
        leftAxis.setTextColor(getResources().getColor(R.color.text_color_normal_1));
        LineData lineDatas = new LineData();
        if (yValue1 != null && yValue1.size() >= 1) {
            entries = new ArrayList<>();
            for (int i = 0; i < yValue1.size(); i++) {
                // Each value's x is its list index, so entry i stands for hour i, and a shortened
                // list for today ends at the current hour.
                entries.add(new Entry((float) i + 0, yValue1.get(i)));
            }
            LineDataSet mLineDataSet = new LineDataSet(entries, getString(R.string.I18N_COMMON_NORMAL_POWER));
            mLineDataSet.setColor(getResources().getColor(R.color.income));
            mLineDataSet.setLineWidth(2.5f);
            mLineDataSet.setDrawCircles(false);
            mLineDataSet.setCircleColor(getResources().getColor(R.color.income));
            mLineDataSet.setHighLightColor(0);
            mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
            mLineDataSet.setDrawValues(true);
            mLineDataSet.setValueTextSize(10f);
            mLineDataSet.setValueTextColor(getResources().getColor(R.color.income));
            mLineDataSet.setValueFormatter(new com.github.mikephil.charting.formatter.IValueFormatter() {
                @Override
                public String getFormattedValue(float v, Entry entry, int i, com.github.mikephil.charting.utils.ViewPortHandler viewPort) {
                    // Values are drawn, but as empty text, so no numbers appear on the line.
                    return "";
                }
            });
            mLineDataSet.setDrawFilled(true);
            mLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDatas.addDataSet(mLineDataSet);
        }
        return lineDatas;
    }

    @Override
    public void highlight(int time) {
        // The hour is remembered so that refreshChart can select it again. For today, an hour
        // later than now clears any highlight; otherwise the entry at that index is highlighted if
        // it exists, and an hour beyond the entries changes nothing.
        if (mChart != null && entries != null) {
            lastSelect = time;
            if (isToday(calender.getTime()) && time > getNowTime()) {
                mChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);
            } else if (entries.size() > time) {
                com.github.mikephil.charting.highlight.Highlight[] mHighlights = new com.github.mikephil.charting.highlight.Highlight[1];
                Entry entry = entries.get(time);
                // The highlight takes the entry's x and y on data set 0 of the left axis;
                // setDataIndex(0) points at the line data, the only data that refreshChart adds to
                // the CombinedData.
                mHighlights[0] = new com.github.mikephil.charting.highlight.Highlight(entry.getX(), entry.getY(), 0f, 0f, 0, -1,
                        YAxis.AxisDependency.LEFT);
                mHighlights[0].setDataIndex(0);
                mChart.highlightValues(mHighlights);
            }
        }
    }

    @Override
    protected int getNowTime() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    @Override
    public MarkerView getMarkerView(StationHistoryNetResultInfo info, String dataType, String[] yValues) {
        // The marker gets the hourly value strings and the time strip; the dataType argument is
        // not passed on.
        return new MyDayMarkerView(getContext(), info, "", yValues, mContainTimes);
    }

    private void initTimePicker() {

        Calendar selectedDate = Calendar.getInstance();
        // The picker is rebuilt on every click. It opens on the selected date (calender), and its
        // range runs from calendarTime to now.
        selectedDate.set(calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));

        Calendar startDate = Calendar.getInstance();
        startDate.set(calendarTime.get(Calendar.YEAR), calendarTime.get(Calendar.MONTH), calendarTime.get(Calendar.DAY_OF_MONTH));

        // A fresh Calendar means the range ends at the current moment, so later days cannot be
        // picked.
        Calendar endDate = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date becomes the selected day, the interval text is refreshed, and
                // data is reloaded: through getCompensation when psKey is "-1", otherwise through
                // onGetDay.
                calender.setTime(date);
                refreshTime();
                mDataType = "3";
                if ("-1".equals(SessionManager.psKey)) {
                    getCompensation();
                } else {
                    onGetDay();
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCyclic(false)
                .setSubmitColor(0xFFF47920)
                .setCancelColor(0xFFF47920)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView((ViewGroup) null)
                .build();
    }


    @OnClick("show_time_interval")
    public void showTime(View v) {
        initTimePicker();
        if (pvTime != null)
            pvTime.show(v);
    }

    @Override
    public void onEventMainThread(OpenSelectEvent event) {
        super.onEventMainThread(event);
        // The request is skipped when uuid is empty, "-1" or the literal text "null".
        if (!"null".equals(SessionManager.uuid) && !TextUtils.isEmpty(SessionManager.uuid) && !"-1".equals(SessionManager.uuid)) {
            getP24();
        }
    }


    private void getP24() {
        RealTimePowerBean.Request request = new RealTimePowerBean.Request();
        request.setUuid(SessionManager.uuid);
        // The post runs asynchronously and the reply is handled in the callback; errors are only
        // logged, and cancellation and completion do nothing.
        org.xutils.x.http().post(RepositoryCollection.realTimePowerBean(request, getContext()), new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseRealTimeResponse(result);
            }

            public void parseRealTimeResponse(String result) {

                // A reply that is not valid JSON throws JSONException, which is only printed, so
                // the value fields keep what they showed.
                try {
                    JSONObject object = new JSONObject(result);
                    // optString returns "" when the code is missing, so code.equals cannot meet
                    // null, and a reply without a code goes on to the normal parse.
                    String code = object.optString("result_code");
                    if ("E00003".equals(code) || code.equals("24")) {
                        // Session no longer valid: log out and go back to the login screen
                        Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                        SessionManager.logout();
                        Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                        // The saved login, kept after logout, fills in the login screen's account.
                        loginIntent.putExtra("intent_account", SessionManager.getSavedLogin().getUser_account());
                        IntentUtil.startActivity(getContext(), loginIntent);
                        exit();
                        de.greenrobot.event.EventBus.getDefault().post(new FinishModelEvent());
                    } else {
                        RealTimePowerBean bean = new Gson().fromJson(object.toString(), RealTimePowerBean.class);
                        setView(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("-day-", "---ex----" + ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setView(RealTimePowerBean bean) {
        // A missing or empty P24 shows "--"; otherwise the number goes through
        // UnitConverter.convertPower, which supplies the value and unit shown.
        if (bean.getResult_data() == null || NumberFormatUtils.isEmpty(bean.getResult_data().getP24())) {
            setNullData(tv_format_energy);
        } else {
            UnitModel unitModel = UnitConverter.convertPower(NumberFormatUtils.toNumber(bean.getResult_data().getP24()), getContext());
            setDataValue(tv_format_energy, NumberFormatUtils.format(unitModel.getValue()), unitModel.getUnit());
        }
        // Without a property list, the tv_format_income field keeps its earlier content.
        if (bean.getResult_data() == null || bean.getResult_data().getDevicePropertyValueList() == null || bean.getResult_data().getDevicePropertyValueList().size() <= 0) {
            return;
        }
        List<RealTimePowerBean.ResultDataBean.devicePropertyValueListBean> list = bean.getResult_data().getDevicePropertyValueList();
        for (int i = 0; i < list.size(); i++) {
            // Property 202 feeds the installed power field
            if (202 == list.get(i).getProperty_code()) {
                // Only the first entry with code 202 counts, and an empty value there shows "--";
                // if no entry has code 202, the field is left unchanged.
                String model = list.get(i).getProperty_value();
                if (NumberFormatUtils.isEmpty(model)) {
                    setNullData(tv_format_income);
                    return;
                }
                UnitModel unitModel = UnitConverter.convertPower(NumberFormatUtils.toNumber(model), getContext());
                setDataValue(tv_format_income, NumberFormatUtils.format(unitModel.getValue()), unitModel.getUnit());
                return;
            }
        }
    }

    @Override
    protected void setNullData(TextView v) {
         // The placeholder "--" fills both the value and the unit.
         setDataValue(v, "--", "--");
    }

    private void setDataValue(TextView v, String value, String unit) {
        // The label is chosen by view id: tv_format_energy is shown as real-time power and
        // tv_format_income as installed power. Tablets use showSplitValue and phones use
        // showValue; views with any other id are left untouched.
        if (v.getId() == R.id.tv_format_energy) {
            if (DeviceUtils.isTablet(getContext())) {
                DataViewUtils.showSplitValue(false, null, v, getString(R.string.I18N_COMMON_REALTIME_POWER), value, unit, null);
            } else {
                DataViewUtils.showValue(true, v, getString(R.string.I18N_COMMON_REALTIME_POWER), value, unit);
            }

        } else if (v.getId() == R.id.tv_format_income) {
            if (DeviceUtils.isTablet(getContext())) {
                DataViewUtils.showSplitValue(false, null, v, getString(R.string.I18N_COMMON_INSTALLED_POWER), value, unit, null);
            } else {
                DataViewUtils.showValue(true, v, getString(R.string.I18N_COMMON_INSTALLED_POWER), value, unit);
            }

        }
    }
}
