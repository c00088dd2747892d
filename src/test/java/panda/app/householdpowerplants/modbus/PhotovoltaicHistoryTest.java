/*
 * Checks the history part of the PV main screen against the inverter's stored registers. The
 * helpers recompute what each tab should show: sum adds a run of input registers with a scale, and
 * shows formats a number through the screens' own formatter, so expected and shown text match
 * digit for digit. The day curve has 96 points from register 6099, the month uses 31 registers
 * from 6195 in tenths, the year 12 from 6226 and the all tab 5 from 6238. Each tab's second figure
 * is its total divided by the 5 kW rated output. The second test checks that a day-tab refresh
 * keeps the picked hour.
 */
package panda.app.householdpowerplants.modbus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.robolectric.Robolectric;

import panda.android.lib.commonapp.ItemsLinearLayout;
import panda.app.householdpowerplants.modbus.view.ModBusMainActivity;
import panda.app.householdpowerplants.modbus.view.PhotovoltaicAllFragment;
import panda.app.householdpowerplants.modbus.view.PhotovoltaicDayFragment;
import panda.app.householdpowerplants.modbus.view.PhotovoltaicMonthFragment;
import panda.app.householdpowerplants.modbus.view.PhotovoltaicTableFragment;
import panda.app.householdpowerplants.modbus.view.PhotovoltaicYearFragment;
import panda.app.householdpowerplants.utils.NumberFormatUtils;
import panda.app.householdpowerplants.utils.PreferenceUtil;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The history tabs (day curve, month, year, last five years) with totals, equivalent hours and markers. */
public class PhotovoltaicHistoryTest extends ModbusTestBase {

    /**
     * Looks up the view inside the fragment's own view, so it may be called only once that view
     * exists.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Sum of the input registers from..from+count-1, divided by scale (as the screens add them). */
    private static float sum(int from, int count, float scale) {
        float total = 0;
        for (int i = 0; i < count; i++) total += inverter.input(from + i) / scale;
        return total;
    }

    private static String shows(float value) {
        // Going through String.valueOf and the app's formatter yields the exact text the screens
        // print for the same float.
        return NumberFormatUtils.format(String.valueOf(value));
    }

    @Test
    public void dayMonthYearAndAllShowTheStoredReadings() {
        PreferenceUtil.put("modbus_type", 1);
        FragmentActivity a = Robolectric.buildActivity(ModBusMainActivity.class).setup().get();
        // Power reading 2560 marks the first poll as done, so the fragments have device data to
        // load.
        waitFor(() -> "2560".equals(((TextView) a.findViewById(R.id.tv_power_pv)).getText().toString()));
        PhotovoltaicTableFragment table = find(a, PhotovoltaicTableFragment.class);
        // The history fragments load from a delayed post, so the main looper clock is moved on by
        // 300 ms to run it.
        later(300);

        PhotovoltaicDayFragment day = find(a, PhotovoltaicDayFragment.class);
        CombinedChart dayChart = (CombinedChart) day.getView().findViewById(R.id.show_chart);
        waitFor(() -> dayChart.getData() != null);
        LineData line = (LineData) dayChart.getData().getAllData().get(0);
        assertEquals(96, line.getDataSetByIndex(0).getEntryCount());
        // Entry 48 must equal register 6099 + 48 = 6147, showing one point per register with no
        // scaling.
        assertEquals((float) inverter.input(6099 + 48), line.getDataSetByIndex(0).getEntryForIndex(48).getY(), 0.01f);

        float rated = 5; // the inverter's rated output, kW
        table.getView().findViewById(R.id.btn_nav_1).performClick();
        waitFor(() -> find(a, PhotovoltaicMonthFragment.class) != null && find(a, PhotovoltaicMonthFragment.class).getView() != null
                && text(find(a, PhotovoltaicMonthFragment.class), R.id.tv_format_energy).contains(shows(sum(6195, 31, 10))));
        PhotovoltaicMonthFragment month = find(a, PhotovoltaicMonthFragment.class);
        assertTrue(text(month, R.id.tv_format_income).contains(shows(sum(6195, 31, 10) / rated)));
        // a tap on day 3 shows its energy in the marker
        ((ItemsLinearLayout) month.getView().findViewById(R.id.contain_times)).select(2, true);
        CombinedChart monthChart = (CombinedChart) month.getView().findViewById(R.id.bar_chart);
        // The chart's marker is cast to a View to reach the text field it fills on selection.
        String marker = ((TextView) ((android.view.View) monthChart.getMarker()).findViewById(R.id.tvContent)).getText().toString();
        assertTrue(marker, marker.contains(shows(inverter.input(6197) / 10f)));

        table.getView().findViewById(R.id.btn_nav_2).performClick();
        waitFor(() -> find(a, PhotovoltaicYearFragment.class) != null && find(a, PhotovoltaicYearFragment.class).getView() != null
                && text(find(a, PhotovoltaicYearFragment.class), R.id.tv_format_energy).contains(shows(sum(6226, 12, 1))));
        assertTrue(text(find(a, PhotovoltaicYearFragment.class), R.id.tv_format_income).contains(shows(sum(6226, 12, 1) / rated)));

        table.getView().findViewById(R.id.btn_nav_3).performClick();
        waitFor(() -> find(a, PhotovoltaicAllFragment.class) != null && find(a, PhotovoltaicAllFragment.class).getView() != null
                && text(find(a, PhotovoltaicAllFragment.class), R.id.tv_format_energy).contains(shows(sum(6238, 5, 1))));
        assertTrue(text(find(a, PhotovoltaicAllFragment.class), R.id.tv_format_income).contains(shows(sum(6238, 5, 1) / rated)));
    }

    @Test
    public void aPickedHourStaysPickedAfterARefresh() {
        PreferenceUtil.put("modbus_type", 1);
        FragmentActivity a = Robolectric.buildActivity(ModBusMainActivity.class).setup().get();
        waitFor(() -> "2560".equals(((TextView) a.findViewById(R.id.tv_power_pv)).getText().toString()));
        later(300);
        View day = find(a, PhotovoltaicDayFragment.class).getView();
        waitFor(() -> ((CombinedChart) day.findViewById(R.id.show_chart)).getData() != null);
        ItemsLinearLayout hours = (ItemsLinearLayout) day.findViewById(R.id.contain_times);
        hours.select(3, true);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) day.findViewById(R.id.refresh);
        // Setting the refreshing flag and calling onRefresh directly stands in for the swipe
        // gesture. The wait then ends only when the fragment clears the flag after reloading.
        refresh.setRefreshing(true);
        find(a, PhotovoltaicDayFragment.class).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertTrue(hours.getChildAt(3).isSelected());
    }
}
