package com.elmelin.householdpowerplants.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.AppTestBase;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the My tab's tests: log in, open the My tab, follow the screens the app starts. */
abstract class MyTestBase extends AppTestBase {
    static final String SUN = "sunuser", SUN_PWD = "Sun12345";        // userType "1", station 2001
    static final String OWNER = "13800000002", OWNER_PWD = "Abc12345"; // userType "2", station 2002

    /** Logs in, opens the main screen (it loads the station) and switches to the My tab. */
    static MainTabActivity openMyTab(String account, String password) {
        logIn(account, password);
        MainTabActivity.psDetail = null;
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        waitFor(() -> MainTabActivity.psDetail != null);
        main.findViewById(R.id.llBottomTabTab2).performClick();
        waitFor(() -> text(main, R.id.tv_my_station).length() > 0);
        settle(300);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Opens the next activity that `from` started (with its intent), or fails. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands `child`'s result back to `parent`, which started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list of a BaseHttpListActivity screen (the first ListView of its layout). */
    static ListView listView(Activity a) {
        return find(a.findViewById(android.R.id.content), ListView.class);
    }

    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    static void setText(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
