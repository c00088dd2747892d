package panda.app.householdpowerplants.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.elmelin.householdpowerplants.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes a table as tab-separated UTF-8 text with an .xls name (spreadsheet apps open it as a
 * sheet): the column names, then one line per row. The file goes to the app's documents folder
 * as "<title>_<yyyyMMddHHmmss>.xls"; a toast names it.
 */
public class ExcelExporter {

    public static File export(List<? extends List<String>> rows, String[] colName, Context context, String title) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (dir == null) dir = context.getFilesDir();
        String name = (title == null ? "export" : title.replaceAll("[\\\\/:*?\"<>|\\s]+", "_"))
                + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".xls";
        File file = new File(dir, name);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write('\uFEFF');
            // the caller's rows may already begin with the header (StorageBaseFragment.getBillData)
            boolean headed = rows != null && !rows.isEmpty() && colName != null && rows.get(0).equals(java.util.Arrays.asList(colName));
            if (colName != null && !headed) writeLine(w, java.util.Arrays.asList(colName));
            if (rows != null) for (List<String> row : rows) writeLine(w, row);
        } catch (IOException e) {
            Toast.makeText(context, R.string.utils_export_failed, Toast.LENGTH_SHORT).show();
            return null;
        }
        Toast.makeText(context, context.getString(R.string.utils_exported, file.getAbsolutePath()), Toast.LENGTH_LONG).show();
        return file;
    }

    private static void writeLine(Writer w, List<String> cells) throws IOException {
        for (int i = 0; i < cells.size(); i++) {
            if (i > 0) w.write('\t');
            String cell = cells.get(i);
            w.write(cell == null ? "" : cell.replaceAll("[\\t\\r\\n]+", " "));
        }
        w.write("\r\n");
    }
}
