// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() { }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
