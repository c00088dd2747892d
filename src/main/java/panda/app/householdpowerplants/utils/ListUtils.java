package panda.app.householdpowerplants.utils;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/** Emptiness, contact-format and coordinate-text helpers for the station registration form. */
public class ListUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(EditText editText) {
        return editText == null || isEmptyString(editText.getText().toString());
    }

    public static boolean isEmptyString(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Any other number: 5 to 20 digits, an optional leading "+". */
    public static boolean isPhoneLengthValid(String phone) {
        return phone != null && phone.matches("\\+?\\d{5,20}");
    }

    public static boolean isEmailValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** The trimmed, non-empty parts of s split by regex. */
    public static List<String> split(String s, String regex) {
        List<String> parts = new ArrayList<>();
        if (s == null) return parts;
        for (String part : s.split(regex)) {
            if (!part.trim().isEmpty()) parts.add(part.trim());
        }
        return parts;
    }

    /** Degrees, minutes and seconds of a text like 116°23′17″ (also ' and "). */
    public static List<String> splitDegrees(String s) {
        return split(s, "[°′″'\"]");
    }
}
