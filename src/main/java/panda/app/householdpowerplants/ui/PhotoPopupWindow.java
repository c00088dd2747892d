/*
 * Builds a white list of three centred text rows in code, with no layout file: camera, album and
 * cancel. Each row's click first dismisses the window. The first two rows then call the listener
 * registered with setOnPhotoSelectListener, and with no listener set they only close the window.
 * The window's size and dismissal settings are fixed in the constructor.
 */
package panda.app.householdpowerplants.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

/** Bottom sheet offering camera, album or cancel; a choice closes it and calls the listener. */
public class PhotoPopupWindow extends PopupWindow {

    public interface OnPhotoSelectListener {
        void onCameraSelected();

        void onAlbumSelected();
    }

    /**
     * Read at click time, not when the window is built, so a listener set afterwards still
     * receives the choice.
     */
    private OnPhotoSelectListener listener;

    public PhotoPopupWindow(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(item(activity, R.string.utils_camera, v -> {
            // Dismissing before the callback lets the listener open a camera or picker screen
            // without the sheet still showing.
            dismiss();
            if (listener != null) listener.onCameraSelected();
        }));
        content.addView(item(activity, R.string.utils_album, v -> {
            dismiss();
            if (listener != null) listener.onAlbumSelected();
        }));
        // Cancel only dismisses and never calls the listener.
        content.addView(item(activity, android.R.string.cancel, v -> dismiss()));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With focus, outside touch and a background drawable, a tap outside or the back key
        // closes the window without any callback.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * text is a string resource id and is passed straight to setText.
     */
    private static TextView item(Activity activity, int text, View.OnClickListener click) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // A 50 dp minimum height converted for the screen, e.g. 150 px on a display with density
        // 3.0.
        tv.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, activity.getResources().getDisplayMetrics()));
        tv.setOnClickListener(click);
        return tv;
    }

    public void setOnPhotoSelectListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }
}
