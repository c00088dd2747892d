/*
 * Logs in before each test, then builds MainTabActivity and checks the shown fragment, the bottom
 * tabs, the first-run prompt and the back key. shown returns the first visible fragment, and text
 * reads a TextView from a fragment's view. Home's figures are compared with the station fetched
 * directly from the SF service for user 1001. Tests that change the store restore it in finally.
 * The exit test installs a security manager only around the second back press.
 */
package com.elmelin.householdpowerplants.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elmelin.householdpowerplants.AppTestBase;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.home.ui.HomeFragment;
import com.elmelin.householdpowerplants.my.MyFragment;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.service.ServiceFragment;
import com.elmelin.householdpowerplants.util.SharePref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs after login (home station, refresh, tabs, first-run prompt, back to exit). */
public class MainTabTest extends AppTestBase {

    @Before
    public void loggedIn() throws Exception {
        logIn("sunuser", "Sun12345");
    }

    static MainTabActivity mainTabs() {
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static Fragment shown(MainTabActivity a) {
        // Returns null when no fragment is visible, so callers then fail on getClass.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    @Test
    public void homeShowsTheStationAndPullReloadsIt() throws Exception {
        MainTabActivity a = mainTabs();
        Fragment home = shown(a);
        assertEquals(HomeFragment.class, home.getClass());
        // The capacity field starts as -- and is replaced once the station answer arrives, so the
        // comparison waits for that.
        waitFor(() -> !"--".equals(text(home, R.id.tv_generating_capacity)));
        Map<?, ?> ps = (Map<?, ?>) NetWorkManager.getInstance().getSfService()
                .getPowerStationByUserId(App.getInstance().getToken(), "1001").compose(MyAPIResponse.handleResult()).blockingFirst();
        // Each expected figure is the service's value followed by its unit where Home has a unit
        // view. All of them are joined by |, so one assertion covers the title, six figures and
        // the 故障 status.
        assertEquals(ps.get("psName") + "|" + ps.get("todayEnergy") + ps.get("todayEnergyUnit") + "|" + ps.get("currPower")
                        + ps.get("currPowerUnit") + "|" + ps.get("todayIncome") + "|" + ps.get("totalIncome") + "|" + ps.get("totalEnergy") + "|故障",
                text(home, R.id.top_title) + "|" + text(home, R.id.tv_generating_capacity) + text(home, R.id.tv_generating_unit) + "|"
                        + text(home, R.id.tv_real_time_power) + text(home, R.id.tv_power_unit) + "|" + text(home, R.id.tv_today_earning) + "|"
                        + text(home, R.id.tv_accumulate_income) + "|" + text(home, R.id.tv_accumulate_power) + "|" + text(home, R.id.tv_ps_status));

        synchronized (server.store()) {
            // Renaming the station in the store shows whether the refresh really fetched new data.
            server.store().stationOfUser("1001").put("psName", "张三的新电站");
        }
        try {
            // A pull ends in the listener once the spinner's view animation ends; Robolectric does
            // not end it, so the pulled spinner calls the listener MainTabActivity set.
            a.swipeRefreshLayout.setRefreshing(true);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeRefreshLayout)).onRefresh();
            // Refreshing turns off once the listener's reload has finished, and the title must
            // then carry the new name.
            waitFor(() -> !a.swipeRefreshLayout.isRefreshing());
            assertEquals("张三的新电站", text(home, R.id.top_title));
        } finally {
            synchronized (server.store()) {
                // The original name is put back for later tests.
                server.store().stationOfUser("1001").put("psName", ps.get("psName"));
            }
        }
    }

    @Test
    public void serviceAndMyTabsOpen() {
        MainTabActivity a = mainTabs();
        a.findViewById(R.id.llBottomTabTab1).performClick();
        // Idling the main looper runs the fragment change the tab click posted before shown looks
        // for the visible fragment.
        shadowOf(a.getMainLooper()).idle();
        assertEquals(ServiceFragment.class, shown(a).getClass());
        assertEquals("我的服务", text(shown(a), R.id.top_title));
        a.findViewById(R.id.llBottomTabTab2).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(MyFragment.class, shown(a).getClass());
        // The My tab shows the logged-in account, and its label is selected.
        assertEquals("sunuser", text(shown(a), R.id.tv_number));
        assertTrue(a.findViewById(R.id.tvBottomTabTab2).isSelected());
    }

    @Test
    public void firstRunPromptsThenAsksForCallPhoneLaterStartsAskDirectly() {
        MainTabActivity first = mainTabs();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", shadowOf(prompt).getTitle().toString());
        // No permission is asked for until the prompt is accepted.
        assertNull(shadowOf(first).getLastRequestedPermission());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(first.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(first).getLastRequestedPermission().requestedPermissions);
        // Accepting requests CALL_PHONE and stores firstShow true, which the second
        // MainTabActivity reads.
        assertTrue(SharePref.getInstance().getBoolean("firstShow", false));

        MainTabActivity later = mainTabs();
        // The latest dialog is still the first prompt, so the second activity showed none and
        // asked for CALL_PHONE straight away.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(later).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void backOnceWarnsTwiceWithinTwoSecondsExits() {
        MainTabActivity a = mainTabs();
        // The first back press only warns with a toast.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        System.setSecurityManager(new SecurityManager() { // turns System.exit into an exception
            @Override public void checkPermission(Permission p) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // The second press within two seconds calls System.exit(0), which the security manager
            // turns into the expected exception.
            a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so other tests keep normal exit handling.
            System.setSecurityManager(null);
        }
        // Only the first press showed a toast; the exiting press shows none.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
