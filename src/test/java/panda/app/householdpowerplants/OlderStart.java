package panda.app.householdpowerplants;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import panda.app.householdpowerplants.view.LaunchActivity;

import static com.elmelin.householdpowerplants.AppTestBase.capture;
import static com.elmelin.householdpowerplants.AppTestBase.settle;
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
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        System.out.println("older-start:\n" + capture(launch, "older-start"));
        settle(6000);
        Intent next = shadowOf(launch).getNextStartedActivity();
        if (next != null) {
            Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle(2000);
            System.out.println("older-next (" + next.getComponent().getShortClassName() + "):\n" + capture(shown, "older-next"));
        }
    }
}
