// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.util;

import android.util.Log;

import java.util.List;

/** fastjson wrapper: bad or empty input gives null instead of an exception. */
public class JSON {
	public static <T> T parseObject(String json, Class<T> clazz) {
		if (json == null || json.trim().isEmpty()) return null;
		try {
			return com.alibaba.fastjson.JSON.parseObject(json, clazz);
		} catch (Exception e) {
			Log.e("JSON", "parseObject: " + e.getMessage());
			return null;
		}
	}

	public static <T> List<T> parseArray(String json, Class<T> clazz) {
		if (json == null || json.trim().isEmpty()) return null;
		try {
			return com.alibaba.fastjson.JSON.parseArray(json, clazz);
		} catch (Exception e) {
			Log.e("JSON", "parseArray: " + e.getMessage());
			return null;
		}
	}
}
