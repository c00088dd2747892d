// Stand-in for lib (the older version's private module, not served): only the members the older version calls.
package lib;

import android.content.Context;

import java.io.File;

/** Prepares the cache folder and keeps the application context for this module's stores. */
public final class CacheInitializer {
    static Context appContext;
    static File cacheDir;

    private CacheInitializer() { }

    public static void init(Context context, String cachePath) {
        appContext = context.getApplicationContext();
        cacheDir = new File(cachePath);
        if (!cacheDir.exists() && !cacheDir.mkdirs()) throw new IllegalStateException("cannot create " + cachePath);
    }
}
