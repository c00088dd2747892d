/*
 * Covers LoginActivity's start and its login button against the stub server. saved writes the
 * account and password the screen reads at start, and checked waits out the update check. The
 * tests then compare screen state, started activities, SharePref values and the server's token
 * table. A saved account leads to an automatic login unless the intent carries SETTING_CLOSE true.
 */
package com.elmelin.householdpowerplants.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.manager.DataManager;
import com.elmelin.householdpowerplants.util.SharePref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen (saved account, login, auto-login). The update check: UpdateTest. */
public class LoginTest extends AccountTestBase {

    /**
     * sun_account and sun_password are the keys the screen fills its fields from and that a
     * successful login writes back.
     */
    static void saved(String account, String password) {
        SharePref.getInstance().putString("sun_account", account);
        SharePref.getInstance().putString("sun_password", password);
    }

    /** Waits until the update check (and a login it started) has ended: the loading dialog is closed. */
    static void checked() {
        // A null latest dialog also passes, since null is never a ProgressDialog.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof ProgressDialog && d.isShowing());
        });
    }

    @Test
    public void startFillsSavedAccountAndStaysWithSettingClose() {
        saved("sunuser", "Sun12345");
        // SETTING_CLOSE true fills the fields but starts no login.
        LoginActivity a = loginScreen(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("SETTING_CLOSE", true));
        assertEquals("sunuser", text(a, R.id.tie_account));
        assertEquals("Sun12345", text(a, R.id.tie_password));
        checked();
        // Nothing has been started even after the update check ends.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void startLogsInWithSavedAccount() {
        saved("sunuser", "Sun12345");
        // A null intent is a plain start: the saved account logs in by itself and the screen
        // finishes.
        LoginActivity a = loginScreen(null);
        assertEquals(MainTabActivity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginButtonEnabledOnlyWithAccountAndPassword() {
        LoginActivity a = loginScreen(null);
        View login = a.findViewById(R.id.btn_login);
        // Both fields must be non-empty; clearing the account disables the button again.
        assertFalse(login.isEnabled());
        set(a, R.id.tie_account, "sunuser");
        assertFalse(login.isEnabled());
        set(a, R.id.tie_password, "Sun12345");
        assertTrue(login.isEnabled());
        set(a, R.id.tie_account, "");
        assertFalse(login.isEnabled());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity a = loginScreen(null);
        checked();
        set(a, R.id.tie_account, "sunuser");
        set(a, R.id.tie_password, "Wrong123");
        click(a, R.id.btn_login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // No token was stored, so sun_token still reads "".
        assertEquals("", SharePref.getInstance().getString("sun_token"));
    }

    @Test
    public void rightPasswordSavesAccountTokenAndUserAndOpensMainTabs() {
        LoginActivity a = loginScreen(null);
        checked();
        logInOn(a, "sunuser", "Sun12345");
        assertTrue(a.isFinishing());
        SharePref pref = SharePref.getInstance();
        // Account and password are saved together for the next start.
        assertEquals("sunuser/Sun12345", pref.getString("sun_account") + "/" + pref.getString("sun_password"));
        synchronized (server.store()) {
            // The saved token maps to user 1001 in the server's token table, the same id the app
            // now holds as its current user.
            assertEquals("1001", server.store().tokens.get(pref.getString("sun_token")));
        }
        assertEquals("1001", DataManager.getInstance().getCurrentUser().getUserId());
    }
}
