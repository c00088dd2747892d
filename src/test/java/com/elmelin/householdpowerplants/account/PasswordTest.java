/*
 * Drives the logged-in password change against the stub server. open logs in, opens the password
 * screen from the settings screen and checks the type and flag extras it carries. fill sets the
 * three password fields, and each test confirms and then reads the toast, dialog or started
 * activity that results. A successful change must start the login screen with SETTING_CLOSE true,
 * after which the old password is refused and the new one is accepted. Clearing the server's
 * tokens makes the next confirm end in the login-timeout dialog.
 */
package com.elmelin.householdpowerplants.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.my.ui.MySettingActivity;
import com.elmelin.householdpowerplants.my.ui.SettingModifyPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the password while logged in (SettingModifyPasswordActivity type 0 from MySettingActivity):
 * SF updatePassword for an SF account, the gateway's modifyPassword for a Sunshine account; the
 * input rules; and the relogin after an expired login.
 */
public class PasswordTest extends AccountTestBase {

    @Test
    public void changePasswordThroughUpdatePasswordThenLogIn() {
        // Account 13800000002 goes through flag 2, the SF path; Change789 has 9 characters mixing
        // letters and digits, so it is inside the 8-12 rule.
        changeAndLogIn("13800000002", "Abc12345", "Change789", 2);
    }

    @Test
    public void changePasswordThroughGatewayModifyPasswordThenLogIn() {
        // Same new password through flag 1, so both server paths are checked with identical input.
        changeAndLogIn("sunuser", "Sun12345", "Change789", 1);
    }

    @Test
    public void inputRulesAndAWrongOldPassword() {
        SettingModifyPasswordActivity s = open("13800000002", "Abc12345", 2);
        String rule = "请输入8-12位字母和数字的组合，且必须同时包含字母和数字的密码！";
        // Each row is old, new, confirm and the expected toast. abcdefgh has no digit, and the
        // 7-character confirm New1234 gets the rule toast before any mismatch check. Only two
        // valid 8-character passwords that differ reach the mismatch toast.
        String[][] cases = {{"", "New12345", "New12345", "请输入原密码"}, {"Abc12345", "", "New12345", "请输入新密码"},
                {"Abc12345", "New12345", "", "请输入确认密码"}, {"Abc12345", "abcdefgh", "abcdefgh", rule},
                {"Abc12345", "New12345", "New1234", rule}, {"Abc12345", "New12345", "New54321", "两次密码不一致"}};
        for (String[] c : cases) {
            fill(s, c[0], c[1], c[2]);
            click(s, R.id.btn_confirm);
            // The toast is read without waiting, so each refusal is expected on the click itself.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // New1 is 4 characters and shows the rule as an inline error on til_2 with no click, not
        // as a toast.
        fill(s, "Abc12345", "New1", "New1");
        assertEquals("8-12位字母和数字的组合，且必须同时包含字母和数字！",
                ((TextInputLayout) s.findViewById(R.id.til_2)).getError().toString());
        fill(s, "", "New12345", "New12345");
        assertFalse(s.findViewById(R.id.btn_confirm).isEnabled());

        // A wrong old password passes every local rule, so the refusal arrives asynchronously; the
        // screen must then start nothing.
        fill(s, "Wrong1234", "New12345", "New12345");
        click(s, R.id.btn_confirm);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(s).getNextStartedActivity());
        // Repeated on the gateway path so both servers reject a wrong old password.
        s = open("sunuser", "Sun12345", 1);
        fill(s, "Wrong1234", "New12345", "New12345");
        click(s, R.id.btn_confirm);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void expiredLoginAsksToLogInAgainAndLogsInWithTheSavedAccount() {
        SettingModifyPasswordActivity s = open("sunuser", "Sun12345", 1);
        // The store is locked while its tokens are cleared, which invalidates the session of the
        // login just made.
        synchronized (server.store()) {
            server.store().tokens.clear();
        }
        fill(s, "Sun12345", "New12345", "New12345");
        click(s, R.id.btn_confirm);
        AlertDialog dialog = alert();
        assertEquals("登录超时，请重新登录", shadowOf(dialog).getMessage().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent login = started(s);
        // Pressing the positive button logs the user out and starts LoginActivity with
        // SETTING_CLOSE false, unlike after a successful change. That screen shows the saved
        // account and logs in to the main tabs.
        assertNull(App.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("SETTING_CLOSE", true));
        LoginActivity again = loginScreen(login);
        assertEquals("sunuser", text(again, R.id.tie_account));
        assertEquals(MainTabActivity.class.getName(), started(again).getComponent().getClassName());
        assertEquals("sunuser", App.getInstance().getCurrentUser().getUserAccount());
    }

    /** Logs in on LoginActivity (as after a logout: no automatic login) and opens the password
     * screen from MySettingActivity: flag 1 (gateway) for a Sunshine account, else 2 (SF). */
    private static SettingModifyPasswordActivity open(String account, String password, int flag) {
        logInOn(loginScreen(new Intent().putExtra("SETTING_CLOSE", true)), account, password);
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(setting, R.id.tv_modify_password);
        Intent intent = started(setting);
        // The settings screen must pass type 0, and til_1 must be visible in that mode.
        assertEquals(0, intent.getIntExtra("type", -1));
        assertEquals(flag, intent.getIntExtra("flag", 0));
        SettingModifyPasswordActivity s = Robolectric.buildActivity(SettingModifyPasswordActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.til_1).getVisibility());
        return s;
    }

    private static void fill(SettingModifyPasswordActivity s, String old, String password, String confirm) {
        set(s, R.id.tie_old_password, old);
        set(s, R.id.tie_new_password, password);
        set(s, R.id.tie_confirm_password, confirm);
    }

    /**
     * Confirms a valid change, then builds the login screen twice from the started intent: first
     * with the old password, which must now fail, then with the new one through logInOn.
     */
    private static void changeAndLogIn(String account, String old, String password, int flag) {
        SettingModifyPasswordActivity s = open(account, old, flag);
        fill(s, old, password, password);
        click(s, R.id.btn_confirm);
        Intent login = started(s);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.getBooleanExtra("SETTING_CLOSE", false));
        LoginActivity first = loginScreen(login);
        set(first, R.id.tie_password, old);
        click(first, R.id.btn_login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logInOn(loginScreen(login), account, password);
    }
}
