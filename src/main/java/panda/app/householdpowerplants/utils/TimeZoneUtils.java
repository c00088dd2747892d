package panda.app.householdpowerplants.utils;

import java.util.TimeZone;

/** The device's time zone id (e.g. "Asia/Shanghai"), matched against the bundled list. */
public class TimeZoneUtils {
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }
}
