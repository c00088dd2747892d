/*
 * Tests binding a phone to an account that has none, and changing an account's phone, both with
 * codes that the test server records. setPhone edits a user's phone in the server store before
 * login, code reads the last code sent to a number, and requestCode fills in a number, asks for a
 * code and waits for the sent toast. The store is read and written only under its lock.
 */
package panda.app.householdpowerplants.mine;

import android.content.Intent;
import android.widget.EditText;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.view.AuthenticationActivity;
import panda.app.householdpowerplants.view.BindPhoneActivity;
import panda.app.householdpowerplants.view.ChangePhoneActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhoneTest extends MineTestBase {
    private static void setPhone(String mobile, String phone) {
        synchronized (server.store()) { server.store().userByMobile(mobile).put("phone", phone); }
    }

    private static String code(String phone) {
        synchronized (server.store()) { return server.store().lastCode(phone); }
    }

    /** Fills the phone, asks for its code and waits until it is sent. */
    private static void requestCode(android.app.Activity a, int phoneId, int getCodeId, String phone) {
        ((EditText) view(a, phoneId)).setText(phone);
        // Clearing toasts first means a success toast left by an earlier request cannot end the
        // wait early.
        ShadowToast.reset();
        click(a, getCodeId);
        waitFor(() -> a.getString(R.string.I18N_COMMON_CODE_SEND_SUCCESS).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindAPhoneWithItsCode() {
        // An empty phone puts the account for 13800000002 in the unbound state before it logs in.
        setPhone("13800000002", "");
        logIn("13800000002", "Abc12345");
        BindPhoneActivity a = open(BindPhoneActivity.class);
        requestCode(a, R.id.et_phone, R.id.btn_get_ver_code, "13900000002");
        click(a, R.id.switch_btn);
        // Pressing bind before a code is entered only shows the code prompt.
        assertEquals(a.getString(R.string.code_toast), ShadowToast.getTextOfLatestToast());
        ((EditText) view(a, R.id.et_validate)).setText(code("13900000002"));
        click(a, R.id.switch_btn);
        waitFor(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // After binding, the session's user info holds the new phone, and the next line logs in by
        // that phone with the same password.
        assertEquals("13900000002", SessionManager.getUserInfo().getPhone());
        assertEquals(0, logIn("13900000002", "Abc12345").getRespCode());
    }

    @Test
    public void changeThePhoneLogsOutToLoginWithTheNewOne() {
        // The user's phone is set to its own mobile number, and the first step then sends a code
        // to that number to verify it.
        setPhone("13800000001", "13800000001");
        logIn("sunuser", "Sun12345");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("TARGET_PAGE", AuthenticationActivity.TargetPage.CHANGE_PHONE);
        AuthenticationActivity auth = open(AuthenticationActivity.class, i);
        requestCode(auth, R.id.et_account, R.id.tv_get_code, "13800000001");
        ((EditText) view(auth, R.id.et_ver_code)).setText(code("13800000001"));
        click(auth, R.id.btn_next);
        Intent[] started = new Intent[1];
        // next() takes the started intent, so the lambda keeps the one it found in the array
        // rather than losing it to the wait's own call.
        waitFor(() -> (started[0] = next(auth)) != null);
        assertTrue(screen(started[0]).endsWith("ChangePhoneActivity"));
        ChangePhoneActivity c = open(ChangePhoneActivity.class);
        // The second step verifies the new number the same way, this time on the change screen.
        requestCode(c, R.id.et_account, R.id.tv_get_code, "13900000001");
        ((EditText) view(c, R.id.et_ver_code)).setText(code("13900000001"));
        click(c, R.id.btn_next);
        waitFor(c::isFinishing);
        Intent login = next(c);
        // Changing the phone logs the user out and starts the login screen with the new number
        // filled in, and the old password still works with that number.
        assertTrue(screen(login).endsWith("view.LoginActivity"));
        assertEquals("13900000001", login.getStringExtra("intent_account"));
        assertFalse(SessionManager.isLoggedIn());
        assertEquals(0, logIn("13900000001", "Sun12345").getRespCode());
    }
}
