// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class OSUtil {
    private OSUtil() { }

    /** The versionName of this app, "" if it cannot be read. */
    public static String getAppVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
