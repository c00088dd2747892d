package com.elmelin.householdpowerplants.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.elmelin.householdpowerplants.AppTestBase;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.util.SharePref;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A fresh stand-in server for each test (the service tests change its store), and the service tab. */
public abstract class ServiceTestBase extends AppTestBase {

    @Before
    public void freshServer() throws Exception {
        stopServer();
        startServer();
        NetWorkManager.getInstance().init();
        MainTabActivity.psDetail = null;
    }

    /** Logs in, opens the main screen, waits for the station and shows the service tab. */
    static MainTabActivity openServiceTab(String account, String password) {
        logIn(account, password);
        SharePref.getInstance().putBoolean("firstShow", true);
        MainTabActivity.psDetail = null;
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        waitFor(() -> MainTabActivity.psDetail != null);
        main.findViewById(R.id.llBottomTabTab1).performClick();
        waitFor(() -> main.findViewById(R.id.tv_status) != null);
        shadowOf(main).clearNextStartedActivities(); // the CALL_PHONE request
        return main;
    }

    /** The alert dialog showing now (not a progress dialog), or null. */
    static AlertDialog shownAlert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog) ? d : null;
    }

    /** Waits for a screen start from the activity and returns its intent. */
    static Intent nextStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds the screen that from started for a result, lets act work it, and hands its result back. */
    static <T extends Activity> T answer(Activity from, Class<T> cls, Consumer<T> act) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity(); // the same start, from the plain list
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        act.accept(screen);
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /** Writes n small PNG files (different bytes each) into the app's external Pictures folder. */
    static List<File> writePictures(Activity activity, int n) throws Exception {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Bitmap b = Bitmap.createBitmap(8 + i, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFF000000 | (i * 0x303030));
            File f = new File(dir, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            f.setLastModified(System.currentTimeMillis() - (n - i) * 1000L);
            files.add(f);
        }
        return files;
    }

    static byte[] bytes(File f) throws Exception {
        return Files.readAllBytes(f.toPath());
    }
}
