/*
 * Sets the update offer in the stub server's store with offer, then opens the login screen, which
 * asks about the offered version in an alert. Confirming starts FileDownloadService. The test
 * creates and runs that service itself, then checks the progress dialog, the install intent and
 * the downloaded bytes. An optional offer can be declined and the login goes on to the main tabs.
 * upload_flag 1 makes the dialog impossible to dismiss, and an offer of 1.0 is treated as no
 * update.
 */
package com.elmelin.householdpowerplants.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.download.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The update check on the login screen (getSysApk), the APK download and the install. */
public class UpdateTest extends AccountTestBase {

    @Test
    public void confirmDownloadsTheApkAndStartsTheInstall() throws Exception {
        offer("1.1", 0);
        // The shadow package manager reports that the app may request package installs before the
        // download runs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        LoginActivity login = loginScreen(null);
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        Dialog progress = ShadowDialog.getLatestDialog();
        ProgressBar bar = progress.findViewById(R.id.progressbar);
        assertEquals(0, bar.getProgress());

        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FileDownloadService.class.getName(), download.getComponent().getClassName());
        // The captured intent is handed to a service built by hand; startCommand(0, 1) passes
        // flags 0 and start id 1.
        Robolectric.buildService(FileDownloadService.class, download).create().startCommand(0, 1);
        Intent install = started(login);
        // Once the service has run, the bar and its label read 100 and the progress dialog is
        // closed.
        assertEquals(100, bar.getProgress());
        assertEquals("100", ((android.widget.TextView) progress.findViewById(R.id.curprogress)).getText().toString());
        assertFalse(progress.isShowing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.elmelin.householdpowerplants.fileProvider", install.getData().getAuthority());
        // The APK is expected in the app's external Downloads directory, named after the offered
        // version 1.1, holding exactly the store's apkBytes.
        File apk = new File(login.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "阳光电站管家1.1.apk");
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        assertArrayEquals(server.store().apkBytes, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void cancellingAnOptionalUpdateLogsIn() {
        offer("1.1", 0);
        LoginActivity login = loginScreen(null);
        press(alert(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(login).getNextStartedActivity());
        set(login, R.id.tie_account, "sunuser");
        set(login, R.id.tie_password, "Sun12345");
        click(login, R.id.btn_login);
        // The login click brings the offer up again, and declining it here lets the login reach
        // the main tabs.
        press(alert(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(MainTabActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateCannotBeCancelledAndNoUpdateLogsInStraightAway() {
        offer("1.1", 1);
        LoginActivity login = loginScreen(null);
        AlertDialog forced = alert();
        // upload_flag 1 hides the negative button and makes the dialog non-cancelable.
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());

        offer("1.0", 1);
        // The dialog record is cleared so the final check sees only what this login shows.
        ShadowDialog.reset();
        set(login, R.id.tie_account, "sunuser");
        set(login, R.id.tie_password, "Sun12345");
        click(login, R.id.btn_login);
        assertEquals(MainTabActivity.class.getName(), started(login).getComponent().getClassName());
        // A progress dialog is allowed, but no other alert may be showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
    }

    /**
     * Writes the offered version and upload_flag, as a long, into the store's apk map under its
     * lock.
     */
    private static void offer(String version, int uploadFlag) {
        synchronized (server.store()) {
            server.store().apk.put("version", version);
            server.store().apk.put("upload_flag", (long) uploadFlag);
        }
    }
}
