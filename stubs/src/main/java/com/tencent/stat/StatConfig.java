// Stand-in for Tencent MTA (com.tencent.stat / com.tencent.mta.track) (not served): only the members the older version calls.
package com.tencent.stat;

import android.content.Context;

/** Analytics settings; this stand-in records nothing. */
public class StatConfig {
    public static void setCustomUserId(Context context, String customUserId) {
    }
}
