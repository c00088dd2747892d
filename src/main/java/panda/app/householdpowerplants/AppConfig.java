package panda.app.householdpowerplants;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.isolarcloud.wifisetlib.WifiSetConfig;

/**
 * The server setting: one base address (scheme + host [+ port]), chosen on the server screens and kept in
 * preferences. Without a saved one it is the system property "panda.base.url" (set by starts and tests to
 * the stand-in server), else the CN server. The gateway is {@code <base>/sungws/AppService}.
 */
public class AppConfig {
    public static final String ISOLARCLOUD_CN = "http://api.service-cn.example";
    public static final String ISOLARCLOUD_HK = "http://api.service-hk.example";
    private static SharedPreferences prefs;
    private static String baseUrl;
    private static String customAddress;
    private static boolean customAddressEnabled;
    private static String sunhomeAppUrl;
    private static String sunhomeWebUrl;

    static void init(Context context) {
        prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        baseUrl = prefs.getString("base_url", null);
        customAddress = prefs.getString("custom_address", null);
        customAddressEnabled = prefs.getBoolean("custom_address_enabled", false);
        initBaseUrl();
    }

    public static void initBaseUrl() {
        if (TextUtils.isEmpty(baseUrl)) baseUrl = trim(System.getProperty("panda.base.url", ISOLARCLOUD_CN));
    }

    public static String getBaseUrl() {
        initBaseUrl();
        return baseUrl;
    }

    /** Sets the server address; while the custom address is on, it is also the custom address shown for reuse. */
    public static void setBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        baseUrl = trim(url);
        if (customAddressEnabled) customAddress = baseUrl;
        save();
    }

    public static void setCurrentAddress(String url) { setBaseUrl(url); }
    public static void setApiUrl(String url) { setBaseUrl(url); }
    public static void setCustomUrl(String url) { setBaseUrl(url); }
    public static void setServiceApiUrl(String url) { setBaseUrl(url); }
    public static String getCurrentAddress() { return getBaseUrl(); }

    public static String getServerUrl() {
        return getBaseUrl() + "/sungws/AppService";
    }

    public static String getOtherServerUrl() { return getServerUrl(); }

    public static WifiSetConfig getWifiSetConfig() {
        return new WifiSetConfig(getServerUrl());
    }

    public static void setCustomAddress(boolean enabled) {
        customAddressEnabled = enabled;
        save();
    }

    public static void setCustomAddressEnabled(boolean enabled) { setCustomAddress(enabled); }

    public static boolean isCustomAddress() {
        return customAddressEnabled;
    }

    public static String getCustomAddress() {
        return customAddress;
    }

    public static boolean isIsolarcloudCn() {
        return !customAddressEnabled && ISOLARCLOUD_CN.equalsIgnoreCase(getBaseUrl());
    }

    public static boolean isIsolarcloudHk() {
        return !customAddressEnabled && ISOLARCLOUD_HK.equalsIgnoreCase(getBaseUrl());
    }

    public static void setSunhomeAppUrl(String url) {
        sunhomeAppUrl = url;
    }

    public static void setSunhomeWebUrl(String url) {
        sunhomeWebUrl = url;
    }

    private static String trim(String url) {
        url = url.trim();
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        return url;
    }

    private static void save() {
        if (prefs != null) prefs.edit().putString("base_url", baseUrl).putString("custom_address", customAddress)
                .putBoolean("custom_address_enabled", customAddressEnabled).apply();
    }
}
