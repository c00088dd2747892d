// Stand-in for Tencent MTA (com.tencent.stat / com.tencent.mta.track) (not served): only the members the older version calls.
package com.tencent.mta.track;

import android.content.Context;

/** Event tracking; this stand-in records nothing. */
public class StatisticsDataAPI {
    private static StatisticsDataAPI instance;
    private final DebugMode debugMode;

    private StatisticsDataAPI(DebugMode debugMode) {
        this.debugMode = debugMode;
    }

    public static synchronized StatisticsDataAPI instance(Context context, DebugMode debugMode) {
        if (instance == null) instance = new StatisticsDataAPI(debugMode);
        return instance;
    }
}
