// Stand-in for com.luck.picture.lib (PictureSelector 2.x), not served: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts the choice of a gallery of the given kind (PictureMimeType.ofImage() ...). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    /** Starts the setup of an external preview with a theme. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, PictureConfig.TYPE_IMAGE).theme(themeStyleId);
    }

    /** Playing is a device's job: the preview screen shows the file without a delete button. */
    public void externalPictureVideo(String path) {
        showSingle(path, "video/mp4");
    }

    public void externalPictureAudio(String path) {
        showSingle(path, "audio/mpeg");
    }

    private void showSingle(String path, String mimeType) {
        ArrayList<LocalMedia> one = new ArrayList<>();
        one.add(new LocalMedia(path, 0, PictureConfig.TYPE_ALL, mimeType));
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST, one)
                .putExtra(PictureExternalPreviewActivity.EXTRA_DELETABLE, false));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object list = data == null ? null : data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return list instanceof List ? (List<LocalMedia>) list : new ArrayList<LocalMedia>();
    }
}
