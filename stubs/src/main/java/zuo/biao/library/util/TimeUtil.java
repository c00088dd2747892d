// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.util;

import java.util.Calendar;

public class TimeUtil {
	/** {year, month (0-based), day, hour, minute, second} of the given time in millis. */
	public static int[] getDateDetail(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
	}
}
