/*
 * Input filters and soft-keyboard help for login and contact fields. Each filter returns null to
 * take the typed text as it is, or the characters it kept as a replacement. setupPasswordField
 * chains a character filter and a length cap, and the three methods after it are aliases for it.
 */
package panda.app.householdpowerplants.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Filters for account, password and phone fields. */
public class InputUtils {

    /** Keeps visible ASCII only: drops spaces, Chinese characters and emoji. */
    public static InputFilter createInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // c > ' ' drops spaces and control characters, and c < 127 drops DEL and all
                    // non-ASCII; pasting "ab 中c" keeps "abc".
                    if (c > ' ' && c < 127) kept.append(c);
                }
                // null keeps the source untouched, spans included, when nothing was dropped.
                return kept.length() == end - start ? null : kept;
            }
        };
    }

    /** Digits only, at most 20. */
    public static InputFilter getPhoneInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                // Room is 20 minus what stays after the replaced range. With 18 digits and no
                // selection the room is 2, so pasting "12345" keeps "12". If the room is 0 or
                // less, nothing is added.
                int room = 20 - (dest.length() - (dend - dstart));
                for (int i = start; i < end && kept.length() < room; i++) {
                    if (Character.isDigit(source.charAt(i))) kept.append(source.charAt(i));
                }
                return kept.length() == end - start ? null : kept;
            }
        };
    }

    /** A password field: single line, visible ASCII only, at most 20 characters. */
    public static void setupPasswordField(EditText editText) {
        editText.setSingleLine(true);
        // Characters are filtered first, and the LengthFilter then caps the result at 20.
        editText.setFilters(new InputFilter[]{createInputFilter(), new InputFilter.LengthFilter(20)});
    }

    public static void configureEditText(EditText editText) { setupPasswordField(editText); }

    public static void setupInput(EditText editText) { setupPasswordField(editText); }

    public static void applyInputFilter(EditText editText) { setupPasswordField(editText); }

    public static void showSoftInput(final EditText editText) {
        editText.requestFocus();
        // Posted so the keyboard request runs after the focus change has been handled, and it is
        // skipped when the system service is not available.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
    }
}
