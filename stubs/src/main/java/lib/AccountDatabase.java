// Stand-in for lib (the older version's private module, not served): only the members the older version calls.
package lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * The saved accounts (SQLite, ready after {@link CacheInitializer#init}). Accounts form groups: a main
 * account (row parent = account) and the sub-accounts bound to it (row parent = main account). Every account
 * that logs in is saved; a group lists its main account first. The account classes (model.AccountModelTb in,
 * model.AccountModel out) are read and made through their JSON fields, by name, because the build may leave
 * the older version's tree out.
 */
public final class AccountDatabase {
    private static final String ACCOUNT_MODEL = "panda.app.householdpowerplants.model.AccountModel";
    private static final Gson GSON = new Gson();
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private AccountDatabase() { }

    private static synchronized SQLiteDatabase db() {
        if (CacheInitializer.appContext == null) throw new IllegalStateException("CacheInitializer.init not called");
        if (helperContext != CacheInitializer.appContext) {
            helperContext = CacheInitializer.appContext;
            helper = new SQLiteOpenHelper(CacheInitializer.appContext, "accounts.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE account (parent TEXT NOT NULL, account TEXT NOT NULL, pwd TEXT,"
                            + " photo TEXT, plant_name TEXT, PRIMARY KEY (parent, account))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Binds a sub-account to its main account; the row id, or -1 on failure. */
    public static long addAccount(Object accountTb) {
        JsonObject o = GSON.toJsonTree(accountTb).getAsJsonObject();
        String parent = text(o, "parentAccount");
        String account = text(o, "account");
        if (parent == null || account == null) return -1;
        upsert(parent, parent, text(o, "parentPwd"), text(o, "parentPhoto"), text(o, "parentPlantName"));
        return upsert(parent, account, text(o, "pwd"), text(o, "photo"), text(o, "plantName"));
    }

    /** Stores the login (password, photo) of an account; an account not saved yet becomes a main account. */
    public static void saveAccount(String account, String pwd, String photo) {
        ContentValues v = new ContentValues();
        v.put("pwd", pwd);
        v.put("photo", photo);
        if (db().update("account", v, "account = ?", new String[]{account}) == 0) {
            upsert(account, account, pwd, photo, null);
        }
    }

    /** Removes the account from its group. */
    public static void deleteAccount(String account) {
        db().delete("account", "account = ? AND parent <> account", new String[]{account});
    }

    /** Every account of the user's group, main account first. */
    public static <T> ArrayList<T> getAccounts(String user) {
        return group(user, true);
    }

    /** The other accounts of the user's group (those the user can switch to). */
    public static <T> ArrayList<T> findAccounts(String user) {
        return group(user, false);
    }

    @SuppressWarnings("unchecked")
    private static <T> ArrayList<T> group(String user, boolean withUser) {
        ArrayList<T> list = new ArrayList<>();
        if (user == null) return list;
        Class<T> type;
        try {
            type = (Class<T>) Class.forName(ACCOUNT_MODEL);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String parent = user;
        try (Cursor c = db().rawQuery("SELECT parent FROM account WHERE account = ? AND parent <> account",
                new String[]{user})) {
            if (c.moveToFirst()) parent = c.getString(0);
        }
        try (Cursor c = db().rawQuery("SELECT account, pwd, photo, plant_name FROM account WHERE parent = ? AND"
                + " account <> ? ORDER BY parent = account DESC, rowid", new String[]{parent, withUser ? "" : user})) {
            while (c.moveToNext()) {
                JsonObject o = new JsonObject();
                o.addProperty("account", c.getString(0));
                o.addProperty("pwd", c.getString(1));
                o.addProperty("photo", c.getString(2));
                o.addProperty("plantName", c.getString(3));
                list.add(GSON.fromJson(o, type));
            }
        }
        return list;
    }

    private static long upsert(String parent, String account, String pwd, String photo, String plantName) {
        ContentValues v = new ContentValues();
        v.put("parent", parent);
        v.put("account", account);
        v.put("pwd", pwd);
        v.put("photo", photo);
        v.put("plant_name", plantName);
        return db().insertWithOnConflict("account", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
