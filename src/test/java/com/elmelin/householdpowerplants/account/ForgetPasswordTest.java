/*
 * Walks the forgotten-password flow on ForgetPasswordActivity and SettingModifyPasswordActivity
 * against the stub server. verify sends a code to a phone, and next types the code the store
 * recorded for that phone and checks that the password screen opens. setNewPasswordAndLogIn then
 * sets a new password and proves the old one fails while the new one logs in. The two seed phones
 * take the two verification routes, which shows in the flag extra. Passwords changed here are set
 * back before each test by the base class.
 */
package com.elmelin.householdpowerplants.account;

import android.content.Intent;
import android.view.View;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.ForgetPasswordActivity;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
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
 * Forgotten password: verify the phone (SF checkMobile + sendMsg for an SF account, the gateway's
 * getValidateCode / compareValidateCode otherwise), then set a new password (type 1) and log in.
 */
public class ForgetPasswordTest extends AccountTestBase {

    @Test
    public void smsCodeThenResetPasswordThenLogIn() {
        ForgetPasswordActivity a = verify("13800000002");
        Intent next = next(a);
        // Phone 13800000002 yields flag 2, and the phone itself is the login account.
        assertEquals(2, next.getIntExtra("flag", 0));
        setNewPasswordAndLogIn(next, "13800000002", "Abc12345", "Reset5678");
    }

    @Test
    public void gatewayCodeThenModifyPasswordThenLogIn() {
        ForgetPasswordActivity a = verify("13800000001");
        Intent next = next(a);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        // Phone 13800000001 yields flag 1 and a success toast; its account logs in as sunuser.
        assertEquals(1, next.getIntExtra("flag", 0));
        setNewPasswordAndLogIn(next, "sunuser", "Sun12345", "Reset5678");
    }

    @Test
    public void emptyPhoneUnknownPhoneAndWrongCodesAreRefused() {
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // With no phone typed, get-code only toasts a prompt.
        click(a, R.id.btn_get_code);
        assertEquals("请输入您绑定的手机号", ShadowToast.getTextOfLatestToast());
        set(a, R.id.tie_phone, "13900009999");
        // Next stays disabled while no code has been typed.
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        click(a, R.id.btn_get_code);
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));

        String[][] cases = {{"13800000002", "验证码错误"}, {"13800000001", "验证失败"}};
        for (String[] c : cases) {
            a = verify(c[0]);
            set(a, R.id.tie_code, codeSentTo(c[0]).equals("000000") ? "111111" : "000000");
            click(a, R.id.btn_next);
            waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        a = verify("13800000002");
        set(a, R.id.tie_phone, "13800000009"); // the code was sent to another phone
        set(a, R.id.tie_code, codeSentTo("13800000002"));
        // A code valid for one phone is refused once the phone field names another.
        click(a, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Gets a code for the phone on a new ForgetPasswordActivity. */
    private static ForgetPasswordActivity verify(String phone) {
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        set(a, R.id.tie_phone, phone);
        // Clears toasts so an earlier "发送成功" can't end the wait at once.
        ShadowToast.reset();
        click(a, R.id.btn_get_code);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The button turns into a 60-second countdown once a code is sent.
        assertEquals("60S", text(a, R.id.btn_get_code));
        return a;
    }

    /** Types the code sent and presses next: SettingModifyPasswordActivity opens for that phone. */
    private static Intent next(ForgetPasswordActivity a) {
        String phone = text(a, R.id.tie_phone);
        set(a, R.id.tie_code, codeSentTo(phone));
        assertTrue(a.findViewById(R.id.btn_next).isEnabled());
        click(a, R.id.btn_next);
        Intent next = started(a);
        assertEquals(SettingModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Type 1 opens the password screen without asking for the old password.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(phone, next.getStringExtra("mobile"));
        return next;
    }

    private static void setNewPasswordAndLogIn(Intent intent, String account, String oldPassword, String newPassword) {
        SettingModifyPasswordActivity s = Robolectric.buildActivity(SettingModifyPasswordActivity.class, intent).setup().get();
        // til_1 is hidden for type 1, so only the new password and its confirmation are typed.
        assertEquals(View.GONE, s.findViewById(R.id.til_1).getVisibility());
        set(s, R.id.tie_new_password, newPassword);
        set(s, R.id.tie_confirm_password, newPassword);
        click(s, R.id.btn_confirm);
        Intent login = started(s);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default is false, so a missing extra fails too.
        assertTrue(login.getBooleanExtra("SETTING_CLOSE", false));
        // Exactly these two flags, no more: the login screen opens as the only activity of a
        // cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());

        LoginActivity old = loginScreen(login);
        set(old, R.id.tie_account, account);
        set(old, R.id.tie_password, oldPassword);
        click(old, R.id.btn_login);
        // The old password must be refused before the new one is tried.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The new password is tried on a second login screen built from the same intent.
        logInOn(loginScreen(login), account, newPassword);
    }
}
