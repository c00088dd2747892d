/*
 * Shows two kinds of UI from static helpers: a dialog explaining a denied permission, whose
 * positive button opens the system details page for this app, and a non-cancelable progress dialog
 * kept in a static field. handle and handleError show that same permission dialog. Each
 * showLoading first dismisses the previous dialog, so at most one is tracked.
 */
package panda.app.householdpowerplants.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.elmelin.householdpowerplants.R;

/** A denied permission (the user may open the app's settings) and the statistics loading dialog. */
public class NetworkErrorHandler {
    private static ProgressDialog loading;

    public static void showPermissionDenied(final Context context) {
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setMessage(R.string.utils_permission_denied)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.utils_open_settings, (d, w) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // The given context may not be an activity, and starting an activity from such
                    // a context needs NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .show();
    }

    public static void handle(Context context) { showPermissionDenied(context); }

    public static void handleError(Context context) { showPermissionDenied(context); }

    public static void showLoading(Activity activity) {
        // Closing the old dialog before replacing the field keeps a dialog still on screen from
        // being lost track of.
        dismissLoading();
        if (activity == null || activity.isFinishing()) return;
        loading = new ProgressDialog(activity);
        loading.setMessage(activity.getString(R.string.utils_loading));
        loading.setCancelable(false);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            try {
                loading.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity's window is already gone
            }
        }
        // Cleared even when nothing was showing, so a later dismissLoading does nothing.
        loading = null;
    }
}
