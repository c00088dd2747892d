// Stand-in for lib (the older version's private module, not served): only the members the older version calls.
package lib;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small "loading" dialog: a spinner and the message, made in code. */
public final class LoadingDialogs {
    private LoadingDialogs() { }

    public static Dialog createLoadingDialog(Context context, boolean cancelable, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(pad, 0, 0, 0);
            box.addView(text);
        }
        dialog.setContentView(box);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog create(Context context, boolean cancelable, String message) {
        return createLoadingDialog(context, cancelable, message);
    }

    public static Dialog createDialog(Context context, boolean cancelable, String message) {
        return createLoadingDialog(context, cancelable, message);
    }

    /** Makes the dialog and shows it. */
    public static Dialog show(Context context, boolean cancelable, String message) {
        Dialog dialog = createLoadingDialog(context, cancelable, message);
        dialog.show();
        return dialog;
    }
}
