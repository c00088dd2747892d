package panda.app.householdpowerplants.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import panda.app.householdpowerplants.model.DeviceModel;
import panda.app.householdpowerplants.model.OperationModel;
import panda.app.householdpowerplants.model.StationModel;
import panda.app.householdpowerplants.model.UserInfoModel;
import panda.app.householdpowerplants.model.UserLoginNetResultInfo;
import panda.app.householdpowerplants.model.UserInfoNetResultInfo;

/**
 * The session of the logged-in user: user info, station, operator and devices from the login and user-info
 * replies, and the shared selections of the screens. The login request (account + password) is kept in
 * preferences, also after logout, so the login screen can offer the account again and log in by itself
 * unless the user logged out. Visitor logins (autoLogin) are read-only.
 */
public class SessionManager {
    /** The device chosen on the history screen: its ps_key and uuid; "-1" = the whole station. */
    public static String psKey = "-1";
    public static String uuid = "-1";
    public static String countryId;
    public static String contactMode;
    /** Read from the inverter over Modbus: its serial number, rated power (kW; -1 unknown) and current power. */
    public static String deviceSn;
    public static String sn;
    public static float ratedPower = -1;
    public static float installedPower = -1;
    public static float price = -1;
    public static float currentPower;
    /** 1 when the table screen was opened from the photovoltaic screen, else 0. */
    public static int fromTable;

    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;
    private static UserLoginNetResultInfo.Request loginRequest;
    private static UserInfoModel userInfo;
    private static OperationModel operation;
    private static StationModel station;
    private static List<DeviceModel> devices;
    private static String minDate;
    private static boolean autoLogin;
    private static boolean loggedOut;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        loginRequest = GSON.fromJson(prefs.getString("login_request", null), UserLoginNetResultInfo.Request.class);
        loggedOut = prefs.getBoolean("logged_out", false);
        userInfo = null;
        operation = null;
        station = null;
        devices = null;
        minDate = null;
        autoLogin = false;
        psKey = "-1";
        uuid = "-1";
    }

    public static void saveLoginRequest(UserLoginNetResultInfo.Request request) {
        loginRequest = request;
        loggedOut = false;
        if (prefs != null) prefs.edit().putString("login_request", GSON.toJson(request)).putBoolean("logged_out", false).apply();
    }

    public static UserLoginNetResultInfo.Request getLoginRequest() { return loginRequest; }
    public static UserLoginNetResultInfo.Request getLoginAccount() { return loginRequest; }
    public static UserLoginNetResultInfo.Request getAccountInfo() { return loginRequest; }
    public static UserLoginNetResultInfo.Request getLoginUser() { return loginRequest; }
    public static UserLoginNetResultInfo.Request getSavedLogin() { return loginRequest; }
    public static UserLoginNetResultInfo.Request getSavedAccount() { return loginRequest; }

    private static UserInfoModel lastUserInfo;

    public static void saveUserInfo(UserInfoModel info) {
        userInfo = info;
    }

    public static UserInfoModel getUserInfo() { return userInfo; }
    /** The logged-in user, or after logout the last one (the login screen is filled with its account). */
    public static UserInfoModel getLoginInfo() { return userInfo != null ? userInfo : lastUserInfo; }
    public static UserInfoModel getCurrentUser() { return getLoginInfo(); }
    public static UserInfoModel getUser() { return userInfo; }
    public static UserInfoModel getSession() { return userInfo; }

    /** A password reset with nobody logged in: its account (phone or e-mail) becomes the last user's. */
    public static void saveResetAccount(String account) {
        if (userInfo != null) return;
        lastUserInfo = new UserInfoModel();
        lastUserInfo.setUser_account(account);
    }

    /** The marker saved with a screen's state: non-null while logged in. */
    public static Serializable getSessionData() {
        return (Serializable) userInfo;
    }

    public static void saveStation(StationModel model) {
        station = model;
    }

    public static void setStation(StationModel model) { saveStation(model); }
    public static void saveStationModel(StationModel model) { saveStation(model); }
    public static StationModel getStation() { return station; }
    public static StationModel getMainStation() { return station; }
    public static StationModel getStationModel() { return station; }
    public static StationModel getCurrentStation() { return station; }

    public static void saveOperation(OperationModel model) {
        operation = model;
    }

    public static OperationModel getOperationModel() { return operation; }
    public static OperationModel getServiceProvider() { return operation; }

    /** Keeps the station's devices from a user-info reply; the first is the main device. */
    public static void setStationUserInfo(UserInfoNetResultInfo info) {
        devices = info == null ? null : info.getDeviceList();
    }

    public static DeviceModel getMainDevice() {
        return devices == null || devices.isEmpty() ? null : devices.get(0);
    }

    public static void saveMinDate(String date) {
        minDate = date;
    }

    /** The first day with data (yyyyMMdd); today when the login reply gave none. */
    public static String getStartDate() {
        return minDate != null ? minDate : new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static void setAutoLogin(boolean auto) {
        autoLogin = auto;
    }

    public static boolean isVisitor() { return userInfo != null && autoLogin; }
    public static boolean isDemoAccount() { return isVisitor(); }
    public static boolean isReadOnlyMode() { return isVisitor(); }
    public static boolean isAccountSwitchHidden() { return isVisitor(); }

    /** The privilege codes come with the login's user info; none when logged out. */
    public static boolean hasPrivilege(String code) {
        return userInfo != null && userInfo.getPrivileges() != null && userInfo.getPrivileges().contains(code);
    }

    public static boolean isLoggedIn() {
        return userInfo != null;
    }

    public static boolean isLoggedOut() {
        return loggedOut;
    }

    /** Ends the session; the saved account stays for the login screen, which then does not log in by itself. */
    public static void logout() {
        if (userInfo != null) lastUserInfo = userInfo;
        userInfo = null;
        operation = null;
        station = null;
        devices = null;
        minDate = null;
        autoLogin = false;
        psKey = "-1";
        uuid = "-1";
        loggedOut = true;
        if (prefs != null) prefs.edit().putBoolean("logged_out", true).apply();
    }

    public static void clearSession() { logout(); }
    public static void clearLogin() { logout(); }
    public static void clearLoginInfo() { logout(); }
    public static void resetSession() { logout(); }
}
