/*
 * Configures the shared statistics screen for a whole year shown as twelve monthly bars. It fills
 * two summary views in one of two ways: setData uses the history result, and setViewData uses the
 * sums of the left and right chart series. A year picker writes the chosen date into the inherited
 * calender field and refreshes. It then reloads either compensation data or that year's monthly
 * data, depending on SessionManager.psKey. The two output helpers share a dispatch on view id and
 * on pad versus phone, and differ only in titles and flags.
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

public class YearStatisticsFragment extends StatisticsFragment {

	private TimePickerView pvTime;//时间选择器
    /**
     * Twelve one-based month labels; they are the x-axis values and their count is the x-axis
     * length returned by getXAxisLength.
     */
    protected final String[] mMonths = new String[] { "1", "2", "3", "4", "5",
        "6", "7", "8", "9", "10", "11", "12" };
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Assigned before calling the parent so the value is already in place during the parent's
		// view setup.
		mDataType = "1";
		View root = super.onCreateView(inflater, container, savedInstanceState);

		// Both summary views start in the placeholder state until data arrives.
		setNullData(tv_format_energy);
		setNullData(tv_format_income);

		return root;
	}

	@Override
	public void setData(StationHistoryNetResultInfo o,
			CompensationResponseBean model) {
		super.setData(o, model);

		// With no result or no history part, the summary views keep whatever they showed before.
		if( o!=null && o.getHistory() != null ){
			HistoryModel hModel = o.getHistory();
			
			String sEnergy = NumberFormatUtils.format(hModel.getEnergy());
			
			setDataValueAll(tv_format_energy, sEnergy, hModel.getEnergyunit(getActivity()), null);
			
			// On a pad the second view shows yearly income and keeps the formatted energy for its
			// install-info dialog; on a phone it shows the energy again with the energy unit.
			if( DeviceUtils.isPad(getContext())){
				setDataValueAll(tv_format_income, NumberFormatUtils.format(hModel.getIncome()), hModel.getIncomeunit(getActivity()), sEnergy);
			}else{
				setDataValueAll(tv_format_income, NumberFormatUtils.format(hModel.getEnergy()), hModel.getEnergyunit(getActivity()), null);
			}
		}
	}

	@Override
	protected void setViewData(ModelStatistics model) {
		super.setViewData(model);
		
		// The left series holds one energy value per month and is summed into a yearly total, e.g.
		// [1.5, 2.5, 0] gives 4.0.
		if (model.isLeftNull()) {
			setNullData(tv_format_energy);
			mShowLeftLegend.setText(getString(R.string.energy)+"：--");
		} else {
			List<Float> leftData = model.getLeftData();
			String unit = model.getUnit();
			float sum = 0;
			for (int i = 0; i < leftData.size(); i++) {
				sum += leftData.get(i);
			}
			
			// A pad shows the raw sum with the model's unit; a phone passes the sum through
			// UnitConverter and shows the converted value and unit.
			if( DeviceUtils.isPad(getContext())){
				setDataValueOther(tv_format_energy, NumberFormatUtils.format(String.valueOf(sum)), unit);
			}else{
				UnitModel newUnit = UnitConverter.convert(sum, getContext());
				setDataValueOther(tv_format_energy,
							NumberFormatUtils.format(newUnit.getValue()),
							newUnit.getUnit());
			}
			
			// The legend uses the model's unit even when the phone view shows a converted unit.
			mShowLeftLegend.setText(getString(R.string.energy)+ "：" + unit);
		}

		// The right series is summed as equivalent hours and always shown with the hour unit.
		if (model.isRightNull()) {
			setNullData(tv_format_income);
			mShowRightLegend.setText(getString(R.string.I18N_COMMON_EQUIVALENT_HOUR)+"：--");
		} else {
			List<Float> rightData = model.getRightData();
			float sum2 = 0;
			for (int i = 0; i < rightData.size(); i++) {
				sum2 += rightData.get(i);
			}
			setDataValueOther(tv_format_income,
					NumberFormatUtils.format(String.valueOf(sum2)),
					getString(R.string.I18N_COMMON_TIME_HOUR));
			mShowRightLegend.setText(getString(R.string.I18N_COMMON_EQUIVALENT_HOUR)+"："
					+ getString(R.string.I18N_COMMON_TIME_HOUR));
		}
	}
	
	@Override
	protected void setNullData(TextView tv){
		// A psKey of "-1" selects the three-field form with all dashes; any other key uses the
		// two-field form.
		if( "-1".equals(SessionManager.psKey) ){
			setDataValueAll(tv, "--", "--", "--");
		}else{
			setDataValueOther(tv, "--", "--");
		}
	}

	/**
	 * Acts only on the energy and income views; any other view id is ignored. strInstall is read
	 * only by the pad income view's click handler, which opens the install-info dialog when
	 * isShowCalculate returns true.
	 */
	private void setDataValueAll(TextView tv,String data,String postfix,String strInstall){
		
		if( tv.getId() == R.id.tv_format_energy ){
			if( DeviceUtils.isPad(getContext())){
				DataViewUtils.showDataView(false, null , tv, getString(R.string.year_history_total_energy), data, postfix, null);
			}else{
				DataViewUtils.showDataView(false, tv, getString(R.string.year_history_total_energy),data, postfix);
			}
		}else if( tv.getId() == R.id.tv_format_income ){
			if( DeviceUtils.isPad(getContext()) ){
				DataViewUtils.showDataView(false, new View.OnClickListener() {
					@Override
					public void onClick(View view){
						if( isShowCalculate() ){
							getInstallInfoDlg(getContext(), strInstall).show();
						}
					}
				} , tv, getString(R.string.year_history_total_income), data, postfix, null);
			}else{
				// On a phone the income view gets no title.
				DataViewUtils.showDataView(false, tv, null, data, postfix);
			}
		}
	}
	
	/**
	 * Same dispatch as setDataValueAll, but the income view is titled as yearly equivalent hours,
	 * and phones pass true as the first flag.
	 */
	private void setDataValueOther(TextView tv,String data,String postfix){
		
		if( tv.getId() == R.id.tv_format_energy ){
			if( DeviceUtils.isPad(getContext()) ){
				DataViewUtils.showDataView(false, null,tv, getString(R.string.year_history_total_energy), data, postfix, null);
			}else{
				DataViewUtils.showDataView(true, tv, getString(R.string.year_history_total_energy), data, postfix);
			}
		}else if( tv.getId() == R.id.tv_format_income ){
			if(  DeviceUtils.isPad(getContext()) ){
				DataViewUtils.showDataView(false, null, tv, getString(R.string.I18N_COMMON_YEARLY_EQUIVALE), data, postfix, null);
			}else{
				DataViewUtils.showDataView(true, tv, getString(R.string.I18N_COMMON_YEARLY_EQUIVALE), data, postfix);
			}
		}
	}
	
	@NonNull
	@Override
	public XAxis configXAxis(CombinedData barData) {
		XAxis xAxis = super.configXAxis(barData);  
		// One label per month; false leaves the label count unforced.
		xAxis.setLabelCount(12,false);
		return xAxis;
	}
	
	@Override
	protected int getDefaultTime(){
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so March gives 2.
		return cal.get(Calendar.MONTH);
	}
	
	@Override
	protected Calendar getXAxisTime(String curtime){
		Calendar cal = (Calendar) Calendar.getInstance().clone();
		// curtime is a one-based month string, e.g. "3" becomes Calendar month 2 (March). Year
		// stays at the current year and day is set to 1. Non-numeric text throws NumberFormatException.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, Integer.parseInt(curtime) - 1);
		return cal;
	}
	
	@Override
	protected String getXAxisUnit(){
        return "";
    }
	
	@Override
	protected String getTimeIntervalTextFormmat(){
		// The interval text shows the year only.
		return "yyyy";
	}
	
	@Override
	protected String getTimeFormmat(){
	    // Four-digit year followed by two-digit month, the same shape as the range passed to
	    // onGetOther.
	    return "yyyyMM";
	}
	
	@Override
	protected String getFormmat(){
		// Month number without padding, matching the "1".."12" labels in mMonths.
		return "M";
	}
	
	@Override
	protected int getXAxisLength(){
		return mMonths.length;
	}
	
	@Override
	protected int getNowTime(){
		Calendar cal = Calendar.getInstance();
		// Zero-based current month, the same value as getDefaultTime.
		return cal.get(Calendar.MONTH);
	}
	
	@Override
	protected String[] getXAxisValue(){
		return mMonths;
	}
	
	@Override
	protected Calendar getNextTime(Calendar cal, int state){
		// A state of 1 moves back one year and any other state moves forward; the passed calendar
		// is changed in place and returned.
		if (state == 1) {//向下一年
			cal.add(Calendar.YEAR, -1);
		} else {//向上一年
			cal.add(Calendar.YEAR, 1);
		}
		return cal;
	}


    @Override
    protected void setBtn() {
        // The left button is visible only while the shown year in calender is after calendarTime's
        // year, which is also the picker's lower bound.
        int datatime = calendarTime.get(Calendar.YEAR);
        if (calender.get(Calendar.YEAR) > datatime) {
            mBtnLeft.setVisibility(View.VISIBLE);
        } else {
            mBtnLeft.setVisibility(View.INVISIBLE);
        }
    }

    private void initTimePicker(){//选择时间控件
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Month 0 is January, so the picker opens on January 1 of the shown year.
        selectedDate.set(calender.get(Calendar.YEAR),0,1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(calendarTime.get(Calendar.YEAR),0,1);

        //结束时间
        Calendar endDate = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The chosen date is written into calender before refreshTime, so the refresh and
                // the requests below use the new year.
                calender.setTime(date);
                refreshTime();

                mDataType = "1";
                // A psKey of "-1" loads compensation data; otherwise the range runs from month 01
                // to month 12 of the chosen year in yyyyMM form.
                if( "-1".equals(SessionManager.psKey) ){
                    getCompensation();
                }else{
                    int year = calender.get(Calendar.YEAR);
                    onGetOther("2", year+"01",  year+"12");
                }
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                .setLabel("", "", "", "", "", "") // 设置空字符串以隐藏单位提示   hide label
                .isCyclic(false)// 是否循环滚动
                .setSubmitColor(0xfff47920)// 设置确定按钮文字颜色
                .setCancelColor(0xfff47920)// 设置取消按钮文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setDecorView((ViewGroup) null)
                .build();
    }

    @OnClick("show_time_interval")
    public void showTime(View view){
    	// The picker is rebuilt on every tap so its range and selected year follow the current
    	// calender and calendarTime.
    	initTimePicker();
    	if (pvTime != null){
    		pvTime.show(view);
    		
    	}
    }
}
