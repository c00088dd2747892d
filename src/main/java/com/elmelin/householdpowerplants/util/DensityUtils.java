/*
 * Converts dp to pixels by screen density, rounding half up: 3 dp at density 1.5 gives 5.
 */
package com.elmelin.householdpowerplants.util;

import android.content.Context;

/**
 * dp/px conversion.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
