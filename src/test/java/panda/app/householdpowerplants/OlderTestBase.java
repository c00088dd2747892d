package panda.app.householdpowerplants;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterfork.internal.DebouncingOnClickListener;
import lib.AccountDatabase;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.UserLoginNetResultInfo;


import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The older version as its own program (MainApplication) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = MainApplication.class)
public abstract class OlderTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("panda.base.url", server.rootUrl());
    }

    /**
     * Statics outlive a test's app: ButterFork drops clicks until its re-enable post runs (a post lost
     * when the looper is reset would drop every later click); FileProvider keeps the first app's
     * folders; the session and the seed passwords that tests change.
     */
    @Before
    public void resetOlderStatics() throws Exception {
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        f = FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        SessionManager.logout();
        synchronized (server.store()) {
            server.store().setPassword(server.store().userByMobile("13800000001"), "Sun12345");
            server.store().setPassword(server.store().userByMobile("13800000002"), "Abc12345");
        }
    }

    /** The screens of this test that are not destroyed yet. */
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { screens.add(a); }
            @Override public void onActivityDestroyed(Activity a) { screens.remove(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
        });
    }

    /**
     * Runs what the screens left on the main looper (ButterFork re-enables clicks there), then destroys
     * the screens, as leaving the app would: their timers stop, so none calls the server in a later test.
     */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity a : new ArrayList<>(screens)) {
            try {
                ActivityController.of(a).destroy();
            } catch (RuntimeException e) {
                // a screen that can't be driven further is left as it is
            }
        }
        // Replies still on their way arrive while this test's login holds; the next test's login
        // would turn them into "login expired" answers that end its session.
        com.elmelin.householdpowerplants.AppTestBase.settle(300);
    }

    /** Logs in through the server and keeps the login as LoginTask does on success; returns the reply. */
    public static UserLoginNetResultInfo logIn(String account, String password) {
        UserLoginNetResultInfo.Request request = new UserLoginNetResultInfo.Request();
        request.setUser_account(account);
        request.setUser_password(password);
        UserLoginNetResultInfo resp = RepositoryCollection.userLogin(request, RuntimeEnvironment.getApplication());
        if (resp != null && resp.getRespCode() == 0) {
            AccountDatabase.saveAccount(resp.getUserInfo().getUser_account(), password, resp.getStation().getImageinfo().getPicture_url());
            SessionManager.saveLoginRequest(request);
            SessionManager.saveUserInfo(resp.getUserInfo());
            SessionManager.saveOperation(resp.getOperation());
            SessionManager.saveStation(resp.getStation());
            SessionManager.setAutoLogin(false);
            SessionManager.countryId = resp.getCountryid();
            SessionManager.saveMinDate(resp.getMin_date());
        }
        return resp;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper with its clock moving along with real time (delayed posts fire) until the
     * condition holds; background work runs on real threads. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets about millis pass, on the main looper's clock and in real time. */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() > end);
    }
}
