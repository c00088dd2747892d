package com.elmelin.householdpowerplants.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elmelin.householdpowerplants.picture.GlideEngine;

import java.util.ArrayList;

/**
 * Row of pictures, one ImageView per path, which is also the view's content description. The
 * picture engine (Glide) loads local files and http addresses alike.
 */
public class ShowPicLayout extends LinearLayout {

    private final ArrayList<String> paths = new ArrayList<>();

    public ShowPicLayout(Context context) {
        this(context, null);
    }

    public ShowPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setPaths(ArrayList<String> paths) {
        this.paths.clear();
        removeAllViews();
        if (paths == null) {
            return;
        }
        this.paths.addAll(paths);
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        int margin = size / 10;
        for (String path : paths) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setContentDescription(path);
            GlideEngine.createGlideEngine().loadImage(getContext(), path, imageView);
            addView(imageView);
        }
    }

    public ArrayList<String> getPaths() {
        return paths;
    }
}
