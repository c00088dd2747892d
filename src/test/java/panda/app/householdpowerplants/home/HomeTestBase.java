package panda.app.householdpowerplants.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import panda.app.householdpowerplants.OlderTestBase;

/** Home tests: logged in as LoginTask does after a successful login. */
public abstract class HomeTestBase extends OlderTestBase {

    /** Moves the main looper's clock on (delayed posts run), then lets real threads work. */
    static void advance(long millis) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        com.elmelin.householdpowerplants.AppTestBase.settle(1500);
    }

    /** The view of the fragment of that class inside the activity (searched through child fragments). */
    static View fragmentView(Activity a, Class<?> type) {
        java.util.ArrayDeque<android.support.v4.app.Fragment> todo = new java.util.ArrayDeque<>(
                ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            android.support.v4.app.Fragment f = todo.poll();
            if (type.isInstance(f) && f.getView() != null) return f.getView();
            if (f.isAdded()) todo.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the shown views under v, one a line. */
    static String texts(View v) {
        if (!v.isShown()) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
