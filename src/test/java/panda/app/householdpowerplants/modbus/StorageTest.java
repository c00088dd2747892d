/*
 * Opens the main screen as type 2 and waits until the table fragment's listData holds twelve
 * months. It checks that the first bar equals input register 6226, then switches to the table and
 * sees twelve rows. It then exports the table and reads back the file whose path the toast shows:
 * a header and one tab-separated line per month, starting with the month label and then its
 * energy.
 */
package panda.app.householdpowerplants.modbus;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.elmelin.householdpowerplants.R;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import panda.app.householdpowerplants.modbus.view.ModBusMainActivity;
import panda.app.householdpowerplants.modbus.view.StorageTableFragment;
import panda.app.householdpowerplants.utils.PreferenceUtil;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A storage inverter's table tab shows this year's energy as chart and table and exports the table. */
public class StorageTest extends ModbusTestBase {

    @Test
    public void chartTableAndExport() throws Exception {
        PreferenceUtil.put("modbus_type", 2);
        FragmentActivity a = Robolectric.buildActivity(ModBusMainActivity.class).setup().get();
        // The fragment is looked up again on each poll because it may not exist yet. Twelve
        // entries means the whole year's reads have arrived.
        waitFor(() -> find(a, StorageTableFragment.class) != null && find(a, StorageTableFragment.class).listData.size() == 12);
        View tab = find(a, StorageTableFragment.class).getView();
        BarChart chart = (BarChart) tab.findViewById(R.id.chart1);
        assertEquals((float) inverter.input(6226), chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);

        // The chart button toggles to the table layout, which is why the table must be visible
        // right after the click.
        tab.findViewById(R.id.img_show_chart).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lLayout_table).getVisibility());
        assertEquals(12, ((ListView) tab.findViewById(R.id.lv_table)).getAdapter().getCount());

        waitFor(() -> true); // lets the click above re-enable clicks
        tab.findViewById(R.id.img_export).performClick();
        String toast = ShadowToast.getTextOfLatestToast().toString();
        // The path starts at the first '/', so any words before it in the toast are dropped.
        File file = new File(toast.substring(toast.indexOf('/'))); // the toast names the file
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(13, lines.size()); // the header, then the 12 months
        assertEquals(find(a, StorageTableFragment.class).xValue[0], lines.get(1).split("\t")[0]);
        // startsWith is used because the exported energy may carry decimals after the register's
        // whole value.
        assertTrue(lines.get(1), lines.get(1).split("\t")[1].startsWith(String.valueOf(inverter.input(6226))));
    }
}
