package panda.app.householdpowerplants.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.elmelin.householdpowerplants.R;

import panda.app.householdpowerplants.MainActivity;
import panda.app.householdpowerplants.OlderTestBase;
import panda.app.householdpowerplants.view.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/** Start tests: INTERNET granted as at install; the login screen and the screen it opens. */
abstract class StartTestBase extends OlderTestBase {
    @Before
    public void grantInternet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    static Activity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Waits until the screen opens the main screen, and opens it. */
    static MainActivity awaitMain(Activity login) {
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) throw new AssertionError(next);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Logs in through the login screen and opens the main screen. */
    static MainActivity logInOnScreen(String account, String password) {
        Activity login = openLogin();
        ((EditText) login.findViewById(R.id.et_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return awaitMain(login);
    }
}
