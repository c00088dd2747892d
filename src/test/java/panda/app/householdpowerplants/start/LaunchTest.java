package panda.app.householdpowerplants.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import panda.app.householdpowerplants.OlderTestBase;
import panda.app.householdpowerplants.utils.PreferenceUtil;
import panda.app.householdpowerplants.view.LaunchActivity;
import panda.app.householdpowerplants.view.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch screen asks the server for its URLs, copies the Modbus database, opens login. */
public class LaunchTest extends OlderTestBase {
    @Test
    public void launchAsksServerCopiesDatabaseAndOpensLogin() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File db = RuntimeEnvironment.getApplication().getDatabasePath("modBusDB.db");
        assertTrue(!db.exists());
        long start = SystemClock.uptimeMillis();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        until(() -> shadowOf(launch).peekNextStartedActivity() != null);
        assertTrue(SystemClock.uptimeMillis() - start <= 5000);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        assertTrue(db.length() > 0);
        assertEquals("1", PreferenceUtil.getString("tem", "0")); // the server offers a visitor account
        assertEquals("visitor", PreferenceUtil.getString("tem_username", null));
    }
}
