// Stand-in for Tencent MTA (com.tencent.stat / com.tencent.mta.track) (not served): only the members the older version calls.
package com.tencent.mta.track;

public enum DebugMode {
    DEBUG_OFF, DEBUG_AND_TRACK
}
