// Stand-in for com.luck.picture.lib (PictureSelector 2.x), not served: only the members this app calls.
package com.luck.picture.lib;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.ArrayList;
import java.util.List;

/** The options of one picker or preview start. Crop, compress, camera and styling are held, not done. */
public class PictureSelectionModel {
    private final PictureSelector selector;
    /**
     * Never read in this stub and not put in the intent, so the picker gets no media type limit
     * from this model. In the library, the choose mode decides which kinds of media are listed.
     */
    private final int chooseMode;
    /**
     * Only maxSelectNum, minSelectNum and imageSpanCount go into the picker's intent. themeId,
     * language and compressQuality are stored and never read.
     */
    private int themeId, language, maxSelectNum = 9, minSelectNum, imageSpanCount = 4, compressQuality = 80;
    private int selectionMode = PictureConfig.MULTIPLE, orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Of these flags, only returnEmpty and singleDirectReturn reach the picker. Preview, zoom,
     * original-image, video-with-image, WeChat style and download choices are held and have no
     * effect.
     */
    private boolean weChatStyle, withVideoImage, returnEmpty, originalControl, singleDirectReturn, previewImage = true,
            previewVideo = true, previewAudio = true, camera = true, zoomAnim = true, crop, compress, synOrAsy = true,
            notPreviewDownload;
    private PictureParameterStyle style;
    private PictureCropParameterStyle cropStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private final ArrayList<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) { PictureSelectorActivity.imageEngine = engine; return this; }
    public PictureSelectionModel theme(int themeStyleId) { themeId = themeStyleId; return this; }
    public PictureSelectionModel isWeChatStyle(boolean b) { weChatStyle = b; return this; }
    public PictureSelectionModel setLanguage(int lang) { language = lang; return this; }
    public PictureSelectionModel setPictureStyle(PictureParameterStyle s) { style = s; return this; }
    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle s) { cropStyle = s; return this; }
    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle s) { windowAnimationStyle = s; return this; }
    public PictureSelectionModel isWithVideoImage(boolean b) { withVideoImage = b; return this; }
    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }
    public PictureSelectionModel minSelectNum(int n) { minSelectNum = n; return this; }
    public PictureSelectionModel imageSpanCount(int n) { imageSpanCount = n; return this; }
    public PictureSelectionModel isReturnEmpty(boolean b) { returnEmpty = b; return this; }
    public PictureSelectionModel setRequestedOrientation(int o) { orientation = o; return this; }
    public PictureSelectionModel isOriginalImageControl(boolean b) { originalControl = b; return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    public PictureSelectionModel isSingleDirectReturn(boolean b) { singleDirectReturn = b; return this; }
    public PictureSelectionModel previewImage(boolean b) { previewImage = b; return this; }
    public PictureSelectionModel previewVideo(boolean b) { previewVideo = b; return this; }
    public PictureSelectionModel enablePreviewAudio(boolean b) { previewAudio = b; return this; }
    public PictureSelectionModel isCamera(boolean b) { camera = b; return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { zoomAnim = b; return this; }
    public PictureSelectionModel enableCrop(boolean b) { crop = b; return this; }
    public PictureSelectionModel compress(boolean b) { compress = b; return this; }
    public PictureSelectionModel compressQuality(int q) { compressQuality = q; return this; }
    public PictureSelectionModel synOrAsy(boolean b) { synOrAsy = b; return this; }
    public PictureSelectionModel isNotPreviewDownload(boolean b) { notPreviewDownload = b; return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> list) {
        selection.clear();
        if (list != null) selection.addAll(list);
        return this;
    }

    /** Opens the picker; the choice comes back to onActivityResult (see PictureSelector.obtainMultipleResult). */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_SPAN, imageSpanCount)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, selectionMode)
                .putExtra(PictureSelectorActivity.EXTRA_RETURN_EMPTY, returnEmpty)
                .putExtra(PictureSelectorActivity.EXTRA_DIRECT_RETURN, singleDirectReturn)
                .putExtra(PictureSelectorActivity.EXTRA_ORIENTATION, orientation)
                .putExtra(PictureConfig.EXTRA_SELECT_LIST, selection);
        selector.activity.startActivityForResult(intent, requestCode);
    }

    /** Shows the given pictures from position on, with a delete button. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        selector.activity.startActivity(new Intent(selector.activity, PictureExternalPreviewActivity.class)
                .putExtra(PictureConfig.EXTRA_POSITION, position)
                .putExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST, new ArrayList<LocalMedia>(medias))
                .putExtra(PictureSelectorActivity.EXTRA_ORIENTATION, orientation));
    }
}
