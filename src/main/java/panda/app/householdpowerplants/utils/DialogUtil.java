/*
 * Every dialog method ends in the eight-argument showDialog. It builds the dialog, shows it,
 * recolours a button if asked, and returns the dialog already on screen. Button clicks reach
 * OnDialogButtonListener as 1 for the positive button and 0 for any other. The confirm variants
 * add a ConfirmListener on top and react only to position 1.
 */
package panda.app.householdpowerplants.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

/**
 * Alert dialogs of the older version. Buttons report their position: 0 = left (negative),
 * 1 = right (positive). A null text leaves that part out; an icon or colour of 0 or -1 is none.
 */
public class DialogUtil {

    /**
     * Called only when the confirm button is pressed, never for Cancel.
     */
    public interface ConfirmListener {
        void onConfirm(AlertDialog dialog);
    }

    /**
     * position is 1 for the right (positive) button and 0 for the left one.
     */
    public interface OnDialogButtonListener {
        void onClick(AlertDialog dialog, int position);
    }

    /** Message with Cancel / OK; OK calls the listener. */
    public static AlertDialog showConfirmDialog(Context context, String msg, ConfirmListener listener) {
        // colorRes 0 leaves the OK button in the theme colour.
        return showConfirmDialog(context, null, msg, context.getString(android.R.string.ok), 0, listener);
    }

    /** Title and message with Cancel and a confirm button drawn in colorRes. */
    public static AlertDialog showConfirmDialog(Context context, String title, String msg, String ok, int colorRes,
                                                final ConfirmListener listener) {
        // Cancel reports position 0, which the listener below ignores. The dialog closes on either
        // button by the usual AlertDialog behaviour.
        AlertDialog shown = showDialog(context, title, -1, msg, context.getString(android.R.string.cancel), 0, ok,
                new OnDialogButtonListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int position) {
                        if (position == 1 && listener != null) listener.onConfirm(dialog);
                    }
                });
        // The colour can be set only here: getButton returns null before show, and it has no
        // positive button when ok is null.
        if (colorRes > 0 && ok != null) {
            shown.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, colorRes));
        }
        return shown;
    }

    /**
     * No icon and no left colour; either button text may be null to leave that button out.
     */
    public static AlertDialog showDialog(Activity activity, String title, String msg, String btnLeft, String btnRight,
                                         OnDialogButtonListener listener) {
        return showDialog(activity, title, -1, msg, btnLeft, 0, btnRight, listener);
    }

    /**
     * The listener gets 1 for OK and 0 for Cancel.
     */
    public static AlertDialog showConfirm(Activity activity, String title, String msg, OnDialogButtonListener listener) {
        return showDialog(activity, title, -1, msg, activity.getString(android.R.string.cancel), 0,
                activity.getString(android.R.string.ok), listener);
    }

    public static AlertDialog showDialog(Context context, String title, int icon, String msg, String btnLeft,
                                         String btnRight, OnDialogButtonListener listener) {
        return showDialog(context, title, icon, msg, btnLeft, 0, btnRight, listener);
    }

    /** The full form: the left button is drawn in leftColorRes when one is given. */
    public static AlertDialog showDialog(Context context, String title, int icon, String msg, String btnLeft,
                                         int leftColorRes, String btnRight, final OnDialogButtonListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        // Only a positive resource id sets an icon, so both 0 and -1 mean none.
        if (icon > 0) builder.setIcon(icon);
        // The click listener is made before the dialog exists, so it reads the dialog through this
        // holder. The holder is filled before show, so it is set before any click can arrive.
        final AlertDialog[] holder = new AlertDialog[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Any button other than BUTTON_POSITIVE, in practice the negative one, maps to 0.
                if (listener != null) listener.onClick(holder[0], which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
            }
        };
        // A null text leaves that button out.
        if (btnLeft != null) builder.setNegativeButton(btnLeft, click);
        if (btnRight != null) builder.setPositiveButton(btnRight, click);
        holder[0] = builder.create();
        holder[0].show();
        // The dialog must be shown first, because getButton returns null until then.
        if (leftColorRes > 0 && btnLeft != null) {
            holder[0].getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, leftColorRes));
        }
        return holder[0];
    }

    /** A shown dialog with two inputs (editText_1, editText_2) and cancel/confirm views the caller wires. */
    public static AlertDialog createInputDialog(Activity activity, String title, String hint) {
        // Inflating with no parent means the layout's root uses default layout parameters.
        View view = LayoutInflater.from(activity).inflate(R.layout.panda_dialog_input, null);
        ((TextView) view.findViewById(R.id.dialog_input_title)).setText(title);
        ((TextView) view.findViewById(R.id.editText_2)).setHint(hint);
        // The builder adds no buttons; the inflated layout's own views act as buttons.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        dialog.show();
        return dialog;
    }
}
