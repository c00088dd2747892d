// Stand-in for com.luck.picture.lib (PictureSelector 2.x), not served: only the members this app calls.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads a picture file into a view for the picker and the preview. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
