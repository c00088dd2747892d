/*
 * Wraps one focusable popup that is built once and can be shown and dismissed many times; show and
 * dismiss check isShowing, so repeated calls do nothing.
 */
package panda.app.householdpowerplants.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A full-width drop-down holding content; a touch outside closes it and calls the dismiss listener. */
public class PopupHelper {
    private final PopupWindow popup;

    public PopupHelper(Activity activity, View content, PopupWindow.OnDismissListener listener) {
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that the outside-touch setting takes effect and
        // dismisses the popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(listener);
    }

    public void show(View anchor) {
        if (!popup.isShowing()) popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popup.isShowing()) popup.dismiss();
    }
}
