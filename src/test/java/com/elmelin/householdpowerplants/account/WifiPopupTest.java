/*
 * Clicks the login screen's top-right view and expects a WifiPopup to show while the window is
 * dimmed to alpha 0.5; its close button hides it and restores alpha 1.
 */
package com.elmelin.householdpowerplants.account;

import android.widget.PopupWindow;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.view.WifiPopup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Wi-Fi popup of the login screen's top right. */
public class WifiPopupTest extends AccountTestBase {

    @Test
    public void opensFromTheTopRightAndCloses() {
        LoginActivity login = loginScreen(null);
        click(login, R.id.top_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof WifiPopup);
        assertTrue(popup.isShowing());
        assertEquals(0.5f, login.getWindow().getAttributes().alpha, 0f);
        popup.getContentView().findViewById(R.id.btn_close).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, login.getWindow().getAttributes().alpha, 0f);
        click(login, R.id.top_right);
        // The popup read earlier is showing again, so the screen reuses one instance rather than
        // making another.
        assertTrue(popup.isShowing());
    }
}
