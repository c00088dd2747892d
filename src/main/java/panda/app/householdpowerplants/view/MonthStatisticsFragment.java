/*
 * Shows one month of station history as a combined chart with one slot per day, plus a monthly
 * generation total and either income or equivalent hours, laid out differently on tablets and
 * phones. The base StatisticsFragment drives it through overridden hooks for time formats, axis
 * length and labels, month stepping and back-button state, all keyed off the shared calender and
 * calendarTime fields. Totals come either from setData with a station history result or from
 * setViewData, which sums the chart series. A year-month picker opened by showTime moves calender
 * to the chosen month and requests data for it.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterfork.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.elmelin.householdpowerplants.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.CompensationResponseBean;
import panda.app.householdpowerplants.model.HistoryModel;
import panda.app.householdpowerplants.model.ModelStatistics;
import panda.app.householdpowerplants.model.StationHistoryNetResultInfo;
import panda.app.householdpowerplants.model.UnitModel;
import panda.app.householdpowerplants.utils.DataViewUtils;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NumberFormatUtils;
import panda.app.householdpowerplants.utils.UnitConverter;

/**
 * 月统计
 */

public class MonthStatisticsFragment extends StatisticsFragment{
    /**
     * Rebuilt on every showTime call, so its range and preselected month follow the current
     * calendar state.
     */
    private TimePickerView pvTime;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before the super call so any use inside the base onCreateView already sees the
        // month type; both totals then start as dashes until data arrives.
        mDataType = "2";
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        setNullData(tv_format_energy);
        setNullData(tv_format_income);
        return onCreateView;
    }

    @Override
    public void setData(StationHistoryNetResultInfo info, CompensationResponseBean model) {
        super.setData(info, model);
        // A null result or missing history leaves the fields as they were. On a tablet the second
        // field shows income and carries the formatted energy into its click dialog; on a phone it
        // shows energy again with the energy unit.
        if (info != null && info.getHistory() != null) {
            HistoryModel historyModel = info.getHistory();
            String energy = NumberFormatUtils.format(historyModel.getEnergy());
            setDataValueAll(tv_format_energy, energy, historyModel.getEnergyunit(getActivity()), null);
            if(DeviceUtils.isTablet(getContext())){
                String income = NumberFormatUtils.format(historyModel.getIncome());
                setDataValueAll(tv_format_income, income, historyModel.getIncomeunit(getActivity()),energy);
            } else {
                String hour = NumberFormatUtils.format(historyModel.getEnergy());
                setDataValueAll(tv_format_income, hour, historyModel.getEnergyunit(getActivity()),null);
            }
        }
    }

    @Override
    protected void setViewData(ModelStatistics statistics) {
        super.setViewData(statistics);
        // Each side is summed over all days, e.g. left values 1.5 and 2.5 give 4.0, which
        // String.valueOf turns into "4.0" before formatting.
        float energy = 0;
        if (statistics.isLeftNull()){
            setNullData(tv_format_energy);
            mShowLeftLegend.setText(getString(R.string.energy) + "：--");
        } else {
            List<Float> left = statistics.getLeftData();
            String unitStr = statistics.getUnit();
            for (int i = 0; i < left.size(); i++) {
                energy += left.get(i);
            }
            // Tablets show the raw sum with the unit from the statistics; phones let UnitConverter
            // pick a scaled value and unit.
            if(DeviceUtils.isTablet(getContext())){
                setDataValueOther(tv_format_energy, NumberFormatUtils.format(String.valueOf(energy)), unitStr);
            } else {
                UnitModel energyModel = UnitConverter.convert(energy, getContext());
                setDataValueOther(tv_format_energy, NumberFormatUtils.format(energyModel.getValue()), energyModel.getUnit());
            }
            mShowLeftLegend.setText(getString(R.string.energy) + "：" + unitStr);
        }

        if (statistics.isRightNull()){
            setNullData(tv_format_income);
            mShowRightLegend.setText(getString(R.string.I18N_COMMON_EQUIVALENT_HOUR) + "：--");
        } else {
            // Summed the same way as the left side and always labelled in hours, whatever unit the
            // statistics report.
            float num = 0f;
            List<Float> right = statistics.getRightData();
            for (int i = 0; i < right.size(); i++) {
                num += right.get(i);
            }
            String format = NumberFormatUtils.format(String.valueOf(num));
            setDataValueOther(tv_format_income, format, getString(R.string.I18N_COMMON_TIME_HOUR));//当月等效 时
            mShowRightLegend.setText(getString(R.string.I18N_COMMON_EQUIVALENT_HOUR) + "：" + getString(R.string.I18N_COMMON_TIME_HOUR));
        }
    }

    @Override
    protected void setNullData(TextView v) {
        // A psKey of "-1" (the whole station) takes the setDataValueAll path. Every other key,
        // including null, takes setDataValueOther.
        if("-1".equals(SessionManager.psKey)){
            setDataValueAll(v,"--", "--", "--");
        } else {
            setDataValueOther(v, "--", "--");
        }
    }

    /**
     * Fills the field whose id matches; a TextView with any other id is left unchanged. Only the
     * tablet income field gets a click listener, which opens the install info dialog with the
     * passed income when isShowCalculate() allows it; the phone income field gets no label.
     */
    private void setDataValueAll(final TextView v, final String value, final String br, final String income) {
        if(v.getId() == R.id.tv_format_energy){
            if(DeviceUtils.isTablet(getContext())) {
                DataViewUtils.setValue(false, null, v, getString(R.string.I18N_COMMON_TOTAL_MONTHLY_GENERATION), value, br, null);
            } else {
                DataViewUtils.setValue(false, v, getString(R.string.I18N_COMMON_TOTAL_MONTHLY_GENERATION), value, br);
            }
        } else if(v.getId() == R.id.tv_format_income){
            if(DeviceUtils.isTablet(getContext())) {
                DataViewUtils.setValue(false, new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        if(isShowCalculate()){
                            getInstallInfoDlg(getContext(), income).show();
                        }
                    }
                }, v, getString(R.string.I18N_COMMON_TOTAL_MONTHLY_INCOME), value, br, null);
            } else {
                DataViewUtils.setValue(false, v, null, value, br);
            }
        }
    }

    /**
     * Same id dispatch as setDataValueAll, but labels the second field as monthly equivalent
     * hours, attaches no click listener and passes true as the first flag on phones.
     */
    private void setDataValueOther(final TextView v, final String value, final String br) {
        if(v.getId() == R.id.tv_format_energy){
            if(DeviceUtils.isTablet(getContext())) {
                DataViewUtils.setValue(false, null, v, getString(R.string.I18N_COMMON_TOTAL_MONTHLY_GENERATION), value, br, null);
            } else {
                DataViewUtils.setValue(true, v, getString(R.string.I18N_COMMON_TOTAL_MONTHLY_GENERATION), value, br);
            }
        } else if(v.getId() == R.id.tv_format_income){
            if(DeviceUtils.isTablet(getContext())) {
                DataViewUtils.setValue(false, null, v, getString(R.string.I18N_COMMON_MONTHLY_EQUIVAL), value, br, null);
            } else {
                DataViewUtils.setValue(true, v, getString(R.string.I18N_COMMON_MONTHLY_EQUIVAL), value, br);
            }
        }
    }

    @Override
    protected int getDefaultTime() {
        // Zero-based index of today within the month, e.g. 14 on the 15th.
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.DAY_OF_MONTH) - 1;
    }

    @Override
    protected Calendar getXAxisTime(String days) {
        // Only the day changes, year and month stay those of the current time; days must be a
        // decimal day number or parseInt throws.
        Calendar oCalendar = (Calendar) Calendar.getInstance().clone();
        oCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(days));
        return oCalendar;
    }

    @Override
    protected String getXAxisUnit() {
        return "";
    }

    @NonNull
    @Override
    public XAxis configXAxis(CombinedData data) {
        XAxis xAxis = super.configXAxis(data);
        // Integer half of the day count, e.g. 31 days give 15 labels, with the count not forced.
        xAxis.setLabelCount(getXAxisLength()/2, false); //x轴間距
        return xAxis;
    }

    @Override
    protected String getTimeIntervalTextFormmat() {
        return "yyyy-MM";
    }

    @Override
    protected int getNowTime() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) -1;
    }

    @Override
    protected String getTimeFormmat() {
        return "yyyyMMdd";
    }

    @Override
    protected String getFormmat() {
        return "d";
    }

    @Override
    protected int getXAxisLength() {
        // Day count of the month held in calender, 28 to 31, so the axis width follows the
        // selected month.
        return calender.getActualMaximum(Calendar.DAY_OF_MONTH);//天数
    }

    @Override
    protected String[] getXAxisValue() {
        int num = getXAxisLength();
        String[] values = new String[num];
        // Labels run from "1" to the day count, so index i stands for day i+1.
        for (int i = 0; i< num; i++){
            values[i] = "" + (i+1);
        }
        return values;
    }

    @Override
    protected Calendar getNextTime(Calendar calendar, int state) {
        // Moves the passed calendar itself by one month and returns that same object.
        if (state == 1) { //递减
            calendar.add(Calendar.MONTH, -1);
        } else { //递增
            calendar.add(Calendar.MONTH, 1);
        }
        // The day strip is rebuilt from getXAxisValue, which reads calender rather than the
        // calendar argument.
        mContainTimes.updateContain(getActivity().getLayoutInflater(), R.layout.item_day, getXAxisValue(), (int) getResources().getDimension(panda.android.lib.R.dimen.x56),(int) getResources().getDimension(panda.android.lib.R.dimen.x56),0);
        return calendar;
    }

    @Override
    protected void setBtn() {
        // The left button is visible only while calender's year-month is later than
        // calendarTime's: years are compared first, then months, so the same year with calender
        // one month later shows it and an equal month hides it.
        int calenderYear = calendarTime.get(Calendar.YEAR);
        int calenderMonth = calendarTime.get(Calendar.MONTH);

        int calenderEqualsYear = calender.get(Calendar.YEAR);
        int calenderEqualsMonth = calender.get(Calendar.MONTH);

        if(calenderEqualsYear > calenderYear) {
            mBtnLeft.setVisibility(View.VISIBLE);
        } else if(calenderEqualsYear == calenderYear) {
            if(calenderEqualsMonth > calenderMonth) {
                mBtnLeft.setVisibility(View.VISIBLE);
            } else {
                mBtnLeft.setVisibility(View.INVISIBLE);
            }
        } else {
            mBtnLeft.setVisibility(View.INVISIBLE);
        }
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Day is fixed at 1 so only year and month count; the selectable range runs from
        // calendarTime's month up to now.
        selectedDate.set(calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(calendarTime.get(Calendar.YEAR), calendarTime.get(Calendar.MONTH), 1);
        Calendar endDate = Calendar.getInstance();

        pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v){
                // calender is set first because getXAxisLength below reads it to find the month's
                // last day.
                calender.setTime(date);
                refreshTime();
                mDataType= "2";
                if("-1".equals(SessionManager.psKey)){
                    getCompensation();
                } else {
                    //其他
                    String timeStartNum = new SimpleDateFormat("yyyyMM").format(calender.getTime());
                    String time = timeStartNum+"01";
                    String timeEndNum = timeStartNum + getXAxisLength();
                    onGetOther("1", time, timeEndNum);
                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCyclic(false)
                .setSubmitColor(0xFFF47920)
                .setCancelColor(0xFFF47920)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null).build();
    }

    /**
     * Clicks reach here through the binder's debounced listener on show_time_interval.
     */
    @OnClick("show_time_interval")
    public void showTime(View v) {
        initTimePicker();
        if (pvTime != null) {
            pvTime.show(v);
        }
    }
}
