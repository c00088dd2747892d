package panda.app.householdpowerplants.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the map inside the scrolling registration form: while a finger is on it, the parents
 * may not intercept, so drags pan the map instead of scrolling the form.
 */
public class CustomFrameLayout4Scroll extends FrameLayout {
    public CustomFrameLayout4Scroll(Context context) {
        super(context);
    }

    public CustomFrameLayout4Scroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
