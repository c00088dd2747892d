/*
 * Covers password recovery and password change through AuthenticationActivity and
 * ModifyPwdActivity against the test server. Each recovery test asks for a code, reads the code
 * the server recorded, and passes that step. It then opens ModifyPwdActivity with the intent the
 * first screen started for a result, sets a new password and confirms it by logging in. The change
 * test checks that a successful result from ModifyPwdActivity logs the user out and starts the
 * login screen. auth() builds the entry screen for a TargetPage passed in the TARGET_PAGE extra.
 */
package panda.app.householdpowerplants.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.view.AuthenticationActivity;
import panda.app.householdpowerplants.view.ModifyPwdActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends MineTestBase {
    private static AuthenticationActivity auth(AuthenticationActivity.TargetPage page) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
        return open(AuthenticationActivity.class, i.putExtra("TARGET_PAGE", page));
    }

    @Test
    public void findPasswordByCodeThenLogInWithTheNewOne() {
        AuthenticationActivity a = auth(AuthenticationActivity.TargetPage.FIND_PWD);
        EditText account = view(a, R.id.et_account), code = view(a, R.id.et_ver_code);
        TextView getCode = view(a, R.id.tv_get_code);
        account.setText("1380000");
        // A seven-digit number keeps the get-code button disabled; the full eleven-digit number is
        // then used to request a code.
        assertFalse(getCode.isEnabled());
        account.setText("13800000001");
        click(getCode);
        waitFor(() -> a.getString(R.string.I18N_COMMON_CODE_SEND_SUCCESS).equals(ShadowToast.getTextOfLatestToast()));
        // The label shows 60 or 59 followed by a fixed suffix, since one tick may already have
        // passed when it is read; the assertion message carries the actual text.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("(60|59)秒后重发"));
        // The account field stays locked while the countdown runs.
        assertFalse(account.isEnabled());
        // Advancing the main looper by 61 seconds runs past the whole countdown, after which the
        // label shows the get-code text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(a.getString(R.string.I18N_COMMON_GETCODE), getCode.getText().toString());
        String sent;
        synchronized (server.store()) { sent = server.store().lastCode("13800000001"); }

        // The wrong code always differs from the one sent: it is 000000, or 111111 when 000000 is
        // the code that was sent.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_next);
        waitFor(() -> a.getString(R.string.validate_invalid).equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code shows the invalid toast and starts no screen.
        assertNull(next(a));
        code.setText(sent);
        click(a, R.id.btn_next);
        // peek waits without taking the intent, so the get below can still take it.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent modify = shadowOf(a).getNextStartedActivityForResult().intent;

        ModifyPwdActivity m = open(ModifyPwdActivity.class, modify);
        EditText pwd = view(m, R.id.et_new_pwd);
        // A digits-only value, a letters-only value and a four-character value each leave the
        // button disabled; the mixed eight-character value below enables it.
        for (String bad : new String[]{"123456", "abcdef", "ab12"}) {
            pwd.setText(bad);
            assertFalse(bad, view(m, R.id.btn_next).isEnabled());
        }
        pwd.setText("New12345");
        click(m, R.id.btn_next);
        waitFor(m::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        // After the reset, logging in with the old password gives response code 4 and with the new
        // one gives 0.
        assertEquals(4, logIn("sunuser", "Sun12345").getRespCode());
        assertEquals(0, logIn("sunuser", "New12345").getRespCode());
    }

    @Test
    public void modifiedPasswordLogsOutToLogin() {
        logIn("sunuser", "Sun12345");
        AuthenticationActivity a = auth(AuthenticationActivity.TargetPage.MODIFY_PWD);
        EditText account = view(a, R.id.et_account);
        // In modify mode the account field is already filled with the logged-in user's number and
        // cannot be edited.
        assertEquals("13800000001", account.getText().toString());
        assertFalse(account.isEnabled());
        ModifyPwdActivity.start(a, "13800000001", "123456", 1); // as the fragment does once the code checks out
        // Feeding RESULT_OK back, as if ModifyPwdActivity had returned, is what makes the screen
        // log out and start the login screen.
        shadowOf(a).receiveResult(new Intent(a, ModifyPwdActivity.class), Activity.RESULT_OK, null);
        Intent login = next(a);
        assertTrue(screen(login).endsWith("view.LoginActivity"));
        assertEquals("sunuser", login.getStringExtra("intent_account"));
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void findPasswordByEmailThenLogInWithTheNewOne() {
        AuthenticationActivity a = auth(AuthenticationActivity.TargetPage.FIND_PWD);
        // The email page is the pager's second fragment. The pager tags its fragments
        // "android:switcher:<pager id>:<position>", so position 1 is looked up by that tag.
        View mail = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
        ((EditText) mail.findViewById(R.id.et_account)).setText("zhangsan@example.com");
        click(mail.findViewById(R.id.tv_get_code));
        waitFor(() -> a.getString(R.string.I18N_COMMON_CODE_SEND_SUCCESS).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            ((EditText) mail.findViewById(R.id.et_ver_code)).setText(server.store().lastCode("zhangsan@example.com"));
        }
        click(mail.findViewById(R.id.btn_next));
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ModifyPwdActivity m = open(ModifyPwdActivity.class, shadowOf(a).getNextStartedActivityForResult().intent);
        ((EditText) view(m, R.id.et_new_pwd)).setText("Mail1234");
        click(m, R.id.btn_next);
        waitFor(m::isFinishing);
        // The email path resets the same user's password, so sunuser can log in with the new one.
        assertEquals(0, logIn("sunuser", "Mail1234").getRespCode());
    }
}
