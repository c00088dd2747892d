package com.elmelin.householdpowerplants.manager;

import com.google.gson.Gson;
import com.elmelin.householdpowerplants.network.bean.UserInfo;
import com.elmelin.householdpowerplants.util.SharePref;
import com.elmelin.householdpowerplants.util.StringUtil;

/**
 * Keeps the logged-in user across starts (as JSON in SharePref).
 */
public class DataManager {

    private static final String KEY_CURRENT_USER = "current_user";
    private static final DataManager INSTANCE = new DataManager();
    private final Gson gson = new Gson();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /** The saved user, or null when nobody is logged in. */
    public UserInfo getCurrentUser() {
        String json = SharePref.getInstance().getString(KEY_CURRENT_USER);
        if (StringUtil.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, UserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves the user; null clears it. */
    public void saveCurrentUser(UserInfo user) {
        SharePref.getInstance().putString(KEY_CURRENT_USER, user == null ? null : gson.toJson(user));
    }
}
