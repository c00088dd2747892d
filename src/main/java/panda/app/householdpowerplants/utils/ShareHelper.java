/*
 * Captures a laid-out view as a PNG and offers it in a share chooser through a content URI from
 * the app's FileProvider. The optional progress dialog is shown for the whole capture and is
 * closed in finally, whatever the outcome. share returns the written file; it returns null when
 * the view has no size or any step throws, and the failure case also shows a toast.
 */
package panda.app.householdpowerplants.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.elmelin.householdpowerplants.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shares a screen: draws the view into a PNG in the app's files and offers it with ACTION_SEND. */
public class ShareHelper {

    public static File share(Activity activity, View view, Dialog progress) {
        // A view that is not yet laid out has zero size, and createBitmap would fail on it, so
        // nothing is done.
        if (activity == null || view == null || view.getWidth() == 0 || view.getHeight() == 0) return null;
        if (progress != null) progress.show();
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The white fill comes first so that transparent parts of the view do not stay
            // transparent in the PNG.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            File dir = activity.getExternalFilesDir(null);
            if (dir == null) dir = activity.getFilesDir();
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            bitmap.recycle();
            // The authority must match the provider declared for this package name plus
            // ".fileProvider".
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.utils_share)));
            return file;
        } catch (IOException | RuntimeException e) {
            Toast.makeText(activity, R.string.utils_no_app, Toast.LENGTH_SHORT).show();
            return null;
        } finally {
            if (progress != null && progress.isShowing()) progress.dismiss();
        }
    }
}
