// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() { }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String longToString(long millis, String format) {
        return dateToString(new Date(millis), format);
    }

    /** Milliseconds of a formatted time; 0 when the text is missing or does not fit the format. */
    public static long stringToLong(String time, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** Re-formats a time; text that does not fit the source format comes back unchanged. */
    public static String stringToString(String time, String from, String to) {
        try {
            return dateToString(new SimpleDateFormat(from, Locale.getDefault()).parse(time), to);
        } catch (ParseException | RuntimeException e) {
            return time;
        }
    }
}
