package com.elmelin.householdpowerplants;

import android.app.Activity;

import com.elmelin.householdpowerplants.account.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the stand-in server, then the launcher under Robolectric; writes
 * target/screens/app-start.png and app-start.txt. Run: mvn -B -o test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle(3000);
        Activity shown = login;
        android.content.Intent next = shadowOf(login).getNextStartedActivity();
        System.out.println("app-start:\n" + capture(shown, "app-start") + (next != null ? "next: " + next.getComponent() : ""));
    }
}
