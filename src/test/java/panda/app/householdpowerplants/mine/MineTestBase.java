package panda.app.householdpowerplants.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;



import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import panda.app.householdpowerplants.OlderTestBase;
import panda.app.householdpowerplants.control.SessionManager;

import static org.robolectric.Shadows.shadowOf;

/** Mine-tab screens: logged in as LoginTask does after a successful login; seed passwords reset. */
public abstract class MineTestBase extends OlderTestBase {

    @Before
    public void resetContactMode() {
        SessionManager.contactMode = null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity that the screen (or, without one, the application) started next. */
    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks and runs what the click posted (ButterFork re-enables clicks in a posted runnable). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static <V extends View> V view(Activity a, int id) {
        return a.findViewById(id);
    }

    static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getShortClassName();
    }
}
