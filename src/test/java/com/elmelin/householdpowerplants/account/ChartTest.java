/*
 * Drives the chart screen end to end against the stub server. Each test logs in, opens
 * ChartActivity on one of its four tabs, and reads the drawn chart's entries, marker and total
 * texts, comparing them with the sums that kwh gives from the store's readings. openChart, drawn
 * and reload share one rule: a page counts as loaded only once its chart holds data. So reload
 * clears the chart first and then waits, and openChart builds the screen while holding the store's
 * lock. Tests that change store data put it back.
 */
package com.elmelin.householdpowerplants.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.fragment.DayFragment;
import com.elmelin.householdpowerplants.account.fragment.MonthFragment;
import com.elmelin.householdpowerplants.account.fragment.TotalFragment;
import com.elmelin.householdpowerplants.account.fragment.YearFragment;
import com.elmelin.householdpowerplants.account.ui.ChartActivity;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.home.DashboardTestBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chart screen (ChartActivity and its day, month, year and total fragments). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTest extends DashboardTestBase {
    /**
     * Device id whose day curve is compared after the equipment picker switches to its second row.
     */
    private static final String INVERTER = "5001_1_1_1";
    /**
     * Taken in the store's zone, so "today" matches the days the server's readings are filed
     * under.
     */
    private final LocalDate today = LocalDate.now(Store.ZONE);

    /** As Home opens it: after the station and its devices have loaded. */
    private static ChartActivity openChart(int page) {
        // Waits for the device list as Home does before the chart opens.
        MainTabActivity home = openHome("sunuser", "Sun12345");
        waitFor(() -> !MainTabActivity.equipmentList.isEmpty());
        ChartActivity.startActivity(home, page);
        // On a device the screen is laid out (its pages made) before any answer is handled: hold the answers till then.
        ChartActivity c;
        synchronized (server.store()) {
            c = Robolectric.buildActivity(ChartActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        }
        drawn(c, PAGES[page]); // the first answer is in: a later reload can't take it for its own
        return c;
    }

    /**
     * Ordered as the tabs: index 0 day, 1 month, 2 year, 3 total. So openChart(page) and
     * PAGES[page] name the same page.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Fragment>[] PAGES = new Class[]{DayFragment.class, MonthFragment.class, YearFragment.class, TotalFragment.class};

    /**
     * Returns the view of a fragment of exactly that class whose view exists, or null while none
     * has been made yet.
     */
    private static View page(ChartActivity c, Class<? extends Fragment> type) {
        for (Fragment f : c.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type && f.getView() != null) return f.getView();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <C extends Chart<?>> C chart(ChartActivity c, Class<? extends Fragment> type) {
        View v = page(c, type);
        // The day page draws a line chart and the other three draw a bar chart; returns null while
        // the page has no view.
        return v == null ? null : (C) v.findViewById(type == DayFragment.class ? R.id.line_chart : R.id.bar_chart);
    }

    /** Waits until the page's chart has been drawn. */
    private static <C extends Chart<?>> C drawn(ChartActivity c, Class<? extends Fragment> type) {
        // Looks the chart up again on each poll, since the page and its chart may not exist yet.
        waitFor(() -> chart(c, type) != null && chart(c, type).getData() != null);
        return chart(c, type);
    }

    /** Runs the action and waits until the page's chart has been drawn again. */
    private static <C extends Chart<?>> C reload(ChartActivity c, Class<? extends Fragment> type, Runnable action) {
        // Clearing drops the old data, so drawn below waits for the new answer instead of
        // returning at once with the previous one. If the page isn't made yet, nothing is cleared.
        if (chart(c, type) != null) chart(c, type).clear();
        action.run();
        return drawn(c, type);
    }

    private static List<? extends Entry> entries(Chart<?> chart) {
        // Only the first data set is read.
        return chart.getData().getDataSetByIndex(0).getValues();
    }

    private static double sum(Chart<?> chart) {
        double sum = 0;
        for (Entry e : entries(chart)) sum += e.getY();
        return sum;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The marker's texts at an entry. */
    private static String marker(Chart<?> chart, int x) {
        MarkerView marker = chart.getMarker();
        // Feeds the entry straight to the marker, with no highlight, as a tap would. E.g. x 48 on
        // the day chart gives its time and power texts joined by one space.
        marker.refreshContent(entries(chart).get(x), null);
        return text(marker, R.id.tv_time) + " " + text(marker, R.id.tv_power);
    }

    /** Picks a date with the picker that tv_date opens on the shown tab. */
    private static void pick(ChartActivity c, LocalDate date) {
        click(c, R.id.tv_date);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so March (month value 3) is set as 2.
        find(d, DatePicker.class).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button confirms, and the tab reloads for the chosen date.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void dayChartShowsThePowerCurveOfTheChosenDayAndDevice() throws Exception {
        ChartActivity c = openChart(0);
        // The day tab starts on today.
        assertEquals(today.toString(), text(c, R.id.tv_date));
        LocalDate day = today.minusDays(1);
        Chart<?> plant = reload(c, DayFragment.class, () -> pick(c, day));
        assertEquals(day.toString(), text(c, R.id.tv_date));
        // 96 quarter hours of the whole day (000000-235959); energy = sum of power × 0.25 h
        assertEquals(96, entries(plant).size());
        // Each of the 96 entries is a quarter hour's power, so the energy is the sum over 4. E.g.
        // a steady 2 kW all day sums to 192 and gives 48 kWh.
        assertEquals(Double.parseDouble(kwh(PLANT, day, today)), sum(plant) / 4, 0.02);
        // Entry 48 is 48 × 15 minutes, which is 12:00.
        assertEquals("时间:12:00 功率:" + entries(plant).get(48).getY() + "千瓦", marker(plant, 48));
        capture(c, "chart-day");

        Chart<?> inverter = reload(c, DayFragment.class, () -> {
            click(c, R.id.tv_equipment);
            // Row 1 of the equipment list is the inverter; the chosen date carries over to the new
            // device.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        });
        assertEquals("逆变器A", text(c, R.id.tv_equipment));
        assertEquals(day.toString(), text(c, R.id.tv_date));
        assertEquals(Double.parseDouble(kwh(INVERTER, day, today)), sum(inverter) / 4, 0.02);
    }

    @Test
    public void aDayWithoutReadingsShowsAnEmptyChart() {
        ChartActivity c = openChart(0);
        LocalDate first;
        synchronized (server.store()) {
            first = server.store().firstReadingDay();
        }
        // The day before the first reading and tomorrow both lie outside the stored readings. Both
        // must give an empty chart and no toast.
        for (LocalDate day : new LocalDate[]{first.minusDays(1), today.plusDays(1)}) {
            assertEquals(0, entries(reload(c, DayFragment.class, () -> pick(c, day))).size());
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthAndYearChartsShowEnergyPerDayAndPerMonthWithTheTotal() throws Exception {
        ChartActivity c = openChart(1);
        // First day of the month two months back.
        LocalDate month = today.withDayOfMonth(1).minusMonths(2);
        Chart<?> days = reload(c, MonthFragment.class, () -> pick(c, month));
        View page = page(c, MonthFragment.class);
        // The tab shows year and month, the first 7 characters of the ISO date, as in "YYYY-MM".
        assertEquals(month.toString().substring(0, 7), text(c, R.id.tv_date));
        // One bar per day of the month, 28 to 31.
        assertEquals(month.lengthOfMonth(), entries(days).size());
        // the total is the sum of the days, each the sum of its readings
        assertEquals("发电量:" + money(sum(days)) + "kWh", text(page, R.id.tv_total_power));
        assertEquals(Double.parseDouble(kwh(PLANT, month, month.plusMonths(1))), sum(days), 0.1);
        // Bar 4 is the fifth day, compared with the energy from that day to the next.
        assertEquals("时间:" + month.plusDays(4) + " 发电量:" + kwh(PLANT, month.plusDays(4), month.plusDays(5)) + "kWh", marker(days, 4));
        capture(c, "chart-month");

        // Tab 2 is the year page, which opens on the current year.
        c.<TabLayout>findViewById(R.id.tabLayout).getTabAt(2).select();
        assertEquals(String.valueOf(today.getYear()), text(c, R.id.tv_date));
        drawn(c, YearFragment.class); // the current year's answer is in before another year is picked
        LocalDate year = LocalDate.of(today.getYear() - 1, 1, 1);
        Chart<?> months = reload(c, YearFragment.class, () -> pick(c, year));
        assertEquals(String.valueOf(year.getYear()), text(c, R.id.tv_date));
        // One bar per month; bar 2 is March, hence "-03" in its marker.
        assertEquals(12, entries(months).size());
        assertEquals("发电量:" + money(sum(months)) + "kWh", text(page(c, YearFragment.class), R.id.tv_total_power));
        // The tolerances grow with the span summed: 0.02 for a day, 0.1 for a month, 0.5 for a
        // year and 1 for the total.
        assertEquals(Double.parseDouble(kwh(PLANT, year, year.plusYears(1))), sum(months), 0.5);
        assertEquals("时间:" + year.getYear() + "-03 发电量:" + kwh(PLANT, year.plusMonths(2), year.plusMonths(3)) + "kWh", marker(months, 2));
    }

    @Test
    public void totalChartShowsEnergyPerYearWithCompensation() throws Exception {
        ChartActivity c = openChart(3);
        Chart<?> years = drawn(c, TotalFragment.class);
        View page = page(c, TotalFragment.class);
        // The compensation texts change independently of the chart, so the test also waits for the
        // "--" placeholder to be replaced.
        waitFor(() -> !text(page, R.id.tv_compensation_elec).endsWith("--"));
        LocalDate first;
        double elec = 0, profit = 0;
        synchronized (server.store()) {
            first = server.store().firstReadingDay();
            // The expected compensation is the sum over every stored record of station 5001.
            for (Map<String, Object> r : server.store().compensations) {
                if ("5001".equals(r.get("ps_id"))) {
                    elec += ((Number) r.get("elec")).doubleValue();
                    profit += ((Number) r.get("profit")).doubleValue();
                }
            }
        }
        // One bar per year, from the first reading's year to this one. E.g. a first year two years
        // back gives 3 bars.
        assertEquals(today.getYear() - first.getYear() + 1, entries(years).size());
        // the same sum of readings as Home's accumulated energy
        assertEquals("累计发电量:" + money(sum(years)) + "kWh", text(page, R.id.tv_total_power));
        assertEquals(Double.parseDouble(kwh(PLANT, first, today.plusDays(1))), sum(years), 1);
        // money's text is read back as a double, so the expected text shows the value as Java
        // prints a double.
        assertEquals("补偿电量:" + Double.parseDouble(money(elec)) + "kWh", text(page, R.id.tv_compensation_elec));
        assertEquals("补偿收益:" + Double.parseDouble(money(profit)) + "元", text(page, R.id.tv_compensation_profit));
        assertTrue(marker(years, 0).startsWith(first.getYear() + " 发电量:"));
        capture(c, "chart-total");
    }

    @Test
    public void pullToRefreshReloadsTheChosenMonth() throws Exception {
        ChartActivity c = openChart(1);
        LocalDate month = today.withDayOfMonth(1).minusMonths(1);
        reload(c, MonthFragment.class, () -> pick(c, month));
        // The refresh listener is private; calling its onRefresh directly triggers the same reload
        // a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(c.findViewById(R.id.swipe_refresh_layout));
        Map<String, Object> station;
        synchronized (server.store()) {
            station = server.store().stationByPsId("5001");
            // At a price of 1 per kWh, earning and energy have the same number. So the earning
            // text is the energy text with its labels swapped.
            station.put("psPriceKwh", "1");
        }
        try {
            reload(c, MonthFragment.class, refresh::onRefresh);
            assertEquals(month.toString().substring(0, 7), text(c, R.id.tv_date));
            View page = page(c, MonthFragment.class);
            assertEquals(text(page, R.id.tv_total_power).replace("发电量", "收益").replace("kWh", "元"), text(page, R.id.tv_total_earning));
        } finally {
            synchronized (server.store()) {
                // Restores the seed price so later tests see the usual earnings.
                station.put("psPriceKwh", "0.42");
            }
        }
    }

    @Test
    public void expiredLoginAsksToLogInAgainThenLogsOut() {
        MainTabActivity home = openHome("sunuser", "Sun12345");
        synchronized (server.store()) {
            // Emptying the token table makes the server reject the saved token on the chart's
            // first call.
            server.store().tokens.clear();
        }
        ChartActivity.startActivity(home, 0);
        ChartActivity c = Robolectric.buildActivity(ChartActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits for the login-timeout alert; its positive button leads to the logout checked
        // below.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "登录超时，请重新登录".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> App.getInstance().getCurrentUser() == null);
        assertNull(MainTabActivity.psDetail);
        Intent login = shadowOf(c).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The default is true, so the assertion fails when the extra is missing as well as when it
        // is true.
        assertFalse(login.getBooleanExtra("SETTING_CLOSE", true));
    }
}
