/*
 * Builds MainActivity under Robolectric after a login and checks the home screen: energy figures
 * compared with the store's readings, the weather and its three-day dialog, the no-energy hint,
 * the history entry, sharing behind the storage permission, the account popup and login expiry.
 * home() waits until the energy value and weather description are filled, so the tests that use it
 * start from a loaded screen. shownDialog finds a dialog by a view it holds, because several
 * dialogs can be shown at once. Login expiry is caused by clearing the store's tokens.
 */
package panda.app.householdpowerplants.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import lib.AccountDatabase;
import panda.app.householdpowerplants.MainActivity;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.AccountModelTb;
import panda.app.householdpowerplants.view.HistoryActivity;
import panda.app.householdpowerplants.view.HomeFragment;
import panda.app.householdpowerplants.view.LoginActivity;
import stubserver.Store;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: overview and weather, the hint, the 3-day dialog, history entry, share, account switch, login expiry. */
public class HomeTest extends HomeTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The showing dialog that holds a view with that id. */
    static Dialog shownDialog(int id) {
        // Returns the first dialog that is still showing and holds the id, or null, which waitFor
        // and assertNotNull rely on.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    private Activity home() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "--" is the placeholder before the energy arrives; the hint test shows that it stays
        // there when there is no energy today.
        waitFor(() -> !"--".equals(text(main, R.id.show_today_energy_value)) && !text(main, R.id.show_desc).isEmpty());
        return main;
    }

    @Test
    public void overviewAndWeatherComeFromTheReadings() {
        logIn("sunuser", "Sun12345");
        Activity main = home();
        // today is local midnight in Store.ZONE in epoch seconds; now + 1 below keeps the current
        // second inside the range.
        long now = System.currentTimeMillis() / 1000, today = LocalDate.now(Store.ZONE).atStartOfDay(Store.ZONE).toEpochSecond();
        Store s = server.store();
        synchronized (s) {
            // Locale.US forces a dot and two decimals, matching the screen's format for the
            // store's kWh.
            assertEquals(String.format(Locale.US, "%.2f", s.energyKwh("5001_11_0_0", today, now + 1)), text(main, R.id.show_today_energy_value));
            // The total runs from the store's first reading up to now.
            assertEquals(String.format(Locale.US, "%.2f", s.energyKwh("5001_11_0_0", s.readingStart, now + 1)), text(main, R.id.show_total_energy_value));
        }
        assertEquals(main.getString(R.string.I18N_COMMON_DEVICE_FAULT), text(main, R.id.show_status)); // open faults of type 1
        assertEquals("晴", text(main, R.id.show_desc));
        assertEquals("18~29℃", text(main, R.id.show_min_max));
        // With energy today, the hint stays hidden.
        assertFalse(main.findViewById(R.id.tv_hint).isShown());
    }

    @Test
    public void onlineDeviceWithoutEnergyTodayShowsTheHint() {
        logIn("sunuser", "Sun12345");
        Store s = server.store();
        // Moving the inverter's readings to another key leaves the device with no energy today;
        // finally restores the key so the shared store is back even if an assertion fails.
        synchronized (s) { s.rekey("5001_1_1_1", "silent"); }
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> main.findViewById(R.id.tv_hint).isShown());
            assertEquals("--", text(main, R.id.show_today_energy_value));
            assertEquals(main.getString(R.string.home_no_energy_hint), text(main, R.id.tv_hint));
        } finally {
            synchronized (s) { s.rekey("silent", "5001_1_1_1"); }
        }
    }

    @Test
    public void weatherTapShowsThreeDays() {
        logIn("sunuser", "Sun12345");
        Activity main = home();
        View home = fragmentView(main, HomeFragment.class);
        waitFor(() -> { // the 3-day forecast arrives on its own call
            // The click is repeated on each poll until the forecast's dialog appears.
            home.findViewById(R.id.weather_lly).performClick();
            return shownDialog(R.id.tv1) != null;
        });
        Dialog d = shownDialog(R.id.tv1);
        String shown = texts(d.getWindow().getDecorView());
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM-dd");
        LocalDate day = LocalDate.now(Store.ZONE);
        // texts() puts one view a line, so each day reads as date, weather and range on
        // consecutive lines.
        assertTrue(shown, shown.contains(day.format(f) + "\n晴\n18~29℃"));
        assertTrue(shown, shown.contains(day.plusDays(1).format(f) + "\n多云\n19~27℃"));
        assertTrue(shown, shown.contains(day.plusDays(2).format(f) + "\n小雨\n17~23℃"));
    }

    @Test
    public void aRotationKeepsHome() {
        logIn("sunuser", "Sun12345");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreated right after setup, before any delayed work runs.
        c.recreate();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void historyNeedsAStation() {
        logIn("sunuser", "Sun12345");
        Activity main = home();
        View home = fragmentView(main, HomeFragment.class);
        home.findViewById(R.id.btn_goto_history).performClick();
        // With a station, the button opens history.
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the station id makes the second entry refuse to open history.
        SessionManager.getStation().setPs_id("");
        home.findViewById(R.id.tohistory1).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertNotNull(shownDialog(R.id.btn_cancel)); // box_3: no station yet
    }

    @Test
    public void shareAsksForStorageFirst() {
        logIn("sunuser", "Sun12345");
        Activity main = home();
        View share = fragmentView(main, HomeFragment.class).findViewById(R.id.btn_share);
        share.performClick();
        Intent ask = shadowOf(main).getNextStartedActivity(); // the system's permission screen, no share yet
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Before the grant, the share starts nothing else.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // After the grant, the same button goes straight to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        share.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared content is a PNG image carried as a stream.
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void accountPopupSwitchesToASavedAccount() {
        logIn("sunuser", "Sun12345");
        // A saved account under the logged-in parent; the popup should list it.
        AccountModelTb sub = new AccountModelTb();
        sub.setParentAccount("sunuser");
        sub.setParentPwd("Sun12345");
        sub.setAccount("13800000002");
        sub.setPwd("Abc12345");
        sub.setPlantName("李四的家庭电站");
        AccountDatabase.addAccount(sub);
        Activity main = home();
        fragmentView(main, HomeFragment.class).findViewById(R.id.btn_goback).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // The popup holds exactly one row, the saved account.
        assertEquals(1, list.getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000002", login.getStringExtra("intent_account"));
        assertEquals("Abc12345", login.getStringExtra("intent_password"));
        // Switching hands the saved credentials to LoginActivity and closes home.
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredLoginGoesBackToLoginWithTheAccount() {
        logIn("sunuser", "Sun12345");
        Store s = server.store();
        synchronized (s) { s.tokens.clear(); }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("sunuser", login.getStringExtra("intent_account"));
        // The expiry is told by the token_hint toast, and the session is dropped.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.token_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.isLoggedIn());
    }
}
