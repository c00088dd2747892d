/*
 * Copies a raw resource's bytes into memory in 4 KB chunks and decodes them as UTF-8, returning an
 * empty string if reading fails.
 */
package panda.app.householdpowerplants.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a raw resource (the bundled country and time-zone lists) as UTF-8 text. */
public class ResourceUtils {
    public static String readRaw(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Callers get empty text rather than an exception.
            return "";
        }
    }
}
