/*
 * Application object that starts shared services and keeps the signed-in user in a static cache.
 * onCreate stores the instance, registers a log adapter, and then initialises the network manager
 * and preferences. The user getters load from DataManager on first use and reuse the cached
 * UserInfo afterwards. saveCurrentUser and logout update both the cache and DataManager, and
 * logout also clears the power station held in MainTabActivity.psDetail.
 */
package com.elmelin.householdpowerplants.application;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.manager.DataManager;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.PowerStation;
import com.elmelin.householdpowerplants.network.bean.UserInfo;
import com.elmelin.householdpowerplants.util.SharePref;

import zuo.biao.library.base.BaseApplication;

public class App extends BaseApplication {

    private static final String TAG = "App";
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    private static App context;
    private static UserInfo currentUser;

    public static App getInstance() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // logger
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .tag("Logger_App")
                .build()) {
            // Returning false for every priority means this adapter prints nothing, even though
            // calls still reach Logger.
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });

        // 网络初始化
        NetWorkManager.getInstance().init();

        // SharePreference
        SharePref.init(this);

    }


    public String getCurrentUserId() {
        currentUser = getCurrentUser();
        Log.d(TAG, "getCurrentUserId  currentUserId = " + (currentUser == null ? "null" : currentUser.getUserId()));
        return currentUser == null ? null : currentUser.getUserId();
    }

    public String getToken() {
        currentUser = getCurrentUser();
        // Logs asterisks instead of the token, so the log shows only whether a user exists.
        Log.d(TAG, "getCurrentUserId  currentUserId = " + (currentUser == null ? "null" : "******"));
        return currentUser == null ? null : currentUser.getToken();
    }

    /**
     * Loads from DataManager only while the cache is null, for example on the first call or after
     * logout; once the cache is set, later calls do not read storage again.
     */
    public UserInfo getCurrentUser() {
        if (currentUser == null) {
            currentUser = DataManager.getInstance().getCurrentUser();
        }
        return currentUser;
    }

    /**
     * Reads the static field directly without loading it. It therefore returns false until a
     * getter or saveCurrentUser has filled the cache, and also whenever the user type is anything
     * other than "1".
     */
    public boolean isUserBySunshine() {
        return currentUser != null && "1".equals(currentUser.getUserType());
    }

    public void saveCurrentUser(UserInfo user) {
        if (user == null) {
            Log.e(TAG, "saveCurrentUser  currentUser == null >> return;");
            return;
        }
        // A user with a null or empty id is rejected just like a null user, leaving both the cache
        // and the stored user unchanged.
        if (TextUtils.isEmpty(user.getUserId())) {
            Log.e(TAG, "saveCurrentUser  user.getUser_id() is empty ;");
            return;
        }
        currentUser = user;
        DataManager.getInstance().saveCurrentUser(currentUser);
    }


    public void logout() {
        MainTabActivity.psDetail = null;
        currentUser = null;
        // Passes null to DataManager, so the next getCurrentUser call asks DataManager again
        // instead of returning the old user.
        DataManager.getInstance().saveCurrentUser(currentUser);
    }

    public PowerStation getCurrentPsDetail() {
        return MainTabActivity.psDetail;
    }
}
