// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.util;

public class StringUtil {
	/** True for null, or for "" (after trimming when trim is set). */
	public static boolean isEmpty(String s, boolean trim) {
		if (s == null) return true;
		return (trim ? s.trim() : s).isEmpty();
	}
}
