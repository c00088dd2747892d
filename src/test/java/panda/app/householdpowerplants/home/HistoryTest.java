/*
 * Drives HistoryActivity under Robolectric after a login and checks each statistics page (day,
 * month, year, total) against energy and power figures read from the server's store. Helpers open
 * the activity at a page index, wait for the chart's first data set, switch to the inverter
 * through the title's popup grid and set the date picker's wheels. Figures from the store are
 * compared with chart entries within a tolerance, or with on-screen texts in f2's two-decimal
 * form. Some tests clear the store's tokens so that later requests fail, and expect a
 * LoginActivity intent that carries the account.
 */
package panda.app.householdpowerplants.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import panda.app.householdpowerplants.control.MyMarker;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.view.AllStatisticsFragment;
import panda.app.householdpowerplants.view.DayStatisticsFragment;
import panda.app.householdpowerplants.view.HistoryActivity;
import panda.app.householdpowerplants.view.LoginActivity;
import panda.app.householdpowerplants.view.MonthStatisticsFragment;
import panda.app.householdpowerplants.view.YearStatisticsFragment;
import stubserver.Store;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History: day curve, month/year/total bars and totals, device picker, calculator, share, login expiry, and the units of the points and totals. */
public class HistoryTest extends HomeTestBase {
    /**
     * The store keys that the station-wide pages and the device pages are checked against; picking
     * the device must make SessionManager.psKey equal INVERTER.
     */
    private static final String PLANT = "5001_11_0_0", INVERTER = "5001_1_1_1";

    /**
     * The "index" extra picks the starting page; the tests rely on 0 for the day page, 1 for month
     * and 3 for the total. Advancing 400 ms lets the page's delayed loads run before a fragment is
     * looked up.
     */
    private Activity open(int index) {
        logIn("sunuser", "Sun12345");
        Activity h = Robolectric.buildActivity(HistoryActivity.class, new Intent().putExtra("index", index)).setup().get();
        advance(400);
        return h;
    }

    private static CombinedChart chart(View page) {
        return page.findViewById(R.id.show_chart);
    }

    /**
     * Blocks until the chart's first load has arrived; only data set 0 is returned, and the tests
     * read it as the curve or bars.
     */
    private static IDataSet<?> shownSet(View page) {
        waitFor(() -> chart(page).getData() != null);
        return chart(page).getData().getDataSetByIndex(0);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static double kwh(LocalDateTime from, LocalDateTime to) {
        return kwh(PLANT, from, to);
    }

    /**
     * Converts both local times to epoch seconds in Store.ZONE and reads while holding the store's
     * monitor. For example, today 10:00 to 11:00 is a one-hour range, which the day test
     * multiplies by 1000 to get Wh.
     */
    private static double kwh(String key, LocalDateTime from, LocalDateTime to) {
        Store s = server.store();
        synchronized (s) {
            return s.energyKwh(key, from.atZone(Store.ZONE).toEpochSecond(), to.atZone(Store.ZONE).toEpochSecond());
        }
    }

    /** Once the page shows the station, picks the station's inverter in the device picker and waits for its points. */
    private static void pickInverter(Activity h, View page) {
        // The station's set has to be shown first; the device's own points are told apart later by
        // the MyMarker marker.
        shownSet(page);
        h.findViewById(R.id.show_title).performClick();
        // Reads the latest popup the application has seen, so it must come right after the title
        // click above.
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.grid_statistics);
        waitFor(() -> grid.getCount() == 2); // "all" + the station's inverter
        grid.getAdapter().getView(1, null, grid).performClick(); // the adapter's rows take the click
        waitFor(() -> chart(page).getMarker() instanceof MyMarker); // the device's points
    }

