/*
 * Opens the history fault screen against the class's shared inverter. It waits until the list
 * adapter holds all twelve records, then checks the first and last record times and the name that
 * the row view at index 10 shows.
 */
package panda.app.householdpowerplants.modbus;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import panda.app.householdpowerplants.modbus.beans.FaultBean;
import panda.app.householdpowerplants.modbus.view.FaultListActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;

/** The history faults, read as count, page 1 and page 2. */
public class FaultListTest extends ModbusTestBase {

    @Test
    public void listsBothPagesOfHistoryFaults() {
        Activity a = Robolectric.buildActivity(FaultListActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.list_fault);
        // Waiting for exactly 12, not just a nonzero count, ensures the second page has been
        // appended too. Index 10, checked below, is the first record of that page.
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("2024-03-02 11:20:05", ((FaultBean) list.getAdapter().getItem(0)).getTime());
        assertEquals("2024-09-05 12:00:02", ((FaultBean) list.getAdapter().getItem(11)).getTime());
        // A null convertView makes the adapter build a fresh row, so the text comes from its own
        // mapping of fault code to name.
        TextView name = (TextView) list.getAdapter().getView(10, null, list).findViewById(R.id.tv_fault_name);
        assertEquals("电网瞬时过压", name.getText().toString()); // the 11th fault, code 3
    }
}
