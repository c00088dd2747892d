// Stand-in for Tencent MTA (com.tencent.stat / com.tencent.mta.track) (not served): only the members the older version calls.
package com.tencent.stat;

import android.content.Context;

/** Analytics start-up; this stand-in records and sends nothing. */
public class StatService {
    public static boolean startStatService(Context context, String appKey, String requiredSdkVersion) throws MtaSDkException {
        if (context == null) throw new MtaSDkException("context is null");
        return true;
    }
}
