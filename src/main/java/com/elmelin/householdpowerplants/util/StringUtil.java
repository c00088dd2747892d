package com.elmelin.householdpowerplants.util;

/**
 * String helpers of the app.
 */
public class StringUtil {

    /** s, or "" for null. */
    public static String getString(String s) {
        return s == null ? "" : s;
    }

    /** s, or "无" when missing (null, empty or the text "null"). */
    public static String getStringW(String s) {
        return isEmpty(s) || "null".equals(s) ? "无" : s;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** 8-12 letters and digits, with both a letter and a digit. */
    public static boolean isPassword(String s) {
        return s != null && s.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,12}$");
    }
}
