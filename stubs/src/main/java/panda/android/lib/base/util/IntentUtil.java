// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtil {
    /** The extra that carries a screen's data text; BaseActivity hands it to its main fragment's arguments. */
    public static final String EXTRA_DATA = "data";

    private IntentUtil() { }

    public static void gotoActivity(Context context, Class<?> activity) {
        startActivity(context, new Intent(context, activity));
    }

    /** Opens the screen with a data text (e.g. a model's JSON) that its fragment reads with getArguments(Class). */
    public static void gotoActivity(Context context, Class<?> activity, String data) {
        startActivity(context, new Intent(context, activity).putExtra(EXTRA_DATA, data));
    }

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context context, String phone) {
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
