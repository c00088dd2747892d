package panda.app.householdpowerplants.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

import panda.app.householdpowerplants.MainApplication;
import panda.app.householdpowerplants.control.SessionManager;

/** Locale, screen-size and privilege checks of the older version. */
public class DeviceUtils {

    /** Whether the logged-in user holds the menu privilege code ("8009…"). */
    public static boolean hasPrivilege(String code) {
        return SessionManager.hasPrivilege(code);
    }

    public static boolean hasPermission(String code) { return hasPrivilege(code); }

    public static boolean hasAuthority(String code) { return hasPrivilege(code); }

    public static boolean isHotline(String code) { return hasPrivilege(code); }

    public static boolean isEmpty(CharSequence s) {
        return s == null || TextUtils.isEmpty(s.toString().trim()) || "null".equals(s.toString());
    }

    private static Locale locale(Context context) {
        Context c = context != null ? context : MainApplication.getAppContext();
        return c != null ? c.getResources().getConfiguration().locale : Locale.getDefault();
    }

    public static boolean isChinese(Context context) {
        return "zh".equals(locale(context).getLanguage());
    }

    public static boolean isChineseLocale(Context context) { return isChinese(context); }

    public static boolean isChineseLanguage(Context context) { return isChinese(context); }

    public static boolean isZh(Context context) { return isChinese(context); }

    /** The request language code: "_zh_CN" or "_en_US". */
    public static String getLanguage(Context context) {
        return isChinese(context) ? "_zh_CN" : "_en_US";
    }

    /** Income figures (in yuan) are shown for Chinese; elsewhere the screens show equivalent hours. */
    public static boolean isShowIncome(Context context) { return isChinese(context); }

    public static boolean isIncomeShown(Context context) { return isChinese(context); }

    public static boolean isIncomeEnabled(Context context) { return isChinese(context); }

    /** Large or extra-large screens get the tablet layouts. */
    public static boolean isTablet(Context context) {
        Context c = context != null ? context : MainApplication.getAppContext();
        return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPad(Context context) { return isTablet(context); }

    public static boolean isLargeScreen(Context context) { return isTablet(context); }

    public static boolean isAlternateLayout(Context context) { return isTablet(context); }

    /** The drawable named after the weather code (e.g. "w3"); 0 when the app has none. */
    public static int getWeatherIconId(String name) {
        Context c = MainApplication.getAppContext();
        return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }
}
