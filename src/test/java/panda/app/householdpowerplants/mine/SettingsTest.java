/*
 * Covers the settings screen for sunuser. Each of its six rows starts its own screen, and logout
 * asks for confirmation first. Cancelling keeps the session, while confirming ends it, starts the
 * login screen with the account filled in and finishes the screen. A second test checks that the
 * version screen lists one entry for each version the test server stores.
 */
package panda.app.householdpowerplants.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.view.SettingActivity;
import panda.app.householdpowerplants.view.SoftwareVersionActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends MineTestBase {
    @Test
    public void eachRowOpensItsScreenAndLogoutConfirmsToLogin() {
        logIn("sunuser", "Sun12345");
        SettingActivity a = open(SettingActivity.class);
        ListView list = view(a, R.id.list_view);
        // The first two rows both start AuthenticationActivity; unlike the Mine tab's list,
        // positions here start at 0.
        String[] expected = {"AuthenticationActivity", "AuthenticationActivity", "AccountManageActivity", "WebViewActivity",
                "SoftwareVersionActivity", "SGWebViewActivity"};
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            list.performItemClick(null, i, i);
            String started = screen(next(a));
            assertEquals(expected[i], started.substring(started.lastIndexOf('.') + 1));
        }
        click(a, R.id.tv_exit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels the logout, so the session stays logged in.
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(SessionManager.isLoggedIn());
        click(a, R.id.tv_exit);
        // A second tap opens a new dialog, and its positive button confirms the logout.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent login = next(a);
        assertTrue(screen(login).endsWith("view.LoginActivity"));
        assertEquals("sunuser", login.getStringExtra("intent_account"));
        assertFalse(SessionManager.isLoggedIn());
        assertTrue(a.isFinishing());
    }

    @Test
    public void versionRowShowsTheVersionHistory() {
        // The test needs at least one version, since it reads row 0 below.
        synchronized (server.store()) { assertFalse(server.store().versions.isEmpty()); }
        SoftwareVersionActivity a = open(SoftwareVersionActivity.class);
        ListView list = view(a, R.id.net_result);
        // The adapter is set only once the version list has arrived.
        waitFor(() -> list.getAdapter() != null);
        synchronized (server.store()) { assertEquals(server.store().versions.size(), list.getAdapter().getCount()); }
        // The first row's view is built from the adapter directly, so no layout pass is needed to
        // read its name.
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.show_version_name);
        assertFalse(name.getText().toString().isEmpty());
    }
}
