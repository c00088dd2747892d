// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.util;

import java.util.regex.Pattern;

public final class TextUtil {
    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A mobile number as stored by the server, optionally with the +86 prefix. */
    private static final Pattern STORED_PHONE = Pattern.compile("^(\\+?86-?)?1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

    private TextUtil() { }

    /** Null, blank, or the text "null". */
    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String getString(String s) {
        return isNull(s) ? "" : s;
    }

    public static String getString(String s, String fallback) {
        return isNull(s) ? fallback : s;
    }

    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean matcherPhone(String s) {
        return s != null && STORED_PHONE.matcher(s.trim()).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }
}
