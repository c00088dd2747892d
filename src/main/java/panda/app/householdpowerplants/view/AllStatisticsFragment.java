/*
 * Shows all-time statistics whose chart axis is a list of years held in mYears. It fills the axis
 * hooks of StatisticsFragment from that list. mYears comes from the history response's year list
 * in setData, or from point timestamps in otherNeaten. Each change to it is followed by
 * updataTimes, which rebuilds the time strip. After super.setData, addData writes total energy and
 * income into the two total views, adding compensation values when a compensation response is
 * present. setViewData fills the same views with the sums of the chart's left and right series.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.CompensationResponseBean;
import panda.app.householdpowerplants.model.HistoryModel;
import panda.app.householdpowerplants.model.ModelStatistics;
import panda.app.householdpowerplants.model.PointOther;
import panda.app.householdpowerplants.model.StationHistoryNetResultInfo;
import panda.app.householdpowerplants.model.UnitModel;
import panda.app.householdpowerplants.utils.DataViewUtils;
import panda.app.householdpowerplants.utils.NumberFormatUtils;
import panda.app.householdpowerplants.utils.UnitConverter;
import panda.app.householdpowerplants.utils.DeviceUtils;

/**
 * 累计统计界面
 */

public class AllStatisticsFragment extends StatisticsFragment {
    private static final String TAG = AllStatisticsFragment.class.getSimpleName();
    //年list
    protected List<String> mYears;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mDataType = "0";
        // Both totals start as "--" placeholders until data arrives.
        setNullData(tv_format_energy);
        setNullData(tv_format_income);
        // A cumulative view has no earlier or later period, so the step buttons are hidden;
        // getNextTime and setBtn match this.
        mBtnLeft.setVisibility(View.INVISIBLE);
        mBtnRight.setVisibility(View.INVISIBLE);

