/*
 * Answers questions about the current network from the connectivity and Wi-Fi system services.
 * Every check without a context argument gets one through ctx(), which prefers the application's
 * context and falls back to the one stored by init. init therefore matters only while that
 * application context is null. isConnected, isNetworkReachable and both isNetworkAvailable forms
 * all ask the same question: whether the active network is connected.
 */
package panda.app.householdpowerplants.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import panda.app.householdpowerplants.MainApplication;

/** Network state; the no-argument checks use the application's context, else the one given to init. */
public class NetworkUtil {
    private static Context context;

    public static void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    private static Context ctx() {
        return MainApplication.getAppContext() != null ? MainApplication.getAppContext() : context;
    }

    private static NetworkInfo active(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both give null, which the
        // callers read as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context c) {
        NetworkInfo info = active(c != null ? c : ctx());
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() { return isNetworkAvailable(null); }

    public static boolean isConnected() { return isNetworkAvailable(null); }

    public static boolean isNetworkReachable() { return isNetworkAvailable(null); }

    public static boolean isWifiConnected() {
        NetworkInfo info = active(ctx());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiEnabled() {
        WifiManager wm = (WifiManager) ctx().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    /** On Wi-Fi whose SSID is an inverter's access point ("SG-…"). */
    public static boolean isConnectedToSgWifi() {
        if (!isWifiConnected()) return false;
        WifiInfo wifi = ((WifiManager) ctx().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        // The system reports the SSID wrapped in double quotes, so they are stripped before the
        // prefix test; a missing SSID becomes empty and fails it.
        String ssid = wifi == null || wifi.getSSID() == null ? "" : wifi.getSSID().replace("\"", "");
        return ssid.toUpperCase().startsWith("SG");
    }
}
