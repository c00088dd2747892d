package panda.app.householdpowerplants.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Reads a device label's QR text into "sn" and "pwd". Accepted forms: JSON
 * ({"sn":"…","pwd":"…"}), key/value pairs ("SN:A123;PWD:abc", "sn=A123&password=abc", one per
 * line), or the bare serial number. A key the text lacks maps to null.
 */
public class QrContentParser {

    public static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.trim().isEmpty()) return map;
        String t = text.trim();
        if (t.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(t);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    put(map, key, json.optString(key));
                }
                return map;
            } catch (Exception ignored) {
                // not JSON after all: read it as pairs
            }
        }
        for (String pair : t.split("[;&,\\n\\r]+")) {
            String[] kv = pair.split("[:=]", 2);
            if (kv.length == 2) put(map, kv[0], kv[1]);
        }
        if (map.isEmpty() && !t.contains(" ")) map.put("sn", t);
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        String k = key.trim().toLowerCase(Locale.ROOT);
        if (k.equals("password") || k.equals("pass") || k.equals("psw")) k = "pwd";
        if (k.equals("serial") || k.equals("serialnumber") || k.equals("serial_number")) k = "sn";
        map.put(k, value.trim());
    }
}
