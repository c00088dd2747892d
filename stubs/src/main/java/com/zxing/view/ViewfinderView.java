// Stand-in for the com.zxing capture module (camera scanner), not served: only the members this app calls.
package com.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The overlay drawn over the camera preview; a plain view here. */
public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
