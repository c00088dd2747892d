package panda.app.householdpowerplants.start;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.elmelin.householdpowerplants.R;

import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.view.LaunchActivity;
import panda.app.householdpowerplants.view.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen logs in by itself with the saved login, not after logging out; visitor login. */
public class AutoLoginTest extends StartTestBase {
    @Test
    public void savedLoginLogsInByItselfUntilLogout() {
        logInOnScreen("sunuser", "Sun12345");
        SessionManager.init(RuntimeEnvironment.getApplication()); // a new start: only the saved login is left
        awaitMain(openLogin());
        assertTrue(SessionManager.isLoggedIn());

        SessionManager.logout();
        SessionManager.init(RuntimeEnvironment.getApplication());
        Activity login = openLogin();
        runFor(1500);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void visitorLoginWhenTheServerOffersIt() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        until(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup().get();
        View visitor = login.findViewById(R.id.login_lly);
        assertEquals(View.VISIBLE, visitor.getVisibility());
        visitor.performClick();
        awaitMain(login);
        assertTrue(SessionManager.isVisitor());
        assertEquals("visitor", SessionManager.getUserInfo().getUser_account());
    }
}
