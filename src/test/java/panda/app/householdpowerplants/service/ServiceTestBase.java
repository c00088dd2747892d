package panda.app.householdpowerplants.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import panda.app.householdpowerplants.OlderTestBase;

import static org.robolectric.Shadows.shadowOf;

/** The service screens (service tab, repair sheets, history, faults), logged in as LoginTask does on success. */
public abstract class ServiceTestBase extends OlderTestBase {
    @Before
    public void loggedIn() {
        logIn("sunuser", "Sun12345");
    }


    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, String data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (data != null) intent.putExtra("data", data);
        return open(type, intent);
    }

    /** A bare host showing one fragment, as a pager or a screen would. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String screen(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** The current token of the user stops working (the server issues a new one). */
    static void expireToken(String mobile) {
        synchronized (server.store()) {
            server.store().login(server.store().userByMobile(mobile));
        }
    }
}