        mContainTimes.setVisibility(View.VISIBLE);
        // updataTimes reads getXAxisValue, which seeds mYears with the current year when it is
        // null, before getXAxisLength reads its size.
        updataTimes();
        return view;
    }


    @Override
    public void setData(StationHistoryNetResultInfo historyNetResultInfo, CompensationResponseBean compensationResponseBean) {
        if (historyNetResultInfo != null && historyNetResultInfo.getHistory() != null) {
            // With no year list in the response, the previous years are kept, or an empty list if
            // there were none. That list is written back into the history so the base class never
            // receives a null year list.
            if (mYears == null) {
                mYears = new ArrayList<>();
            }
            if (historyNetResultInfo.getHistory().getYear_list() != null) {
                mYears = historyNetResultInfo.getHistory().getYear_list();
            }
            historyNetResultInfo.getHistory().setYear_list(mYears);
            updataTimes();
            // The strip is rebuilt for the new years before refreshTime runs.
            refreshTime();
        }
        super.setData(historyNetResultInfo, compensationResponseBean);
        // addData runs after the base class has handled the response and writes the total energy
        // and income views.
        addData(historyNetResultInfo, compensationResponseBean);
    }

    /**
     * 添加数据
     */
    private void addData(StationHistoryNetResultInfo historyNetResultInfo, CompensationResponseBean compensationResponseBean) {
        // These stay null when the history is missing, and the formatting below then receives
        // null.
        String energy = null;
        String income = null;
        String energyunit = null;
        String incomeunit = null;

        String net_power_quantity_total = null;
        String net_power_profit = null;

        if (historyNetResultInfo != null && historyNetResultInfo.getHistory() != null) {
            HistoryModel historyModel = historyNetResultInfo.getHistory();
            net_power_quantity_total = historyModel.getNet_power_quantity_total();
            net_power_profit = historyModel.getNet_power_profit();

            energy = historyModel.getEnergy();
            energyunit = historyModel.getEnergyunit(getActivity());
            income = historyModel.getIncome();
            incomeunit = historyModel.getIncomeunit(getActivity());
        }

        // With compensation data, each total is the history value plus the original compensation
        // value. The compensation line shows the formatted initial value with its unit.
        if (compensationResponseBean != null && compensationResponseBean.getResult_data() != null) {
            //能源计算
            CompensationResponseBean.ResultDataBean.TotalCompensationBean totalCompensation = compensationResponseBean.getResult_data().getTotal_compensation();
            String totalElec = NumberFormatUtils.formatValue(totalCompensation.getTotal_init_elec().getValue());
            String powerUnit = totalCompensation.getTotal_init_elec().getUnit();
            String totalProFit = NumberFormatUtils.formatValue(totalCompensation.getTotal_init_profit().getValue());
            String powerProfitUnit = totalCompensation.getTotal_init_profit().getUnit();
            String showEnergy = null;

            // "--" is used only when both the net total and the original compensation are empty.
            // If either has a value, the sum is computed.
            if ((NumberFormatUtils.isEmptyValue(net_power_quantity_total))
                    && (NumberFormatUtils.isEmptyValue(totalCompensation.getTotal_init_elec_original()))) {
                //两个参数都为空时
                setDataValueAll(tv_format_energy, "--", "--", getString(R.string.I18N_COMMON_COMPENSATION_ENNERGY, totalElec + powerUnit), null);
                showEnergy = "--";
            } else {
                // The net total is multiplied by 1000 before the compensation is added; for
                // example, net 2.5 and original 300 give 2.5 * 1000 + 300 = 2800, which
                // convertEnergy turns into a value and unit.
                UnitModel unitModel = UnitConverter.convertEnergy(NumberFormatUtils.toFloat(net_power_quantity_total) * 1000 + NumberFormatUtils.toFloat(totalCompensation.getTotal_init_elec_original()));
                // showEnergy is passed to the income view so its calculation dialog can show the
                // energy figure.
                showEnergy = NumberFormatUtils.formatValue(unitModel.getValue());
                setDataValueAll(tv_format_energy, showEnergy, unitModel.getUnit(), getString(R.string.I18N_COMMON_COMPENSATION_ENNERGY, totalElec + powerUnit), null);
            }

            //收益计算
            if ((NumberFormatUtils.isEmptyValue(net_power_profit))
                    && (NumberFormatUtils.isEmptyValue(totalCompensation.getTotal_profit_repair_original()))) {
                //两个参数都为空时
                setDataValueAll(tv_format_income, "--", "--", getString(R.string.I18N_COMMON_COMPENSATION_INCOMES, totalProFit + powerProfitUnit), showEnergy);
            } else {
                // Unlike energy, the income sum is not scaled: net profit plus original repair
                // profit.
                UnitModel unitModel = UnitConverter.convertIncome(NumberFormatUtils.toFloat(net_power_profit) + NumberFormatUtils.toFloat(totalCompensation.getTotal_profit_repair_original()));
                setDataValueAll(tv_format_income, NumberFormatUtils.formatValue(unitModel.getValue()), unitModel.getUnit(), getString(R.string.I18N_COMMON_COMPENSATION_INCOMES, totalProFit + powerProfitUnit), showEnergy);
            }

        } else {
            //补偿信息为空时用原始数据
            String energyValue = NumberFormatUtils.formatValue(energy);
            setDataValueAll(tv_format_energy, energyValue, NumberFormatUtils.formatValue(energyunit), getString(R.string.I18N_COMMON_COMPENSATION_ENNERGY, "--"), null);

            if (DeviceUtils.isShowIncome(getContext())) {
                setDataValueAll(tv_format_income, NumberFormatUtils.formatValue(income), NumberFormatUtils.formatValue(incomeunit), getString(R.string.I18N_COMMON_COMPENSATION_INCOMES, "--"), energyValue);
            } else {
                // When income is not shown, the income view is given the energy value and unit
                // instead.
                setDataValueAll(tv_format_income, NumberFormatUtils.formatValue(energy), NumberFormatUtils.formatValue(energyunit), getString(R.string.I18N_COMMON_COMPENSATION_INCOMES, "--"), null);
            }
        }
    }


    @Override
    protected void setViewData(ModelStatistics statistics) {
        super.setViewData(statistics);
        // An empty left series puts placeholders in the energy total and the left legend.
        if (statistics.isLeftNull()) {
            setDataValueOther(tv_format_energy, "--", "--", null);
            mShowLeftLegend.setText(getString(R.string.energy) + "：--");
        } else {
            List<Float> leftData = statistics.getLeftData();
            String leftUnit = statistics.getUnit();

            // The total is the plain sum of the series, so [1.5, 2.0, 3.5] gives 7.0; an empty
            // list gives 0.
            Float sumValue = 0f;
            for (int i = 0; i < leftData.size(); i++) {
                sumValue += leftData.get(i);
            }
            // When income is shown, the sum keeps the unit from the statistics. Otherwise
            // convertEnergyByContext rescales it and picks the unit.
            if (DeviceUtils.isShowIncome(getContext())) {
                setDataValueOther(tv_format_energy, NumberFormatUtils.formatValue(String.valueOf(sumValue)), leftUnit, null);
            } else {
                UnitModel unitModel = UnitConverter.convertEnergyByContext(sumValue, getContext());
                setDataValueOther(tv_format_energy, NumberFormatUtils.formatValue(unitModel.getValue()), unitModel.getUnit(), null);
            }
            mShowLeftLegend.setText(getString(R.string.energy) + "：" + leftUnit);
        }

        if (statistics.isRightNull()) {
            setDataValueOther(tv_format_income, "--", "--", null);
            mShowRightLegend.setText(getString(R.string.I18N_COMMON_EQUIVALENT_HOUR) + "：--");
        } else {
            List<Float> rightData = statistics.getRightData();
            // The right series is always labelled with the hour unit, since it holds equivalent
            // hours.
            String rightUnit = getString(R.string.I18N_COMMON_TIME_HOUR);

            Float sumValue = 0f;
            for (int i = 0; i < rightData.size(); i++) {
                sumValue += rightData.get(i);
            }
            setDataValueOther(tv_format_income, NumberFormatUtils.formatValue(String.valueOf(sumValue)), rightUnit, null);
            mShowRightLegend.setText(getString(R.string.I18N_COMMON_EQUIVALENT_HOUR) + "：" + rightUnit);

        }
    }

    @Override
    protected Calendar getNextTime(Calendar date, int mode) {
        // There is no next period in cumulative mode.
        return null;
    }

    @Override
    protected void setBtn() {

    }

    /**
     * 设置总量数据为空
     */
    @Override
    protected void setNullData(TextView tv) {
        // When SessionManager.psKey is "-1", the placeholders use the detailed layout with a
        // compensation line. Otherwise the plain layout is used.
        if ("-1".equals(SessionManager.psKey)) {
            // The view id picks which compensation caption goes under the placeholder.
            if (tv.getId() == R.id.tv_format_energy) {
                setDataValueAll(tv, "--", "--", getString(R.string.I18N_COMMON_COMPENSATION_ENNERGY, "--"), "--");
            } else {
                setDataValueAll(tv, "--", "--", getString(R.string.I18N_COMMON_COMPENSATION_INCOMES, "--"), "--");
            }
        } else {
            setDataValueOther(tv, "--", "--", "--");
        }
    }

    /**
     * 设置总量是总能量值和总收益数据
     */
    private void setDataValueAll(TextView tv, String value, final String format, String formatMent, final String showEnergy) {
        // Routing is by view id, and views with any other id are left unchanged. When income is
        // not shown, the energy view gets only its label, with no value or unit.
        if (tv.getId() == R.id.tv_format_energy) { //总能量值
            if (DeviceUtils.isShowIncome(getContext())) {
                DataViewUtils.showDetailValue(true, null, tv, getString(R.string.history_total_energy), value, format, formatMent);
            } else {
                DataViewUtils.showValue(false, tv, getString(R.string.history_total_energy), null, null);
            }
        } else if (tv.getId() == R.id.tv_format_income) { //总收益
            if (DeviceUtils.isShowIncome(getContext())) {
                // The click shows the install-info dialog with the captured showEnergy, and only
                // when isShowCalculate allows it.
                DataViewUtils.showDetailValue(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isShowCalculate()) {
                            getInstallInfoDlg(getContext(), showEnergy).show();
                        }
                    }
                }, tv, getString(R.string.history_total_income), value, format, formatMent);
            } else {
                DataViewUtils.showValue(false, tv, null, value, format);
            }
        }
    }


    /**
     * 设置总量是时间数据
     */
    private void setDataValueOther(TextView tv, String value, String format, String formatMent) {
        // Same routing as setDataValueAll, but without a click handler, and the income view is
        // labelled as equivalent hours.
        if (tv.getId() == R.id.tv_format_energy) {
            if (DeviceUtils.isShowIncome(getContext())) {
                DataViewUtils.showDetailValue(false, null, tv, getString(R.string.history_total_energy), value, format, formatMent);
            } else {
                DataViewUtils.showValue(true, tv, getString(R.string.history_total_energy), value, format);
            }
        } else if (tv.getId() == R.id.tv_format_income) {
            if (DeviceUtils.isShowIncome(getContext())) {
                DataViewUtils.showDetailValue(false, null, tv, getString(R.string.all_equal_hour), value, format, formatMent);
            } else {
                DataViewUtils.showValue(true, tv, getString(R.string.all_equal_hour), value, format);
            }
        }
    }

    /**
     * 更新时间
     */
    private void updataTimes() {
        // The strip gets a left inset of x160 unless there is exactly one year or more than four;
        // three years keep the inset, five years get 0. Each item is x112 wide and y56 high.
        int left = (int) getResources().getDimension(panda.android.lib.R.dimen.x160);
        String[] values = getXAxisValue();
        int year_size = getXAxisLength();
        if (year_size > 4 || year_size == 1) {
            left = 0;
        }
        mContainTimes.updateContain(getActivity().getLayoutInflater(), R.layout.item_all, values,
                (int) getResources().getDimension(panda.android.lib.R.dimen.x112), (int) getResources().getDimension(panda.android.lib.R.dimen.y56), left);
    }


    /**
     * 点上返回的数据整理时要重写，因为时间轴不一样
     */
    @Override
    public ModelStatistics otherNeaten(PointOther.ResultDataBean modelOther) {
        // The timestamps of each point series become candidate year labels.
        ArrayList<String> p1_all = new ArrayList<>();
        if (modelOther.getP1() != null && modelOther.getP1().size() > 0) {
            List<PointOther.ResultDataBean.P1Bean> p1 = modelOther.getP1();
            for (int i = 0; i < p1.size(); i++) {
                String data = p1.get(i).getTime_stamp();
                p1_all.add(data);
            }
        }

        ArrayList<String> p805_all = new ArrayList<>();
        if (modelOther.getP805() != null && modelOther.getP805().size() > 0) {
            List<PointOther.ResultDataBean.P805Bean> p805 = modelOther.getP805();
            for (int i = 0; i < p805.size(); i++) {
                String data = p805.get(i).getTime_stamp();
                p805_all.add(data);
            }
        }

        // The longer list becomes the axis; on a tie the p805 list wins.
        if (p1_all.size() > p805_all.size()) {
            mYears = p1_all;
        } else {
            mYears = p805_all;
        }

        // The strip and xAxisValue are refreshed before the base class processes the points, so it
        // works against the new axis.
        updataTimes();
        xAxisValue = getXAxisValue();
        return super.otherNeaten(modelOther);
    }

    @Override
    protected Calendar getXAxisTime(String xAxisValue) {
        // Only the year is set; every other field keeps the current time. A label that is not a
        // whole number makes parseInt throw NumberFormatException.
        Calendar c = (Calendar) Calendar.getInstance().clone();
        c.set(Calendar.YEAR, Integer.parseInt(xAxisValue));
        return c;
    }

    @Override
    protected String getXAxisUnit() {
        return "";
    }

    @Override
    protected String getTimeIntervalTextFormmat() {
        return getString(R.string.I18N_COMMON_TOTAL3);
    }

    @Override
    protected String getTimeFormmat() {
        return "yyyy";
    }

    @Override
    protected String getFormmat() {
        return "yyyy";
    }

    @Override
    protected int getXAxisLength() {
        // Needs mYears to be set; getXAxisValue seeds it when null.
        return mYears.size();
    }

    @Override
    protected int getNowTime() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    protected int getDefaultTime() {
        int defaultTime = 0;
        int nowTime = getNowTime();
        for (int i = 0; i < mYears.size(); i++) {
            // The match uses contains, so any label holding the current year's digits matches. The
            // first match wins, and 0 is returned when none matches.
            if (mYears.get(i).contains(nowTime + "")) {
                defaultTime = i;
                break;
            }
        }
        return defaultTime;
    }

    @Override
    protected String[] getXAxisValue() {
        // Seeds the axis with just the current year when no years have been loaded yet.
        if (null == mYears) {
            mYears = new ArrayList<>();
            mYears.add(String.valueOf(getNowTime()));
        }
        int dayCount = mYears.size();
        String[] values = new String[dayCount];
        for (int index = 0; index < dayCount; index++) {
            values[index] = mYears.get(index);
        }
        return values;
    }
}
