// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.configuration;

import android.content.Context;

import java.io.File;

/** The app's cache folder (external when mounted, else internal), created on configure. */
public final class AppDirConfiguration {
    private static String cachePath;

    private AppDirConfiguration() { }

    public static void configure(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
        cachePath = dir.getAbsolutePath() + File.separator;
    }

    public static String getCachePath() {
        return cachePath;
    }
}
