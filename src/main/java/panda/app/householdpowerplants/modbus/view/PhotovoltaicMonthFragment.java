/*
 * Shows a device's monthly generation as a chart with two series and two totals. getData looks up
 * the month-energy address row and sends the request through socket_handler. successCallBack
 * matches the reply by address and length and parses one energy value per point. It sums those
 * values, divides each by the shared rated power to build the second series, and draws both. Both
 * totals read "--" until data arrives, and onRefresh repeats the request.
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
import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.ChartFormatBean;
import panda.app.householdpowerplants.modbus.protocol.FormatBeanProvider;
import panda.app.householdpowerplants.modbus.protocol.ModbusProtocol;
import panda.app.householdpowerplants.utils.AddressQueryUtils;
import panda.app.householdpowerplants.utils.DataViewUtils;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NumberFormatUtils;

public class PhotovoltaicMonthFragment extends PhotovoltaicBaseFragment {
    private static final String TAG = PhotovoltaicMonthFragment.class.getSimpleName();


    /**
     * Running totals of the energy series and of the energy-divided-by-rated-power series; both
     * are reset at the start of every callback.
     */
    private Float leftCount = 0f;
    private Float rightCount = 0f;
    private AddressBean monthBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        formatBean = getFormatBean();
        xAxisValue = formatBean.getXAxisValues();
        mDataType = "2";
        // Both totals show "--" for value and unit until a reply has been parsed.
        setNullData(tv_format_energy);
        setNullData(tv_format_income);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contain_times.updateContain(getActivity().getLayoutInflater(), R.layout.item_day, formatBean.getXAxisValues(), (int)getResources().getDimension(panda.android.lib.R.dimen.x56),
                (int)getResources().getDimension(panda.android.lib.R.dimen.x56), 0);
        showPD();
        getData();
    }

    protected ChartFormatBean getFormatBean() {
        return FormatBeanProvider.provide();
    }


    @Override
    protected void setTimeInterval(int index) {
        // Indexes that are negative or past the end of the array leave the label unchanged.
        String[] timeIntervals = getFormatBean().getTimeIntervals();
        if (index >= 0 && timeIntervals.length > index){
            show_time_interval.setText(timeIntervals[index]);
        }
    }


    /**
     * 获取月发电信息
     */
    private void getData() {
        monthBean = AddressQueryUtils.queryAddress("获取月发电量", dbManager,
                getContext());
        // With no address row, no request is sent and only the progress dialog is closed.
        if (null != monthBean){
            ModbusProtocol.sendMonthEnergy(socket_handler, monthBean);
        } else {
            canclePD();
        }
    }

    @Override
    public void successCallBack(int address, int size, byte[] response) {
        // The totals are reset on every reply, including replies that are not for monthBean.
        leftCount = 0f;
        rightCount = 0f;
        if (null != monthBean && address == monthBean.getAddress() && size == monthBean.getLength()){
            float[] values = ModbusProtocol.parseMonthEnergy(response);
            List<Float> leftList = new ArrayList<>();
            List<Float> rightList = new ArrayList<Float>();
            List<String> leftCounts = new ArrayList<String>();
            List<String> rightCounts = new ArrayList<String>();
            // A null or empty result leaves the chart and the totals untouched.
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    leftList.add(values[i]);
                    // The zero placeholders keep rightList as long as leftList, so set(i, ...)
                    // below works, and the second series stays zero when no rated power is known.
                    rightList.add(0f);
                    // 求总和
                    leftCount += leftList.get(i);
                    leftCounts.add(NumberFormatUtils.format(String.valueOf(values[i])));
                }
                setDataValue(tv_format_energy, NumberFormatUtils.format(String.valueOf(leftCount)), getString(R.string.energy_unit));

                // Worked example: values {2, 4} with ratedPower 3 give a right series of about
                // {0.667, 1.333} and a rightCount of 2.0. With ratedPower -1 the series stays all
                // zero and the second total keeps showing "--".
                if (SessionManager.ratedPower != -1) {

                    for (int i = 0; i < leftList.size(); i++) {
                        rightList.set(i, leftList.get(i) / SessionManager.ratedPower);
                        // 求总和
                        rightCount += rightList.get(i);
                    }
                    setDataValue(tv_format_income, NumberFormatUtils.format(String.valueOf(rightCount)), getString(R.string.I18N_COMMON_TIME_HOUR));

                }
                for (int i = 0; i < rightList.size(); i++) {
                    rightCounts.add(NumberFormatUtils.format(String.valueOf(rightList.get(i))));
                }
                refreshChart(leftList, rightList, getMarkerView(leftCounts, rightCounts));
            }
        }
        // These run for every reply, matched or not, so the selection is restored and the dialog
        // closed after any response.
        setSelect();
        canclePD();
    }

    @Override
    public void failCallBack(int address, int size) {
        // On failure only the selection is reset; the totals keep their previous text.
        setSelect();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    protected void setNullData(TextView text_type){
        setDataValue(text_type, "--", "--");
    }

    private void setDataValue(TextView view, String value, String count) {
        // The label is chosen by view id, and tablet and phone use different showValue overloads;
        // a view with any other id is left unchanged.
        if (view.getId() == R.id.tv_format_energy) {
            if (DeviceUtils.isTablet(getContext())) {
                DataViewUtils.showValue(false, null, view, getString(R.string.I18N_COMMON_TOTAL_MONTHLY_GENERATION), value, count, null);
            } else {
                DataViewUtils.showValue(true, view, getString(R.string.I18N_COMMON_TOTAL_MONTHLY_GENERATION), value, count);
            }
        } else if (view.getId() == R.id.tv_format_income) {
            if (DeviceUtils.isTablet(getContext())) {
                DataViewUtils.showValue(false, null, view, getString(R.string.I18N_COMMON_MONTHLY_EQUIVAL), value, count, null);
            } else {
                DataViewUtils.showValue(true, view, getString(R.string.I18N_COMMON_MONTHLY_EQUIVAL), value, count);
            }

        }
    }

}
