/*
 * Keeps the pager from reacting to touches at all, so only code can change pages, and it then
 * jumps straight to the page.
 */
package panda.app.householdpowerplants.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager that ignores swipes: pages change only through setCurrentItem (the tab buttons). */
public class UersDefinedViewNoSlide extends ViewPager {
    public UersDefinedViewNoSlide(Context context) {
        super(context);
    }

    public UersDefinedViewNoSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both handlers means the pager never claims or drags on a touch, so
        // the touch goes to the page's own views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Passing false turns off the smooth-scroll animation.
        super.setCurrentItem(item, false);
    }
}
