// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/** Toasts and the soft keyboard. */
public final class DevUtil {
    private DevUtil() { }

    /** A short toast; from another thread it is posted to the main thread. */
    public static void showInfo(final Context context, final String info) {
        if (context == null || info == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, info, Toast.LENGTH_SHORT).show());
        }
    }

    /** Focuses the view and opens the keyboard on it. */
    public static void showImm(final View view) {
        view.requestFocus();
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /** Closes the keyboard of the activity's focused view. */
    public static void closeImm(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