    /** The shown energy (value with Wh, kWh or MWh) is that many kWh, to its shown digits. */
    private static void assertShownKwh(double kwh, String shown) {
        // Worked example: "1,234.5 kWh" gives 1234.5 × 1 = 1234.5 kWh, "2.1MWh" gives 2100, and
        // "850Wh" gives 0.85; commas are dropped before parsing.
        Matcher m = Pattern.compile("([\\d.,]+)\\s*([kM]?)Wh").matcher(shown);
        assertTrue(shown, m.find());
        double value = Double.parseDouble(m.group(1).replace(",", "")) * ("M".equals(m.group(2)) ? 1000 : "k".equals(m.group(2)) ? 1 : 0.001);
        // The tolerance is 0.5% of the expected value plus 0.01 kWh, which covers the digits the
        // screen rounds away; for 100 kWh that is ±0.51.
        assertEquals(shown, kwh, value, kwh * 0.005 + 0.01);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value before HALF_UP rounding, so 12.305
     * (stored just below) gives "12.3". toPlainString keeps 20.00 as "20" instead of the "2E+1"
     * that stripTrailingZeros would otherwise print.
     */
    private static String f2(double v) { // as the screen shows it: two decimals, trailing zeros dropped
        return new java.math.BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Values go to the NumberPicker children in view order, and other children are skipped.
     * Passing fewer values than there are pickers throws; NumberPicker.setValue clamps values that
     * fall outside its range. Idling the main looper after OK lets the page react before the
     * caller asserts.
     */
    private static void pick(int... values) { // the picker's wheels, in order, then OK
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup row = (ViewGroup) shadowOf(d).getView();
        int w = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof NumberPicker) ((NumberPicker) row.getChildAt(i)).setValue(values[w++]);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dayCurveStepsAndPicksWithinTheStationStart() {
        Activity h = open(0);
        View day = fragmentView(h, DayStatisticsFragment.class);
        LocalDate today = LocalDate.now(Store.ZONE);
        IDataSet<?> set = shownSet(day);
        // At 14:20, for example, there are 15 entries for hours 0 to 14, counting the current
        // partial hour.
        assertEquals(LocalDateTime.now(Store.ZONE).getHour() + 1, set.getEntryCount()); // no future hours
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Each entry is the hour's energy in Wh: the store's kWh × 1000, within 0.06 Wh.
            double w = kwh(today.atTime(i, 0), today.atTime(i, 0).plusHours(1)) * 1000;
            assertEquals(w, set.getEntryForIndex(i).getY(), 0.06);
        }
        // Today is the newest day, so there is no step to the right.
        assertEquals(View.INVISIBLE, day.findViewById(R.id.btn_right).getVisibility());
        day.findViewById(R.id.btn_left).performClick();
        assertEquals(today.minusDays(1).toString(), text(day, R.id.show_time_interval));
        // Yesterday's points load asynchronously; the day is complete, so it has all 24 hours.
        waitFor(() -> chart(day).getData().getDataSetByIndex(0).getEntryCount() == 24);
        assertEquals(View.VISIBLE, day.findViewById(R.id.btn_right).getVisibility());
        // tap the 10 o'clock slot: highlighted, with its marker
        ((ViewGroup) day.findViewById(R.id.contain_times)).getChildAt(10).performClick();
        // The highlight's x is the slot index, so tapping slot 10 highlights x = 10.
        assertEquals(10f, chart(day).getHighlighted()[0].getX(), 0);
        View marker = chart(day).getMarker();
        assertTrue(text(marker, R.id.tvContent).contains("10:00"));
        // the picker starts at the station's first year: on its first day there is no earlier day
        int startYear = Integer.parseInt(SessionManager.getStartDate().substring(0, 4));
        day.findViewById(R.id.show_time_interval).performClick();
        pick(startYear - 1, 1, 1); // before the range: kept at its start
        assertEquals(startYear + "-01-01", text(day, R.id.show_time_interval));
        assertEquals(View.INVISIBLE, day.findViewById(R.id.btn_left).getVisibility());
    }

    @Test
    public void devicePickerSwitchesToTheDevice() {
        Activity h = open(0);
        View day = fragmentView(h, DayStatisticsFragment.class);
        pickInverter(h, day);
        // The title now shows the inverter's name.
        assertEquals("逆变器A", text(h.getWindow().getDecorView(), R.id.show_title));
        assertEquals(INVERTER, SessionManager.psKey);
        waitFor(() -> text(day, R.id.tv_format_income).contains("5")); // its rated 5 kW
    }

    @Test
    public void deviceDayCurveIsInKw() {
        Activity h = open(0);
        View day = fragmentView(h, DayStatisticsFragment.class);
        pickInverter(h, day);
        // Holding today's ChartData object lets the wait below spot the new load instead of
        // accepting the old data.
        Object today = chart(day).getData();
        day.findViewById(R.id.btn_left).performClick(); // yesterday: every hour, under and over 1000 W
        waitFor(() -> chart(day).getData() != null && chart(day).getData() != today);
        IDataSet<?> set = shownSet(day);
        LocalDate yesterday = LocalDate.now(Store.ZONE).minusDays(1);
        for (int i = 0; i < 24; i++) { // the hour's sample, in kW as the legend and marker say
            double w = server.store().powerW(INVERTER, yesterday.atTime(i, 0).atZone(Store.ZONE).toEpochSecond());
            // W / 1000 gives kW, within 0.006 kW; a 1234 W sample must show as 1.234.
            assertEquals(w / 1000, set.getEntryForIndex(i).getY(), 0.006);
        }
    }

    @Test
    @Config(qualifiers = "zh")
    public void deviceMonthAndYearTotalsAreTheirKwh() {
        Activity h = open(1);
        View month = fragmentView(h, MonthStatisticsFragment.class);
        pickInverter(h, month);
        LocalDate first = LocalDate.now(Store.ZONE).withDayOfMonth(1);
        // The device's energy from the first of this month to the first of the next, matched
        // against the shown total with its unit.
        assertShownKwh(kwh(INVERTER, first.atStartOfDay(), first.plusMonths(1).atStartOfDay()), text(month, R.id.tv_format_energy));
        // Switches to the year page; the 100 ms advance runs its delayed load.
        h.findViewById(R.id.btn_nav_2).performClick();
        advance(100);
        View year = fragmentView(h, YearStatisticsFragment.class);
        // The year page also shows the device's points, so the device choice carries across pages.
        waitFor(() -> chart(year).getMarker() instanceof MyMarker);
        LocalDate jan = first.withMonth(1);
        assertShownKwh(kwh(INVERTER, jan.atStartOfDay(), jan.plusYears(1).atStartOfDay()), text(year, R.id.tv_format_energy));
    }

    @Test
    public void monthAndYearSumTheirSlots() {
        Activity h = open(1);
        View month = fragmentView(h, MonthStatisticsFragment.class);
        LocalDate first = LocalDate.now(Store.ZONE).withDayOfMonth(1);
        IDataSet<?> set = shownSet(month);
        double sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getY();
        double expected = kwh(first.atStartOfDay(), first.plusMonths(1).atStartOfDay());
        // Each bar is rounded on its own, so the tolerance grows with the count: 0.05 per bar, or
        // ±1.5 kWh for 30 days.
        assertEquals(expected, sum, 0.05 * set.getEntryCount());
        assertTrue(text(month, R.id.tv_format_energy), text(month, R.id.tv_format_energy).contains(f2(expected)));
        month.findViewById(R.id.btn_left).performClick();
        // substring(0, 7) of an ISO date gives the year and month, such as "2024-05".
        assertEquals(first.minusMonths(1).toString().substring(0, 7), text(month, R.id.show_time_interval));
        String prev = f2(kwh(first.minusMonths(1).atStartOfDay(), first.atStartOfDay()));
        waitFor(() -> text(month, R.id.tv_format_energy).contains(prev));
        assertEquals(View.VISIBLE, month.findViewById(R.id.btn_right).getVisibility());
        month.findViewById(R.id.show_time_interval).performClick();
        // The month picker has two wheels, year and month; this brings the page back to the
        // current month.
        pick(first.getYear(), first.getMonthValue());
        assertEquals(first.toString().substring(0, 7), text(month, R.id.show_time_interval));

        h.findViewById(R.id.btn_nav_2).performClick();
        advance(100);
        View year = fragmentView(h, YearStatisticsFragment.class);
        LocalDate jan = first.withMonth(1);
        String yearly = f2(kwh(jan.atStartOfDay(), jan.plusYears(1).atStartOfDay()));
        waitFor(() -> text(year, R.id.tv_format_energy).contains(yearly));
        // One bar per month, future months included, unlike the day curve.
        assertEquals(12, shownSet(year).getEntryCount());
    }

    @Test
    @Config(qualifiers = "zh")
    public void totalWithCompensationAndTheCalculator() {
        Activity h = open(3);
        View all = fragmentView(h, AllStatisticsFragment.class);
        waitFor(() -> text(all, R.id.tv_format_income).contains("20.06")); // compensation 14.91 + 5.15 元
        assertTrue(text(all, R.id.tv_format_energy).contains("47.75")); // 35.5 + 12.25 kWh
        all.findViewById(R.id.tv_format_income).performClick();
        Dialog calc = ShadowAlertDialog.getLatestDialog();
        EditText price = calc.findViewById(R.id.price_edt), energy = calc.findViewById(R.id.energy_edt);
        View submit = calc.findViewById(R.id.btn_submit);
        // An empty price is refused with the price tip, and nothing is computed.
        price.setText("");
        submit.performClick();
        assertEquals(h.getString(R.string.I18N_COMMON_DDSY_TIPS), ShadowToast.getTextOfLatestToast());
        price.setText("0.5");
        // With a price set, an empty energy is refused with its own tip.
        energy.setText("");
        submit.performClick();
        assertEquals(h.getString(R.string.I18N_COMMON_ENERGY_TIPS), ShadowToast.getTextOfLatestToast());
        energy.setText("100");
        submit.performClick();
        // 0.5 × 100 = 50; startsWith accepts both "50" and a form with decimals.
        assertTrue(text(calc.getWindow().getDecorView(), R.id.total_income).startsWith("50"));
    }

    @Test
    public void shareAndLoginExpiry() {
        Activity h = open(0);
        // With the permission granted up front, the share goes straight to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        advance(100); // laid out: the share draws the screen
        h.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The inner send intent must carry a stream, the drawn screen.
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        Store s = server.store();
        // With no tokens in the store, the next screen's requests fail as an expired login.
        synchronized (s) { s.tokens.clear(); }
        Activity again = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        advance(400);
        // The login screen is started from a background response, so the test polls for it.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("sunuser", login.getStringExtra("intent_account"));
    }

    @Test
    public void aRotationKeepsTheScreen() {
        logIn("sunuser", "Sun12345");
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class).setup();
        advance(400);
        // Recreating simulates a configuration change; the screen must neither send the user to
        // login nor finish.
        c.recreate();
        advance(400);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertFalse(c.get().isFinishing());
    }

    @Test
    @Config(qualifiers = "zh")
    public void loginExpiryBeforeTheTotalPageOpens() { // its compensation request needs the station
        logIn("sunuser", "Sun12345");
        Store s = server.store();
        synchronized (s) { s.tokens.clear(); }
        // The tokens are already gone when the total page is built.
        Activity h = Robolectric.buildActivity(HistoryActivity.class, new Intent().putExtra("index", 3)).setup().get();
        waitFor(() -> shadowOf(h).peekNextStartedActivity() != null); // the device list's code 24, before the page's delay
        advance(400); // the delayed total page: it needs the session
        assertEquals("sunuser", shadowOf(h).getNextStartedActivity().getStringExtra("intent_account"));
    }
}
