package com.elmelin.householdpowerplants.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elmelin.householdpowerplants.AppTestBase;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.account.ui.LoginActivity;
import com.elmelin.householdpowerplants.activity.MainTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;



import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the account screens' tests: fields, the shown alert, logging in on LoginActivity. */
abstract class AccountTestBase extends AppTestBase {

    /** Clicks a view and runs what the click posted (ButterKnife re-enables clicks that way). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Waits for an alert (not the loading dialog) to show and returns it. */
    static AlertDialog alert() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog button and runs the click it posts. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one and returns that intent. */
    static Intent started(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static String codeSentTo(String mobile) {
        synchronized (server.store()) {
            return server.store().lastCode(mobile);
        }
    }

    /** Opens LoginActivity with intent (null: a plain start) and waits for its start-up calls. */
    static LoginActivity loginScreen(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // the update check (and a login) runs behind a modal loading dialog: no taps until it closes
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        return login;
    }

    /** Types the account on a login screen and logs in; asserts that the main tabs open. */
    static void logInOn(LoginActivity login, String account, String password) {
        set(login, R.id.tie_account, account);
        set(login, R.id.tie_password, password);
        click(login, R.id.btn_login);
        assertEquals(MainTabActivity.class.getName(), started(login).getComponent().getClassName());
    }
}
