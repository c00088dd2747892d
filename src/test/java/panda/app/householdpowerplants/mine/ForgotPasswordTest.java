/*
 * Walks both password-reset routes: by phone with a code read back from the store, and by email
 * plus the plant's serial number. Each successful reset finishes its activity and starts
 * LoginActivity, and a logIn with the new password returns response code 0. The last test takes
 * both routes without a login and checks that the account is handed to the login screen.
 */
package panda.app.householdpowerplants.mine;

import android.content.Intent;
import android.widget.EditText;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import panda.app.householdpowerplants.view.ForgetPasswordActivity;
import panda.app.householdpowerplants.view.ForgetPasswordPreActivity;
import panda.app.householdpowerplants.view.ResetPasswordActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordTest extends MineTestBase {
    @Test
    public void byPhoneWithCodeThenLogIn() {
        logIn("sunuser", "Sun12345");
        ForgetPasswordPreActivity pre = open(ForgetPasswordPreActivity.class);
        // The pre-screen's two buttons open the phone route and the email route.
        click(pre, R.id.phone_btn);
        assertTrue(screen(next(pre)).endsWith("ForgetPasswordActivity"));
        click(pre, R.id.email_btn);
        assertTrue(screen(next(pre)).endsWith("ResetPasswordActivity"));

        ForgetPasswordActivity a = open(ForgetPasswordActivity.class);
        assertEquals("13800000001", ((EditText) view(a, R.id.et_phone)).getText().toString());
        ((EditText) view(a, R.id.et_phone)).setText("");
        // An empty phone number is refused before any code is requested.
        click(a, R.id.btn_get_ver_code);
        assertEquals(a.getString(R.string.I18N_COMMON_PHONE_HINT), ShadowToast.getTextOfLatestToast());
        ((EditText) view(a, R.id.et_phone)).setText("13800000001");
        click(a, R.id.btn_get_ver_code);
        // Waits both for the code to reach the store and for the button to show its countdown
        // text.
        waitFor(() -> server.store().lastCode("13800000001") != null
                && ((android.widget.TextView) view(a, R.id.btn_get_ver_code)).getText().toString().matches("\\d+秒后重发"));
        ((EditText) view(a, R.id.et_ver_code)).setText(server.store().lastCode("13800000001"));
        ((EditText) view(a, R.id.et_pass)).setText("abcdefg");
        // A seven-letter, all-lowercase password is refused; "Reset123" is accepted below.
        click(a, R.id.btn_reset_password);
        assertEquals(a.getString(R.string.I18N_COMMON_PASS_ERR), ShadowToast.getTextOfLatestToast());
        ((EditText) view(a, R.id.et_pass)).setText("Reset123");
        click(a, R.id.btn_reset_password);
        waitFor(a::isFinishing);
        Intent login = next(a);
        assertTrue(screen(login).endsWith("view.LoginActivity"));
        // The new password works for the phone account.
        assertEquals(0, logIn("13800000001", "Reset123").getRespCode());
    }

    @Test
    public void byEmailAndPlantSn() {
        logIn("sunuser", "Sun12345");
        ResetPasswordActivity a = open(ResetPasswordActivity.class);
        ((EditText) view(a, R.id.et_account)).setText("zhangsan");
        // An account that is not an email address is refused with mail_fail.
        click(a, R.id.btn_reset_password);
        assertEquals(a.getString(R.string.mail_fail), ShadowToast.getTextOfLatestToast());
        ((EditText) view(a, R.id.et_account)).setText("zhangsan@example.com");
        ((EditText) view(a, R.id.et_sn)).setText("X0000000000");
        click(a, R.id.btn_reset_password);
        // A serial number that does not match the account is refused with the server's message as
        // the toast.
        waitFor(() -> "SN与账号不匹配".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) view(a, R.id.et_sn)).setText("A2231000001");
        click(a, R.id.btn_reset_password);
        waitFor(a::isFinishing);
        String toast = ShadowToast.getTextOfLatestToast();
        // The new password is the toast's text after the I18N_COMMON_PASSWORD_RESET prefix, and it
        // logs in the account that matches this address.
        String password = toast.substring(a.getString(R.string.I18N_COMMON_PASSWORD_RESET).length());
        assertEquals(0, logIn("sunuser", password).getRespCode());
        assertTrue(screen(next(a)).endsWith("view.LoginActivity"));
    }

    @Test
    public void bothRoutesWhileLoggedOutOpenLoginWithTheAccount() {
        // No login before this test, so both routes run logged out.
        ResetPasswordActivity r = open(ResetPasswordActivity.class);
        ((EditText) view(r, R.id.et_account)).setText("zhangsan@example.com");
        ((EditText) view(r, R.id.et_sn)).setText("A2231000001");
        click(r, R.id.btn_reset_password);
        waitFor(r::isFinishing);
        assertEquals("zhangsan@example.com", next(r).getStringExtra("intent_account"));

        ForgetPasswordActivity a = open(ForgetPasswordActivity.class);
        ((EditText) view(a, R.id.et_phone)).setText("13800000001");
        click(a, R.id.btn_get_ver_code);
        waitFor(() -> server.store().lastCode("13800000001") != null);
        ((EditText) view(a, R.id.et_ver_code)).setText(server.store().lastCode("13800000001"));
        ((EditText) view(a, R.id.et_pass)).setText("Reset123");
        click(a, R.id.btn_reset_password);
        waitFor(a::isFinishing);
        assertEquals("13800000001", next(a).getStringExtra("intent_account"));
    }
}
