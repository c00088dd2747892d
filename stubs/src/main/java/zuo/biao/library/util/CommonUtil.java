// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.util;

import android.app.Activity;
import android.content.Intent;

public class CommonUtil {
	public static void toActivity(Activity context, Intent intent) {
		if (context != null && intent != null) context.startActivity(intent);
	}
}
