/*
 * Walks the inverter Wi-Fi setup screens under Robolectric, handing each screen the intent that
 * the previous one started. onWifi shadows the connectivity and Wi-Fi services, so it must run
 * before a screen is built, because the screens read those services as they start. The test clicks
 * through each screen, then checks toasts, whether Next is enabled, and the extras passed on. next
 * runs the main looper before taking the started intent, so a second click on the same screen gets
 * past the click debounce. The second test shows that on any other network the Next button stays
 * disabled.
 */
package panda.app.householdpowerplants.modbus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

import panda.app.householdpowerplants.view.LoginActivity;
import panda.app.householdpowerplants.view.WifiSettingActivity;
import panda.app.householdpowerplants.view.WifiSettingLastActivity;
import panda.app.householdpowerplants.view.WifilistActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wi-Fi setup — on the inverter's Wi-Fi, pick the router's network, test the server, then login. */
public class WifiSetupTest extends ModbusTestBase {

    /** The phone on Wi-Fi network ssid, seeing the given networks. */
    private static WifiManager onWifi(String ssid, String... seen) {
        Context app = RuntimeEnvironment.getApplication();
        // Reports a connected Wi-Fi network as the active one, so connectivity checks on the
        // screens see Wi-Fi rather than no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The screens compare this SSID with what they expect from the inverter; in the first test
        // it is the inverter's name, and in the second it is the router's.
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        List<ScanResult> results = new ArrayList<>();
        // Names go into the scan results as given, repeats included; the first test passes four
        // names, one repeated and one the inverter's own, and its list screen shows two rows.
        for (String s : seen) {
            ScanResult r = new ScanResult();
            r.SSID = s;
            results.add(r);
        }
        shadowOf(wifi).setScanResults(results);
        return wifi;
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each started screen
     * can be read only once; it returns null when nothing was started.
     */
    private static Intent next(Activity a) {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterFork's debounce lets the next click through
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void onTheInverterWifiPickRouterTestServerThenLogin() {
        onWifi("SG-A1701234567", "HomeNet", "SG-A1701234567", "HomeNet");
        Activity first = Robolectric.buildActivity(WifiSettingActivity.class).setup().get();
        later(500); // the Wi-Fi module's version read from the inverter
        first.findViewById(R.id.btn_testwifi).performClick();
        assertEquals(first.getString(R.string.I18N_COMMON_WIFI_SUCC), ShadowToast.getTextOfLatestToast());
        assertTrue(first.findViewById(R.id.tv_next).isEnabled());
        // Its result is dropped: the call only lets the debounce runnable posted by the test click
        // run, so that the Next click below is not ignored.
        next(first);
        first.findViewById(R.id.tv_next).performClick();
        Intent toList = next(first);
        assertEquals(WifilistActivity.class.getName(), toList.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(WifilistActivity.class, toList).setup().get();
        ListView networks = (ListView) list.findViewById(R.id.list);
        assertEquals(2, networks.getAdapter().getCount());
        // Row 0 must be the router network, since the extras checked below carry "HomeNet".
        networks.performItemClick(networks.getAdapter().getView(0, null, networks), 0, 0);
        ((EditText) list.findViewById(R.id.et_password)).setText("router-pass");
        list.findViewById(R.id.tv_next).performClick();
        Intent toLast = next(list);
        assertEquals(WifiSettingLastActivity.class.getName(), toLast.getComponent().getClassName());
        assertEquals("HomeNet", toLast.getStringExtra("ssid"));
        assertEquals("router-pass", toLast.getStringExtra("password"));

        Activity last = Robolectric.buildActivity(WifiSettingLastActivity.class, toLast).setup().get();
        // On the last screen Next starts off and turns on only after a successful connection test.
        assertFalse(last.findViewById(R.id.tv_next).isEnabled());
        last.findViewById(R.id.btn_testwifi).performClick();
        // The connection test ends later, so the success toast is polled instead of being asserted
        // right after the click.
        waitFor(() -> last.getString(R.string.connect_wifi_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(last.findViewById(R.id.tv_next).isEnabled());
        next(last);
        last.findViewById(R.id.tv_next).performClick();
        assertEquals(LoginActivity.class.getName(), next(last).getComponent().getClassName());
        // The last screen finishes itself as it starts the login screen.
        assertTrue(last.isFinishing());
    }

    @Test
    public void notOnTheInverterWifiKeepsNextOff() {
        // No scan results and an SSID that is not the inverter's.
        onWifi("HomeNet");
        Activity a = Robolectric.buildActivity(WifiSettingActivity.class).setup().get();
        a.findViewById(R.id.btn_testwifi).performClick();
        // The refusal toast shows at once, with no wait for the module version read.
        assertEquals(a.getString(R.string.I18N_COMMON_PLEASE_CONNECT_SGWIFI), ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.tv_next).isEnabled());
    }
}
