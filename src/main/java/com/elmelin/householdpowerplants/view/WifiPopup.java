package com.elmelin.householdpowerplants.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.elmelin.householdpowerplants.R;

/**
 * Popup with a short hint on connecting the phone to the inverter's Wi-Fi, and a close button.
 * With the blur background on, the screen behind it is dimmed while it shows.
 */
public class WifiPopup extends PopupWindow {

    private final Activity activity;
    private boolean blurBackground = false;

    public WifiPopup(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.wifi_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        setOnDismissListener(() -> setDim(1f));
    }

    public WifiPopup setBlurBackgroundEnable(boolean enable) {
        blurBackground = enable;
        return this;
    }

    /** Shows the popup in the middle of the window that holds anchor. */
    public void showPopupWindow(View anchor) {
        if (isShowing() || activity.isFinishing()) {
            return;
        }
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
        if (blurBackground) {
            setDim(0.5f);
        }
    }

    private void setDim(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
