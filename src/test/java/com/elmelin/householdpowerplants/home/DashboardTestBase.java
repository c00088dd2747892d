package com.elmelin.householdpowerplants.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.householdpowerplants.AppTestBase;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;

import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Locale;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Home and chart tests: a logged-in user on the main tabs, whose station and devices have loaded. */
public abstract class DashboardTestBase extends AppTestBase {
    public static final String PLANT = "5001" + Store.PLANT_KEY_SUFFIX;

    /** Logs in and opens the main tabs; returns when Home shows the station. */
    public static MainTabActivity openHome(String account, String password) {
        logIn(account, password);
        MainTabActivity a;
        // On a device Home is made before any answer is handled: hold the answers till then.
        synchronized (server.store()) {
            a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        }
        waitFor(() -> MainTabActivity.psDetail != null && !text(a, R.id.tv_today_earning).equals("--"));
        return a;
    }

    /** Clicks and runs what the click posted (ButterKnife re-enables clicks that way). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** kWh of the station's readings in [from, to), as the server rounds it. */
    public static String kwh(String psKey, LocalDate from, LocalDate to) {
        synchronized (server.store()) {
            return money(server.store().energyKwh(psKey, from, to));
        }
    }

    public static String money(double v) {
        return String.format(Locale.US, "%.2f", Math.round(v * 100) / 100.0);
    }

    /** The first view of a type in a dialog's window. */
    public static <V extends View> V find(Dialog d, Class<V> type) {
        return find(d.getWindow().getDecorView(), type);
    }

    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
