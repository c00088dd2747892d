// Stand-in for com.luck.picture.lib (PictureSelector 2.x), not served: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/** The picker: a grid of the image files on the device; the user ticks some and confirms. */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX = "maxSelectNum", EXTRA_MIN = "minSelectNum", EXTRA_SPAN = "imageSpanCount",
            EXTRA_MODE = "selectionMode", EXTRA_RETURN_EMPTY = "isReturnEmpty",
            EXTRA_DIRECT_RETURN = "isSingleDirectReturn", EXTRA_ORIENTATION = "orientation";
    static ImageEngine imageEngine;

    private final List<LocalMedia> medias = new ArrayList<>();
    private final LinkedHashMap<String, LocalMedia> checked = new LinkedHashMap<>();
    private int max, min;
    private boolean single, directReturn, returnEmpty;
    private TextView title;
    private final Cells cells = new Cells();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        applyOrientation(this, in);
        max = Math.max(1, in.getIntExtra(EXTRA_MAX, 9));
        min = in.getIntExtra(EXTRA_MIN, 0);
        single = in.getIntExtra(EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        directReturn = in.getBooleanExtra(EXTRA_DIRECT_RETURN, false);
        returnEmpty = in.getBooleanExtra(EXTRA_RETURN_EMPTY, false);
        Object pre = in.getSerializableExtra(PictureConfig.EXTRA_SELECT_LIST);
        if (pre instanceof List) for (LocalMedia m : (List<LocalMedia>) pre) checked.put(m.getPath(), m);
        medias.addAll(checked.values());
        for (LocalMedia m : scan()) if (!checked.containsKey(m.getPath())) medias.add(m);

        // The screen built here has only a title bar and a grid, with no folder list, camera cell,
        // preview or crop step, all of which the library's picker offers.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> confirm());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, in.getIntExtra(EXTRA_SPAN, 4)));
        grid.setAdapter(cells);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(medias.get(position), (CheckBox) view.getTag()));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (medias.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty);
        }
        setContentView(root);
        updateTitle();
    }

    /** Image files in the app's Pictures folder and the shared Pictures and DCIM folders, newest first. */
    private List<LocalMedia> scan() {
        // This stub walks only three folders on disk, at most five levels deep, and keeps files by
        // their extension, unlike the library, which queries the device's media store and can also
        // list video and audio.
        List<File> files = new ArrayList<>();
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES), files, 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 0);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<LocalMedia> found = new ArrayList<>();
        for (File f : files) found.add(new LocalMedia(f.getAbsolutePath(), 0, PictureConfig.TYPE_IMAGE, mimeOf(f.getName())));
        return found;
    }

    private static void collect(File dir, List<File> out, int depth) {
        File[] children = dir == null || depth > 4 ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) collect(f, out, depth + 1);
            else if (mimeOf(f.getName()) != null && !out.contains(f)) out.add(f);
        }
    }

    private static String mimeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".bmp")) return "image/bmp";
        return null;
    }

    private void toggle(LocalMedia media, CheckBox box) {
        if (checked.remove(media.getPath()) == null) {
            if (single) checked.clear();
            if (checked.size() >= max) {
                ToastUtils.s(this, "你最多可以选择" + max + "张图片");
            } else {
                checked.put(media.getPath(), media);
            }
        }
        if (single) cells.notifyDataSetChanged();
        else if (box != null) box.setChecked(checked.containsKey(media.getPath()));
        updateTitle();
        if (single && directReturn && !checked.isEmpty()) confirm();
    }

    private void confirm() {
        if (checked.isEmpty() && !returnEmpty) {
            ToastUtils.s(this, "请选择图片");
            return;
        }
        if (!checked.isEmpty() && checked.size() < min) {
            ToastUtils.s(this, "最少选择" + min + "张图片");
            return;
        }
        // The selection goes out as a Serializable list extra, whereas the library passes its
        // LocalMedia items as Parcelable, which its obtainMultipleResult reads back with
        // getParcelableArrayListExtra.
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<LocalMedia>(checked.values())));
        finish();
    }

    private void updateTitle() {
        title.setText(String.format(Locale.ROOT, "选择图片 (%d/%d)", checked.size(), max));
    }

    static void applyOrientation(Activity activity, Intent in) {
        int o = in.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (o != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) activity.setRequestedOrientation(o);
    }

    /** Shows a picture file through the app's engine, or decodes a reduced copy when none was given. */
    static void show(ImageView view, String path, int size) {
        if (imageEngine != null) {
            imageEngine.loadImage(view.getContext(), path, view);
            return;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (size > 0 && (o.outWidth / (o.inSampleSize * 2) >= size || o.outHeight / (o.inSampleSize * 2) >= size)) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        view.setImageBitmap(bitmap);
    }

    private class Cells extends BaseAdapter {
        @Override public int getCount() { return medias.size(); }
        @Override public Object getItem(int position) { return medias.get(position); }
        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout cell = new LinearLayout(PictureSelectorActivity.this);
            cell.setOrientation(LinearLayout.VERTICAL);
            int side = ScreenUtils.dip2px(PictureSelectorActivity.this, 96);
            ImageView image = new ImageView(PictureSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            show(image, medias.get(position).getPath(), side);
            CheckBox box = new CheckBox(PictureSelectorActivity.this);
            box.setText(new File(medias.get(position).getPath()).getName());
            box.setSingleLine(true);
            box.setClickable(false);
            box.setFocusable(false);
            box.setChecked(checked.containsKey(medias.get(position).getPath()));
            cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
            cell.addView(box);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setTag(box);
            return cell;
        }
    }
}
