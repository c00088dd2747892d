// Stand-in for com.widget.popup (PopupBuilder, a PopupWindow builder) (not served): only the members the older version calls.
package com.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow shown next to an anchor, optionally dimming the activity behind it.
 * Vertical gravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; horizontal:
 * 0 centre, 1 left of, 2 right of, 3 align left, 4 align right.
 */
public class PopupBuilder {
    private final Context context;
    private View contentView;
    private boolean outsideTouchable = true;
    private boolean dimEnabled;
    private float dimAmount = 0.7f;
    private PopupWindow popup;

    public PopupBuilder(Context context) {
        this.context = context;
    }

    public PopupBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public PopupBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public PopupBuilder setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public PopupBuilder setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    public PopupBuilder build() {
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(outsideTouchable);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(() -> {
            ViewGroup root = dimRoot();
            if (root != null) root.getOverlay().clear();
        });
        return this;
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popup == null) build();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth(), h = contentView.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int[] dy = {-(ah + h) / 2, -(ah + h), 0, -ah, -h};
        int[] dx = {(aw - w) / 2, -w, aw, 0, aw - w};
        ViewGroup root = dimRoot();
        if (root != null) {
            ColorDrawable dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, root.getWidth(), root.getHeight());
            dim.setAlpha((int) (255 * dimAmount));
            root.getOverlay().add(dim);
        }
        popup.showAsDropDown(anchor, dx[horizGravity] + x, dy[vertGravity] + y);
    }

    public void dismiss() {
        if (popup != null) popup.dismiss();
    }

    private ViewGroup dimRoot() {
        if (!dimEnabled || !(context instanceof Activity)) return null;
        return (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
    }
}
