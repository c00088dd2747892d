package com.elmelin.householdpowerplants.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences; {@link #init(Context)} once from the Application.
 */
public class SharePref {

    private static final String NAME = "sunshine_pref";
    private static SharePref instance;
    private final SharedPreferences sp;

    private SharePref(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharePref(context);
    }

    public static SharePref getInstance() {
        return instance;
    }

    /** The stored text, "" when none. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /** A null value removes the key. */
    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
