/*
 * Shows the all-time history chart: one bar per register value read from a single Modbus address,
 * an equivalent-hours line over it, and two summary text fields. After the base class has
 * configured the chart, onActivityCreated lays out the time-tab strip, calls showPD and sends the
 * read. successCallBack turns the response into left bar values and right line values, fills the
 * totals, and hands both series with a marker view to refreshChart. It then restores the tab
 * selection and calls canclePD. Pull-to-refresh sends the same read again.
 */
package panda.app.householdpowerplants.modbus.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import panda.android.lib.R;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.modbus.protocol.FormatBeanProvider;
import panda.app.householdpowerplants.modbus.protocol.ModbusProtocol;
import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.ChartFormatBean;
import panda.app.householdpowerplants.utils.AddressQueryUtils;
import panda.app.householdpowerplants.utils.DataViewUtils;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NumberFormatUtils;

/**
 * description: 显示数据的Fragment
 */
public class PhotovoltaicAllFragment extends PhotovoltaicBaseFragment {

    private static final String TAG = PhotovoltaicAllFragment.class.getSimpleName();
    /**
     * Running sums rebuilt on every success callback: leftCount adds up the register values, and
     * rightCount adds up each value divided by the installed power.
     */
    private Float leftCount = 0f;
    private Float rightCount = 0f;

    /**
     * Address descriptor from the latest getData lookup; a response is charted only when its
     * address and length both match it.
     */
    private AddressBean allBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set before the view is returned so later steps can read them; mDataType "0" makes
        // configXAxis show one x label per entry of xAxisValue.
        formatBean = getFormatBean();
        xAxisValue = formatBean.getXAxisValues();
        mDataType = "0";
        // Both summary fields show "--" placeholders until a read succeeds.
        setNullData(tv_format_energy);
        setNullData(tv_format_income);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tab strip is built before the read is sent, so setSelect in the callback has items
        // to select.
        upDataTimes();
        showPD();
        getData();
    }

    private void upDataTimes() {
        int allow_count = (int) getResources().getDimension(R.dimen.x160);
        // No extra spacing for a single label or for more than four labels; for two to four labels
        // the x160 dimension is passed on, e.g. three labels get allow_count.
        int allow = xAxisValue.length == 1 ? 0 : (xAxisValue.length > 4 ? 0 : allow_count);
        contain_times.updateContain(
                getActivity().getLayoutInflater(),
                com.elmelin.householdpowerplants.R.layout.item_all,
                formatBean.getXAxisValues(),
                (int) getResources().getDimension(R.dimen.x112),
                (int) getResources().getDimension(R.dimen.y56),
                allow);
    }

    protected ChartFormatBean getFormatBean() {
        return FormatBeanProvider.getAllFormatBean();
    }

    @Override
    protected void setTimeInterval(int i) {
        // The index is ignored; this view always shows the total label whichever tab is picked.
        show_time_interval.setText(com.elmelin.householdpowerplants.R.string.I18N_COMMON_TOTAL3);
    }

    private void getData() {
        // Looks up the register range through the shared dbManager using a fixed query string; if
        // no entry is found, nothing is sent and the progress indicator is closed at once.
        allBean = AddressQueryUtils.queryAddress("获取最近5年的发电量", dbManager, getContext());
        if (allBean != null) {
            ModbusProtocol.readAddress(socket_handler, allBean);
        } else {
            canclePD();
        }
    }

    @Override
    public void successCallBack(int address, int length, byte[] response) {
        // Reset first so a repeated refresh does not add onto the previous totals.
        leftCount = 0f;
        rightCount = 0f;
        if (allBean != null && address == allBean.getAddress() && length == allBean.getLength()) {
            int[] ints = ModbusProtocol.toIntArray(response);
            List<Float> yLeftValues = new ArrayList<Float>();
            List<Float> yRightValues = new ArrayList<Float>();
            List<String> leftShows = new ArrayList<>();
            List<String> rightShows = new ArrayList<>();
            // An empty or null register array leaves the chart and summary fields unchanged, but
            // selection and canclePD below still run.
            if (ints != null && ints.length > 0) {
                for (int i = 0; i < ints.length; i++) {
                    yLeftValues.add((float) ints[i]);
                    // Placeholder zero per slot so the right series always has the same length as
                    // the left one, even when installed power is unknown.
                    yRightValues.add(0f);
                    leftCount += yLeftValues.get(i);
                    String s = String.valueOf(ints[i]);
                    leftShows.add(NumberFormatUtils.formatValue(s));
                }
                setDataValue(tv_format_energy, NumberFormatUtils.formatValue(String.valueOf(leftCount)), getString(com.elmelin.householdpowerplants.R.string.energy_unit));
                // -1 marks installed power as unknown: the right values stay 0 and the hours field
                // keeps its earlier text. Example: registers 100 and 200 with power 10 give bars
                // 100 and 200, hours 10 and 20, totals 300 and 30.
                if (SessionManager.installedPower != -1) {
                    for (int i = 0; i < yLeftValues.size(); i++) {
                        yRightValues.set(i, yLeftValues.get(i) / SessionManager.installedPower);
                        rightCount += yRightValues.get(i);
                    }
                    setDataValue(tv_format_income, NumberFormatUtils.formatValue(String.valueOf(rightCount)), getString(com.elmelin.householdpowerplants.R.string.I18N_COMMON_TIME_HOUR));
                }
                // Marker strings are built after the division so they show hours, or "0" values
                // when power is unknown.
                for (int i = 0; i < yRightValues.size(); i++) {
                    String s = String.valueOf(yRightValues.get(i));
                    rightShows.add(NumberFormatUtils.formatValue(s));
                }
                refreshChart(yLeftValues, yRightValues, getMarkerView(leftShows, rightShows));
            }
        }
        // Runs whether or not the response matched this fragment's address, so the tab selection
        // and refresh spinner are restored after every success.
        setSelect();
        canclePD();
    }

    @Override
    public void failCallBack(int address, int length) {
        // A failed read only restores the tab selection and stops the refresh spinner; the chart
        // keeps its previous data.
        setSelect();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    protected void setNullData(TextView v) {
        setDataValue(v, "--", "--");
    }

    private void setDataValue(TextView v, String data, String unit) {
        // The title is chosen by view id, and any other view is left untouched; the alternate
        // layout uses the variant that takes extra views, passed as null here.
        if (v.getId() == com.elmelin.householdpowerplants.R.id.tv_format_energy) {
            if (DeviceUtils.isAlternateLayout(getContext())) {
                DataViewUtils.showTitledValueWithViews(false, null, v, getString(com.elmelin.householdpowerplants.R.string.history_total_energy), data, unit, null);
            } else {
                DataViewUtils.showTitledValue(true, v, getString(com.elmelin.householdpowerplants.R.string.history_total_energy), data, unit);
            }
        } else if (v.getId() == com.elmelin.householdpowerplants.R.id.tv_format_income) {
            if (DeviceUtils.isAlternateLayout(getContext())) {
                DataViewUtils.showTitledValueWithViews(false, null, v, getString(com.elmelin.householdpowerplants.R.string.all_equal_hour), data, unit, null);
            } else {
                DataViewUtils.showTitledValue(true, v, getString(com.elmelin.householdpowerplants.R.string.all_equal_hour), data, unit);
            }
        }
    }

}
