/*
 * Shows the year's photovoltaic generation as a two-axis chart with two total labels. On activity
 * creation it builds the time strip, shows a progress dialog, looks up the address entry for the
 * year query and sends a Modbus request for it. successCallBack accepts only a response whose
 * address and length match that entry. It parses the registers into one left-axis value per period
 * and sums them, and when SessionManager.price is set it also derives right-axis values by
 * dividing by that price. Both totals read "--" until a matching response arrives, and onRefresh
 * sends the same request again.
 */
package panda.app.householdpowerplants.modbus.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.modbus.core.FormatBeanProvider;
import panda.app.householdpowerplants.modbus.core.ModbusProtocol;
import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.ChartFormatBean;
import panda.app.householdpowerplants.utils.AddressQueryUtils;
import panda.app.householdpowerplants.utils.DataViewUtils;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NumberFormatUtils;

/**
 * Description : 光伏历史发电量统计
 */
public class PhotovoltaicYearFragment extends PhotovoltaicBaseFragment {
    private static final String TAG = PhotovoltaicYearFragment.class.getSimpleName();

    /**
     * Entry requested by the latest getData. successCallBack compares each response against it, so
     * a response for any other address or length is not drawn.
     */
    private AddressBean yearBean;

    /**
     * 表格左边数据总和
     */
    private Float leftCount = 0f;
    /**
     * 表格右边数据总和
     */
    private Float rightCount = 0f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // formatBean and xAxisValue are set here because onActivityCreated reads formatBean to
        // build the time strip.
        formatBean = getFormatBean();
        xAxisValue = formatBean.getXAxisValue();
        mDataType = "1";
        // Both totals start as "--" for value and unit and stay that way until a matching response
        // is parsed.
        setNullData(tv_format_energy);
        setNullData(tv_format_income);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contain_times.updateContain(getActivity().getLayoutInflater(), R.layout.item_day,
                formatBean.getXAxisValue(),
                (int) this.getResources().getDimension(panda.android.lib.R.dimen.x56),
                (int) this.getResources().getDimension(panda.android.lib.R.dimen.x56),
                0);
        // The progress dialog opens before the request. Both exits of successCallBack dismiss it,
        // and so does getData when the address lookup finds nothing.
        showPD();
        getData();
    }

    protected ChartFormatBean getFormatBean() {
        return FormatBeanProvider.create();
    }

    @Override
    protected void setTimeInterval(int position) {
        // A fresh bean comes from FormatBeanProvider here, not the cached formatBean. A position
        // outside the array is ignored, e.g. position 3 with three intervals returns without
        // changing the text.
        String[] timeInterval = getFormatBean().getTimeIntervals();
        if (position < 0 || timeInterval.length <= position) {
            return;
        }
        show_time_interval.setText(timeInterval[position]);
    }


    private void getData() {
        // When the lookup returns null no request is sent, and the dialog is closed at once.
        yearBean = AddressQueryUtils.query("获取年发电量", this.dbManager, getContext());
        if (yearBean != null)
            ModbusProtocol.sendRequest(this.socket_handler, yearBean);
        else
            canclePD();
    }

    @Override
    public void successCallBack(int address, int lenght, byte[] response) {
        // Totals are reset before the address check, so a new response never adds onto the sums of
        // an earlier one.
        leftCount = 0f;
        rightCount = 0f;
        if (yearBean == null || address != yearBean.getAddress() || lenght != yearBean.getLength()) {
            setSelect();
            canclePD();
            return;
        }
        // Each register gives one bar. Every right value starts at 0, so the two lists keep the
        // same length even when no price is set.
        int[] values = ModbusProtocol.parseRegisters(response);
        List<Float> yLeftValue = new ArrayList<>();
        List<Float> yRightValue = new ArrayList<>();
        List<String> mDatas1 = new ArrayList<>();
        List<String> mDatas2 = new ArrayList<>();
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                // Example: registers [120, 80] give left bars 120 and 80 and leftCount 200.
                yLeftValue.add((float) values[i]);
                yRightValue.add(0f);
                leftCount += yLeftValue.get(i);
                mDatas1.add(NumberFormatUtils.format(String.valueOf(values[i])));
            }
            setDataValue(tv_format_energy,
                    NumberFormatUtils.format(String.valueOf(leftCount)),
                    getString(R.string.energy_unit));
            /**
             * 右侧y轴数据：左侧数值除以 SessionManager.price
             */
            if (SessionManager.price != -1) {
                // -1 marks the price as unset. In that case the right bars stay 0 and the income
                // label keeps "--". Example: price 0.5 turns 120 into 240.
                for (int i = 0; i < yLeftValue.size(); i++) {
                    yRightValue.set(i, yLeftValue.get(i) / SessionManager.price);
                    rightCount += yRightValue.get(i);
                }
                setDataValue(tv_format_income,
                        NumberFormatUtils.format(String.valueOf(rightCount)),
                        getString(R.string.I18N_COMMON_TIME_HOUR));
            }
            // The marker's second column is built from the right values whether or not a price is
            // set, so with no price it shows the formatted zeros.
            for (int i = 0; i < yRightValue.size(); i++) {
                mDatas2.add(NumberFormatUtils.format(String.valueOf(yRightValue.get(i))));
            }
            refreshChart(yLeftValue, yRightValue, getMarkerView(mDatas1, mDatas2));
        }
        // This also runs when the parsed array is empty. In that case the chart and totals keep
        // their previous content.
        setSelect();
        canclePD();
    }

    @Override
    public void failCallBack(int address, int lenght) {
        setSelect();
    }


    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * 相对应的tv设置空数据
     */
    protected void setNullData(TextView tv) {
        // The dash goes into both the value and the unit.
        setDataValue(tv, "--", "--");
    }


    /**
     * 设置数值
     */
    private void setDataValue(TextView tv, String leftText, String rightText) {
        // The label is picked from the view id, and any other TextView is left unchanged. Tablets
        // use the overload with extra null arguments, while phones use the shorter one.
        if (tv.getId() == R.id.tv_format_energy) {
            if (DeviceUtils.isTablet(getContext())) {
                DataViewUtils.setValue(false, null, tv,
                        getString(R.string.year_history_total_energy), leftText, rightText, null);
            } else {
                DataViewUtils.setValue(true, tv,
                        getString(R.string.year_history_total_energy), leftText, rightText);
            }
        } else if (tv.getId() == R.id.tv_format_income) {
            if (DeviceUtils.isTablet(getContext())) {
                DataViewUtils.setValue(false, null, tv,
                        getString(R.string.I18N_COMMON_YEARLY_EQUIVALE), leftText, rightText, null);
            } else {
                DataViewUtils.setValue(true, tv,
                        getString(R.string.I18N_COMMON_YEARLY_EQUIVALE), leftText, rightText);
            }
        }
    }
}
