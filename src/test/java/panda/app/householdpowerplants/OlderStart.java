package panda.app.householdpowerplants;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import panda.app.householdpowerplants.view.LaunchActivity;

import static com.elmelin.householdpowerplants.AppTestBase.capture;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's start (README): the stand-in server, MainApplication, its launch screen under
 * Robolectric; writes target/screens/older-start.png and .txt, and the screen it opens next
 * (older-next). Run: mvn -B test -Dtest=OlderStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderStart extends OlderTestBase {
    @Test
    public void start() throws Exception {
        // as on a device: storage mounted, INTERNET (a normal permission) granted at install
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        System.out.println("older-start:\n" + capture(launch, "older-start"));
        runFor(6000); // the main looper's clock moves too, so the launch's delayed messages fire
        Intent next = shadowOf(launch).getNextStartedActivity();
        if (next != null) {
            Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            runFor(2000);
            System.out.println("older-next (" + next.getComponent().getShortClassName() + "):\n" + capture(shown, "older-next"));
        }
    }
}
