/*
 * Drives the local login screen against the shared inverter, which checks a submitted password
 * against the one the device holds. A correct password starts the main screen, stores the model
 * name in preferences and is kept, so a freshly opened login screen goes on by itself after a
 * delay. A wrong one shows an error dialog. The last test covers an inverter type the screen does
 * not accept, set through input register 4999, and a device with no active network, which gets a
 * toast asking to join the inverter's Wi-Fi.
 */
package panda.app.householdpowerplants.modbus;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.net.ConnectivityManager;

import panda.app.householdpowerplants.modbus.view.LoginModBusActivity;
import panda.app.householdpowerplants.modbus.view.ModBusMainActivity;
import panda.app.householdpowerplants.utils.PreferenceUtil;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Local login with the password read from the inverter. */
public class LoginModBusTest extends ModbusTestBase {

    /**
     * Builds and fully sets up a new login screen on each call, fills in the password and presses
     * login. The result arrives later, so callers wait on it.
     */
    private Activity loginWith(String password) {
        Activity a = Robolectric.buildActivity(LoginModBusActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.pass_link)).setText(password);
        a.findViewById(R.id.login_link).performClick();
        return a;
    }

    @Test
    public void rightPasswordOpensMainAndIsRemembered() {
        Activity a = loginWith("123456");
        // Peeking leaves the intent queued, so the get on the next line can still read its
        // component.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ModBusMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("SG15KTL-EC", PreferenceUtil.get("modbus_name", ""));

        // next time the saved password logs in by itself
        Activity again = Robolectric.buildActivity(LoginModBusActivity.class).setup().get();
        // The automatic login is posted with a delay, so the main looper clock is moved on by one
        // second before waiting.
        later(1000);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(ModBusMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheErrorDialog() {
        Activity a = loginWith("654321");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && a.getString(R.string.pwd_err).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // No started activity shows the wrong password stopped the flow, not only that a dialog
        // appeared.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anotherTypeIsNotSupportedAndNoInverterAsksForItsWifi() {
        // The inverter is static and shared by every test in the class. The finally block
        // therefore puts back 267, so later tests again see the usual type.
        inverter.setInput(4999, 3599); // a storage inverter
        try {
            Activity a = loginWith("123456");
            waitFor(() -> a.getString(R.string.nonsupport).equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            inverter.setInput(4999, 267);
        }

        Activity a = Robolectric.buildActivity(LoginModBusActivity.class).setup().get();
        // With no active network the screen refuses before any Modbus read. That is why the toast
        // is checked right after the click, with no wait.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) a.findViewById(R.id.pass_link)).setText("123456");
        a.findViewById(R.id.login_link).performClick();
        assertEquals(a.getString(R.string.I18N_COMMON_PLEASE_CONNECT_SGWIFI), ShadowToast.getTextOfLatestToast());
    }
}
