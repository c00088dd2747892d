// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.util;

public final class Log {
    private Log() { }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
