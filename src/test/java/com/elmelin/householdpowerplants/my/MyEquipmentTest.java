/*
 * Drives the station equipment screens under Robolectric against the test server's store. Tests
 * compare the list's adapter rows with the store's devices, both reduced to "name|type" strings,
 * so a reload is proven by equality and not by count alone. Each test climbs from the My tab
 * through the station screen to the equipment list with equipment(), opens each started screen
 * with next(), and passes results back with returnResult(). Each screen is built separately with
 * Robolectric.buildActivity, so a parent only sees a child's result through returnResult. Store
 * reads are made inside synchronized blocks on the store object.
 */
package com.elmelin.householdpowerplants.my;

import android.view.View;
import android.widget.ListView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.my.ui.EquipmentDetailActivity;
import com.elmelin.householdpowerplants.my.ui.MyEquipmentListActivity;
import com.elmelin.householdpowerplants.my.ui.MyStationActivity;
import com.elmelin.householdpowerplants.my.ui.UpdateMyEquipmentActivity;
import com.elmelin.householdpowerplants.network.bean.PowerStationDevice;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station's equipment list, add, open, edit and delete a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyEquipmentTest extends MyTestBase {

    /** The stored devices of a station, as "name|type". */
    private static List<String> stored(String stationId) {
        // Iterates under the store's lock, as every store read in these tests does, and returns a
        // copy, so later comparisons don't need the lock.
        synchronized (server.store()) {
            List<String> out = new ArrayList<>();
            // Each device map becomes "name|type" (a device named A with type 1 gives "A|1"), the
            // same format shown() uses, so the two lists compare with equals, order included.
            for (Map<String, Object> d : server.store().devicesOf(stationId)) out.add(d.get("device_name") + "|" + d.get("device_type"));
            return out;
        }
    }

    /**
     * Reads the adapter's rows in order and formats each PowerStationDevice as stored() does; an
     * empty adapter gives an empty list.
     */
    private static List<String> shown(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            PowerStationDevice d = (PowerStationDevice) lv.getAdapter().getItem(i);
            out.add(d.getDeviceName() + "|" + d.getDeviceType());
        }
        return out;
    }

    /** My tab → my station → equipment; waits for the list to show the stored devices of the user's type. */
    private static MyEquipmentListActivity equipment(String account, String password, int expected) {
        android.app.Activity main = openMyTab(account, password);
        click(main, R.id.cl_station);
        MyStationActivity st = next(main, MyStationActivity.class);
        click(st, R.id.tv_equipment);
        MyEquipmentListActivity list = next(st, MyEquipmentListActivity.class);
        // The list loads asynchronously, so this waits on the row count; the caller supplies it
        // because the sunshine user sees fewer rows than the store holds.
        waitFor(() -> listView(list).getAdapter().getCount() == expected);
        return list;
    }

    /**
     * Taps the type field and waits until the choice dialog's list has an adapter before clicking
     * row index; index 0 gives the inverter type, stored as "1".
     */
    private static void pickType(UpdateMyEquipmentActivity add, int index) {
        click(add, R.id.eq_type);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /**
     * FIELDS and HINTS are parallel: HINTS[i] is the toast expected when FIELDS[i] is the first
     * empty field, so both must follow the order in which the form checks its fields.
     */
    private static final int[] FIELDS = {R.id.eq_name, R.id.eq_sn, R.id.eq_model, R.id.eq_power, R.id.sn, R.id.eq_factory};
    private static final String[] HINTS = {"请输入设备名称", "请输入序列号", "请输入设备型号", "请输入额定功率", "请输入通讯设备", "请输入生产厂家"};

    @Test
    public void addDeviceThenListReloads() {
        // Station 2002 is the owner's; the expected count is read from the store when the call is
        // made.
        MyEquipmentListActivity list = equipment(OWNER, OWNER_PWD, stored("2002").size());
        assertEquals(stored("2002"), shown(listView(list)));
        // top_right opens the add form on the list screen.
        click(list, R.id.top_right);
        UpdateMyEquipmentActivity add = next(list, UpdateMyEquipmentActivity.class);
        pickType(add, 0);
        assertEquals("逆变器", text(add, R.id.eq_type));
        String[] values = {"南侧逆变器", "A2231000099", "SG5K-D", "5", "B2231000099", "阳光电源"};
        for (int i = 0; i < FIELDS.length; i++) setText(add, FIELDS[i], values[i]);
        // Commit asks for confirmation; confirm() presses its positive button, and the form
        // finishes once the save has gone through.
        click(add, R.id.commit);
        confirm();
        waitFor(add::isFinishing);
        // The type is shown as text but stored as "1", so the stored row ends in "|1".
        assertTrue(stored("2002").contains("南侧逆变器|1"));

        // The list reloads only after the result is handed back; whole lists are compared, so the
        // new row and every existing row must match the store.
        returnResult(list, add);
        waitFor(() -> shown(listView(list)).equals(stored("2002")));
    }

    @Test
    public void openEditAndDeleteDeviceThenListReloads() {
        MyEquipmentListActivity list = equipment(OWNER, OWNER_PWD, stored("2002").size());
        ListView lv = listView(list);
        // Kept from before the edit so its id and type stay available after the rename and the
        // delete.
        PowerStationDevice first = (PowerStationDevice) lv.getAdapter().getItem(0);
        // performItemClick needs a row view; getView(0, null, lv) builds a fresh one for position
        // 0.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        EquipmentDetailActivity detail = next(list, EquipmentDetailActivity.class);
        assertEquals(first.getDeviceName(), text(detail, R.id.tv_name));
        assertEquals(first.getDeviceModel(), text(detail, R.id.tv_model));
        assertEquals(first.getDeviceProSn(), text(detail, R.id.tv_pro_sn));

        click(detail, R.id.top_right);
        UpdateMyEquipmentActivity edit = next(detail, UpdateMyEquipmentActivity.class);
        assertEquals(first.getFactoryName(), text(edit, R.id.eq_factory));
        setText(edit, R.id.eq_name, "主逆变器");
        click(edit, R.id.commit);
        confirm();
        waitFor(edit::isFinishing);
        // The detail screen refreshes from the edit's result, so the new name appears only after
        // returnResult.
        returnResult(detail, edit);
        assertEquals("主逆变器", text(detail, R.id.tv_name));
        detail.onBackPressed();
        returnResult(list, detail);
        // Requires both a full match with the store and the renamed row with its unchanged type,
        // so a stale adapter fails.
        waitFor(() -> shown(lv).equals(stored("2002")) && shown(lv).contains("主逆变器|" + first.getDeviceType()));

        // Read after the reload, so the delete is measured from the current count.
        int before = lv.getAdapter().getCount();
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        EquipmentDetailActivity again = next(list, EquipmentDetailActivity.class);
        click(again, R.id.btn_delete);
        confirm();
        waitFor(again::isFinishing);
        // The store's lookup by id gives null once the device is gone.
        synchronized (server.store()) {
            assertNull(server.store().device(first.getId()));
        }
        returnResult(list, again);
        // The count must fall by exactly one and the remaining rows must still match the store.
        waitFor(() -> lv.getAdapter().getCount() == before - 1 && shown(lv).equals(stored("2002")));
    }

    @Test
    public void eachEmptyFieldIsRefusedWithItsHint() {
        MyEquipmentListActivity list = equipment(OWNER, OWNER_PWD, stored("2002").size());
        click(list, R.id.top_right);
        UpdateMyEquipmentActivity add = next(list, UpdateMyEquipmentActivity.class);
        // With nothing entered, the device type is the first thing checked.
        click(add, R.id.commit);
        assertEquals("请选择设备类型", ShadowToast.getTextOfLatestToast());
        // With a type picked, each pass commits, expects the hint for the first still-empty field,
        // then fills that field with "x" plus its index: pass 0 expects the name hint, pass 5 the
        // factory hint. The last field is filled after its check, so no full form is ever
        // committed.
        pickType(add, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            click(add, R.id.commit);
            assertEquals(HINTS[i], ShadowToast.getTextOfLatestToast());
            setText(add, FIELDS[i], "x" + i);
        }
    }

    @Test
    public void sunshineUserSeesOnlyInvertersReadOnly() {
        // The sunshine user is shown only station 2001's devices of type 1, so the expected count
        // is the stored rows ending in "|1".
        int inverters = 0;
        for (String d : stored("2001")) if (d.endsWith("|1")) inverters++;
        MyEquipmentListActivity list = equipment(SUN, SUN_PWD, inverters);
        // A hidden add button here, and hidden edit and delete buttons on the detail screen, leave
        // this user read-only.
        assertEquals(View.GONE, list.findViewById(R.id.top_right).getVisibility());
        ListView lv = listView(list);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        EquipmentDetailActivity detail = next(list, EquipmentDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.top_right).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_delete).getVisibility());
    }
}
