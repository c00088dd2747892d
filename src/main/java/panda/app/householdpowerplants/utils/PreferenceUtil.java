package panda.app.householdpowerplants.utils;

import android.content.Context;
import android.content.SharedPreferences;

import panda.app.householdpowerplants.MainApplication;

/**
 * The older version's key/value settings, in the preferences file named after the package.
 * Until initPackage runs, the application context's package is used.
 */
public class PreferenceUtil {
    private static SharedPreferences prefs;
    private static Context owner;

    public static void initPackage(String packageName, Context context) {
        owner = context.getApplicationContext();
        prefs = owner.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }

    /** Opened for the running application (a new one, e.g. in the next test, opens its own). */
    private static SharedPreferences prefs() {
        if (prefs == null || owner != MainApplication.getAppContext()) {
            Context app = MainApplication.getAppContext();
            initPackage(app.getPackageName(), app);
        }
        return prefs;
    }

    /** Stores a String, Integer, Long, Float or Boolean; any other value is stored as its text, null removes the key. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        if (value == null) e.remove(key);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else e.putString(key, value.toString());
        e.apply();
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    /** Reads the key as the type of def; def when missing (or stored as another type). */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences p = prefs();
        if (!p.contains(key)) return def;
        try {
            if (def instanceof Integer) return (T) Integer.valueOf(p.getInt(key, (Integer) def));
            if (def instanceof Long) return (T) Long.valueOf(p.getLong(key, (Long) def));
            if (def instanceof Float) return (T) Float.valueOf(p.getFloat(key, (Float) def));
            if (def instanceof Boolean) return (T) Boolean.valueOf(p.getBoolean(key, (Boolean) def));
            return (T) p.getString(key, (String) def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String getString(String key, String def) {
        return get(key, def);
    }
}
