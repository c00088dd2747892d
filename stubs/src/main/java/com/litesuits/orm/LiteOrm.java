// Stand-in for lite-orm (not served): only the members the older version calls; the work goes to SQLite.
package com.litesuits.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/** One SQLite database per process, opened (created if absent) by {@link #newSingleInstance}. */
public class LiteOrm {
    private static LiteOrm instance;
    private final SQLiteOpenHelper helper;

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override public void onCreate(SQLiteDatabase db) { }
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
        };
        helper.getWritableDatabase();
    }

    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        if (instance == null) {
            instance = new LiteOrm(context, dbName);
        }
        return instance;
    }

    /** With debugging on, the database in use is logged. */
    public void setDebugged(boolean debugged) {
        if (debugged) {
            Log.d("LiteOrm", "database " + helper.getDatabaseName() + " open");
        }
    }
}
