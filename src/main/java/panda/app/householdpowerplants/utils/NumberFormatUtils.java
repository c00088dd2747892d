package panda.app.householdpowerplants.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts from the server: at most two decimals, trailing zeros dropped ("12.50" → "12.5").
 * Empty or "null" gives "--"; a text that is no number (e.g. a unit) comes back unchanged.
 */
public class NumberFormatUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim()) || "--".equals(s.trim());
    }

    public static boolean isEmptyValue(String s) { return isEmpty(s); }

    public static String format(String s) {
        if (isEmpty(s)) return "--";
        try {
            BigDecimal d = new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            return d.signum() == 0 ? "0" : d.toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    public static String formatValue(String s) { return format(s); }

    public static String formatNumber(String s) { return format(s); }

    /** Money: always two decimals ("3" → "3.00"). */
    public static String formatAmount(String s) {
        if (isEmpty(s)) return "--";
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** 0 for an empty or non-numeric text. */
    public static double toNumber(String s) {
        if (isEmpty(s)) return 0;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String s) { return (float) toNumber(s); }
}
