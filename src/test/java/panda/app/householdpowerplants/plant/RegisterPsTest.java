/*
 * Tests registering a station from a scanned or typed device SN. Before each test the camera and
 * coarse location are granted, and the network provider reports a fix, so the registration screen
 * can fill in the place. scanAndRegister goes from scan to registration to the login screen,
 * checks the stored station, and then logs in with the new account. refusesBadFields fills the
 * form one field at a time, checking each refusal in order, until the server refuses the SN.
 * typedSnIsFilteredAndChecked covers the input filter and the server's refusal of an unknown SN.
 */
package panda.app.householdpowerplants.plant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import panda.app.householdpowerplants.view.LoginActivity;
import panda.app.householdpowerplants.view.registerps.RegisterPsActivity;
import panda.app.householdpowerplants.view.registerps.ZBScanActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static com.elmelin.householdpowerplants.R.id.*;
import static com.elmelin.householdpowerplants.R.string.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterPsTest extends PlantTestBase {
    /**
     * Used both for the system services and to resolve the expected message strings.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The camera may be used; the location source reports a point near a known place. */
    @Before
    public void grantAndLocate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The provider must be enabled as well as given a last known fix for the screen to use
        // that fix.
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.8226);
        fix.setLongitude(117.1268);
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Scan the QR code → SN checked → register with phone and located place → login screen with the new account. */
    @Test
    public void scanAndRegister() {
        Activity scan = Robolectric.buildActivity(ZBScanActivity.class).setup().get();
        ((ZXingScannerView.ResultHandler) ((android.support.v4.app.FragmentActivity) scan).getSupportFragmentManager().getFragments().get(0))
                .handleResult(new Result("SN:A2231000101;PWD:abc12345", null, null, BarcodeFormat.QR_CODE));
        // Confirms the scanned SN; the scan screen finishes only after the server has checked it,
        // so finishing is polled.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(scan::isFinishing);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals("A2231000101", next.getStringExtra("sn"));

        RegisterPsActivity reg = Robolectric.buildActivity(RegisterPsActivity.class, next).setup().get();
        EditText location = reg.findViewById(tvLocation);
        // The place name is resolved asynchronously from the location fix set in grantAndLocate.
        waitFor(() -> "望江西路800号".equals(location.getText().toString()));
        // The password comes from the QR code's PWD field.
        assertEquals("abc12345", ((EditText) reg.findViewById(etPassword)).getText().toString());
        ((EditText) reg.findViewById(etPhoneNum)).setText("13900000009");
        click(reg.findViewById(tvOneKeyRegister));
        // peekNextStartedActivity leaves the intent queued, so the wait does not use it up before
        // getNextStartedActivity below.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        Intent login = shadowOf(reg).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13900000009", login.getStringExtra(LoginActivity.EXTRA_ACCOUNT));
        assertEquals("abc12345", login.getStringExtra(LoginActivity.EXTRA_PASSWORD));
        synchronized (server.store()) {
            // The stored userId is an Object; String.valueOf turns it into the key that
            // stationOfUser takes.
            Map<String, Object> st = server.store().stationOfUser(String.valueOf(server.store().userByMobile("13900000009").get("userId")));
            assertEquals("望江西路800号", st.get("location"));
            assertEquals("340104", st.get("areaId"));
            assertEquals("0086", st.get("lbsCountry"));
        }
        // Logging in with the new credentials shows that the account really exists.
        logIn("13900000009", "abc12345");
    }

    /** Each missing or bad field is refused with its message, in the screen's order; a taken SN is refused by the server. */
    @Test
    public void refusesBadFields() {
        RegisterPsActivity reg = Robolectric.buildActivity(RegisterPsActivity.class,
                new Intent(app, RegisterPsActivity.class).putExtra("sn", "").putExtra("password", "12345")).setup().get();
        EditText sn = reg.findViewById(etSn), pwd = reg.findViewById(etPassword), name = reg.findViewById(etPsName),
                phone = reg.findViewById(etPhoneNum), mail = reg.findViewById(etEmail);
        View go = reg.findViewById(tvOneKeyRegister);
        click(go);
        assertEquals(app.getString(sn_is_not_empty), ShadowToast.getTextOfLatestToast());
        sn.setText("A2231000001");
        click(go);
        assertEquals(app.getString(no_less_password), ShadowToast.getTextOfLatestToast());
        pwd.setText("abc12345");
        // A name of only spaces counts as blank.
        name.setText(" ");
        click(go);
        assertEquals(app.getString(I18N_COMMON_PLANT_NAME_NOTNULL), ShadowToast.getTextOfLatestToast());
        name.setText("我的电站");
        click(go);
        assertEquals(app.getString(I18N_COMMON_NO_BLANK_MOBILE), ShadowToast.getTextOfLatestToast());
        // A ten-digit number is refused for its length.
        phone.setText("2390000000");
        click(go);
        assertEquals(app.getString(phone_length_error), ShadowToast.getTextOfLatestToast());
        phone.setText("13900000010");
        // "a@b" is refused as an e-mail address even while the phone number is valid.
        mail.setText("a@b");
        click(go);
        assertEquals(app.getString(email_address_error), ShadowToast.getTextOfLatestToast());

        ((Spinner) reg.findViewById(ssp_country)).setSelection(3); // Japan: e-mail mode
        // Lays out and idles so the spinner's selection callback runs and the screen switches to
        // e-mail mode.
        layout(reg);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, reg.findViewById(iv_email).getVisibility());
        mail.setText("");
        click(go);
        assertEquals(app.getString(no_blank_email), ShadowToast.getTextOfLatestToast());
        mail.setText("owner@example.jp");
        // In e-mail mode a phone number that has been filled in is still checked, so "12" is
        // refused.
        phone.setText("12");
        click(go);
        assertEquals(app.getString(phone_length_error), ShadowToast.getTextOfLatestToast());

        // An empty phone number passes in e-mail mode, so the form reaches the server, which
        // refuses an SN that already belongs to another station.
        phone.setText("");
        click(go);
        waitFor(() -> "该设备已属于其他电站".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, no screen is started.
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    /** Typed SN: at most 20 letters and digits; an unknown SN is refused with the server's message. */
    @Test
    public void typedSnIsFilteredAndChecked() {
        Activity scan = Robolectric.buildActivity(ZBScanActivity.class).setup().get();
        click(scan.findViewById(tvHandleInput));
        Dialog input = ShadowDialog.getLatestDialog();
        TextView sn = input.findViewById(editText_1), ok = input.findViewById(confirm);
        // The confirm button stays off while the SN field is empty.
        assertTrue(!ok.isEnabled());
        // Worked example: the first 20 typed characters, "AB-12 c_XYZ012345678", are kept, and
        // then '-', ' ' and '_' are dropped, leaving 17 characters.
        sn.setText("AB-12 c_XYZ0123456789XYZ");
        assertEquals("AB12cXYZ012345678", sn.getText().toString());
        // 23 letters and digits are cut to the first 20.
        sn.setText("ABCDEFGHIJ0123456789XYZ");
        assertEquals("ABCDEFGHIJ0123456789", sn.getText().toString());
        ok.performClick();
        // The server's message for an unknown SN is shown, and the scan screen stays open.
        waitFor(() -> "设备SN不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!scan.isFinishing());
    }
}
