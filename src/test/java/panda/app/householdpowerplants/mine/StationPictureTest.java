/*
 * Follows a change of the station picture from the Mine tab through the album and camera pickers
 * and the crop step to the upload. pick taps the change button and a row of the popup it shows,
 * then returns the activity started for a result. The test answers each started activity with
 * receiveResult, writing a red PNG wherever the app expects a file. It finally checks the shown
 * bitmap, the session's picture URL, the server's station record and the stored file bytes.
 */
package panda.app.householdpowerplants.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elmelin.householdpowerplants.R;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import panda.app.householdpowerplants.MainActivity;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.view.PicModificationActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StationPictureTest extends MineTestBase {
    private static void writeImage(OutputStream out, int size) throws Exception {
        // Writes a red square of size by size pixels as PNG and closes the stream, so callers hand
        // over their stream. The sizes 300, 400 and 200 used below let the final check tell which
        // image is shown.
        Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.RED);
        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Taps "change picture", then the popup's row (0 camera, 1 album); the picker it started. */
    private static ShadowActivity.IntentForResult pick(PicModificationActivity a, int row) {
        click(a, R.id.btn);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(((ViewGroup) popup.getContentView()).getChildAt(row));
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void takeCropAndUploadANewStationPicture() throws Exception {
        logIn("sunuser", "Sun12345");
        // Camera permission is granted before any screen opens, so it is already held when the
        // camera row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_3);
        // Takes the intent started while switching tabs, so the next call returns what the icon
        // tap starts.
        next(main);
        click(main, panda.android.lib.R.id.icon);
        assertTrue(screen(next(main)).endsWith("PicModificationActivity"));

        PicModificationActivity a = open(PicModificationActivity.class);
        ShadowActivity.IntentForResult album = pick(a, 1);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = new File(a.getCacheDir(), "album.png");
        writeImage(new FileOutputStream(picked), 300);
        // The album answers with a file Uri, and the screen is then expected to start the crop
        // with that Uri as input.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(picked), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        ShadowActivity.IntentForResult camera = pick(a, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The image is written to the output Uri that the capture intent named, which is where a
        // camera app would save the shot.
        writeImage(a.getContentResolver().openOutputStream(shot), 400);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop = shadowOf(a).getNextStartedActivityForResult();
        // Only the camera path checks the request code; both paths check the crop's input Uri.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(shot, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropped image, 200 pixels wide, is written at the crop's output path; returning that
        // Uri is what starts the upload.
        writeImage(new FileOutputStream(cropped.getPath()), 200);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        waitFor(() -> a.getString(R.string.I18N_COMMON_MODIFY_SUCCESSFUL).equals(ShadowToast.getTextOfLatestToast()));

        Bitmap shown = ((BitmapDrawable) ((ImageView) view(a, R.id.show_image)).getDrawable()).getBitmap();
        // A width of 200 shows that the cropped image is displayed, not the 300 or 400 pixel
        // source.
        assertEquals(200, shown.getWidth());
        String url = SessionManager.getMainStation().getImageinfo().getPicture_url();
        synchronized (server.store()) {
            Map<?, ?> st = server.store().stationByPsId(SessionManager.getLoginInfo().getPs_id());
            assertEquals(url, ((Map<?, ?>) st.get("imageinfo")).get("picture_url"));
            // Stored files are keyed by the last path part of the URL; for example ".../abc.png"
            // gives the key "abc.png".
            byte[] stored = server.store().files.get(url.substring(url.lastIndexOf('/') + 1));
            assertTrue(stored.length > 0);
        }
    }
}
