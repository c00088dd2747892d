// Stand-in for com.luck.picture.lib (PictureSelector 2.x), not served: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Shows the given pictures one at a time; delete removes the shown one and tells the app its position. */
public class PictureExternalPreviewActivity extends Activity {
    static final String EXTRA_DELETABLE = "deletable";
    static final String ACTION_DELETE_PREVIEW_POSITION = "com.luck.picture.lib.action.delete_preview_position";

    private final List<LocalMedia> medias = new ArrayList<>();
    private int position;
    private TextView title, name;
    private ImageView image;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PictureSelectorActivity.applyOrientation(this, getIntent());
        Object list = getIntent().getSerializableExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST);
        if (list instanceof List) medias.addAll((List<LocalMedia>) list);
        position = getIntent().getIntExtra(PictureConfig.EXTRA_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The arrow buttons page through the items here. The library's preview swipes between them
        // in a view pager.
        bar.addView(button("返回", () -> finish()));
        bar.addView(button("<", () -> showAt(position - 1)));
        title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(button(">", () -> showAt(position + 1)));
        if (getIntent().getBooleanExtra(EXTRA_DELETABLE, true)) bar.addView(button("删除", this::deleteShown));
        root.addView(bar);
        name = new TextView(this);
        root.addView(name);
        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        if (medias.isEmpty()) finish();
        else showAt(position);
    }

    private Button button(String text, Runnable action) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(v -> action.run());
        return b;
    }

    private void showAt(int index) {
        position = Math.max(0, Math.min(index, medias.size() - 1));
        LocalMedia media = medias.get(position);
        title.setText(String.format(Locale.ROOT, "%d/%d", position + 1, medias.size()));
        name.setText(new File(media.getPath()).getName());
        if (PictureMimeType.getMimeType(media.getMimeType()) == PictureConfig.TYPE_IMAGE) {
            PictureSelectorActivity.show(image, media.getPath(), getResources().getDisplayMetrics().widthPixels);
        } else {
            // Videos and audio get a blank image here, with no player. The library's preview
            // offers playback for videos.
            image.setImageDrawable(null);
        }
    }

    private void deleteShown() {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        BroadcastManager.getInstance(this).broadcast(ACTION_DELETE_PREVIEW_POSITION, bundle);
        medias.remove(position);
        if (medias.isEmpty()) finish();
        else showAt(position);
    }
}
