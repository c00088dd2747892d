/*
 * Starts the camera or the photo picker for a station picture and sends the chosen image to uCrop
 * for a square crop. openCamera first makes a timestamped file and exposes it through
 * FileProvider. It keeps that content URI in the static imageUri, so whatever handles the
 * REQUEST_CAMERA result can read the shot from there and pass it to cropImage. Both pickers go
 * through start, which shows a toast instead of failing when no app can take the intent.
 */
package panda.app.householdpowerplants.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.elmelin.householdpowerplants.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Station picture: camera (request 1, the photo goes to {@link #imageUri}), album (request 2)
 * and a square uCrop of the chosen picture (uCrop's request 69, output in the app's cache).
 */
public class PhotoUtils {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    /** Where the last camera shot was written. */
    public static Uri imageUri;

    public static void openCamera(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is not available, so the photo then
        // goes to internal storage.
        if (dir == null) dir = activity.getFilesDir();
        dir.mkdirs();
        File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared in the manifest; otherwise
        // getUriForFile throws IllegalArgumentException.
        imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, REQUEST_CAMERA);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(activity, intent, REQUEST_ALBUM);
    }

    public static void cropImage(Activity activity, Uri source) {
        // A null source, such as a cancelled pick, starts no crop.
        if (source == null) return;
        // The millisecond timestamp gives each crop its own cache file, so a new crop does not
        // overwrite an earlier result.
        Uri target = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, target).withAspectRatio(1, 1).withMaxResultSize(1024, 1024).start(activity);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.utils_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
