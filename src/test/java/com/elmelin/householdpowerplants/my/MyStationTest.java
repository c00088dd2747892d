/*
 * Checks the station screen against the store's record of station 2002 and a full edit round trip.
 * The edit goes through the region picker, which fills Constant.CUSTOM_CITY_DATA, the date picker
 * window, the text fields and commit with confirm. The test then checks the store, then the
 * station screen after its result, then the main tab. A second test shows that a blank address or
 * name is refused and the store is left unchanged.
 */
package com.elmelin.householdpowerplants.my;

import android.app.Activity;
import android.widget.Button;
import android.widget.DatePicker;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.my.ui.MyStationActivity;
import com.elmelin.householdpowerplants.my.ui.UpdateMyStationActivity;
import com.elmelin.householdpowerplants.util.Constant;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import zuo.biao.library.ui.DatePickerWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My station, its fields and their edit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyStationTest extends MyTestBase {

    /**
     * Copies the record under the store's lock, so a map read before the edit keeps its old values
     * for comparison after it.
     */
    private static Map<String, Object> station(String id) {
        synchronized (server.store()) {
            return new HashMap<>(server.store().station(id));
        }
    }

    private static MyStationActivity openStation(MainTabActivity main) {
        click(main, R.id.cl_station);
        return next(main, MyStationActivity.class);
    }

    @Test
    public void stationShowsItsFieldsAndAnEditComesBack() throws Exception {
        MainTabActivity main = openMyTab(OWNER, OWNER_PWD);
        MyStationActivity st = openStation(main);
        Map<String, Object> ps = station("2002");
        assertEquals(ps.get("psName"), text(st, R.id.tv_my_station));
        // The screen adds units to capacity and price, and the position joins province, city, area
        // and location with no separators.
        assertEquals(ps.get("designCapacity") + "kWp", text(st, R.id.tv_power));
        assertEquals("" + ps.get("province") + ps.get("city") + ps.get("area") + ps.get("location"), text(st, R.id.tv_position));
        assertEquals(ps.get("description"), text(st, R.id.tv_introduce));
        // Only the first 10 characters of the stored date-time, its date part, are shown.
        assertEquals(((String) ps.get("expectInstallDate")).substring(0, 10), text(st, R.id.tv_date));
        assertEquals(ps.get("psTypeName"), text(st, R.id.tv_type));
        assertEquals(ps.get("psPriceKwh") + "元/kWh", text(st, R.id.tv_price));
        capture(st, "my-station");

        click(st, R.id.top_right);
        UpdateMyStationActivity up = next(st, UpdateMyStationActivity.class);
        // Emptying the region cache makes the first tap load the regions; waiting for it to fill
        // means the picker is ready before confirm().
        Constant.CUSTOM_CITY_DATA.clear();
        click(up, R.id.tv_pcd);                       // the first tap loads the regions and opens the picker
        waitFor(() -> !Constant.CUSTOM_CITY_DATA.isEmpty());
        confirm();                                    // first province, city and district
        assertEquals("安徽省合肥市蜀山区", text(up, R.id.tv_pcd));

        click(up, R.id.tv_date);
        Activity picker = next(up, DatePickerWindow.class);
        DatePicker dp = find(picker.getWindow().getDecorView(), DatePicker.class);
        assertEquals(4, dp.getMonth());               // opens on the stored May 28, not June
        assertEquals(28, dp.getDayOfMonth());
        // DatePicker months count from zero, so 0 is January; the form shows "2024-1-15" unpadded,
        // the store keeps "2024-1-15 00:00:00", and the station screen later shows "2024-01-15".
        dp.updateDate(2024, 0, 15);
        // The first Button found in the window's view tree is taken as its confirm button.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        returnResult(up, picker);
        assertEquals("2024-1-15", text(up, R.id.tv_date));

        setText(up, R.id.ps_name, "李四的新电站");
        setText(up, R.id.ps_description, "新增储能");
        click(up, R.id.commit);
        confirm();
        waitFor(up::isFinishing);
        ps = station("2002");
        assertEquals("李四的新电站", ps.get("psName"));
        // The picked region's city is stored as a separate field.
        assertEquals("合肥市", ps.get("city"));
        assertEquals("2024-1-15 00:00:00", ps.get("expectInstallDate"));

        returnResult(st, up);
        assertEquals("李四的新电站", text(st, R.id.tv_my_station));
        assertEquals("安徽省合肥市蜀山区" + ps.get("location"), text(st, R.id.tv_position));
        assertEquals("新增储能", text(st, R.id.tv_introduce));
        assertEquals("2024-01-15", text(st, R.id.tv_date));
        // The main tab's station name changes as well, though no result is handed to it here.
        assertEquals("李四的新电站", text(main, R.id.tv_my_station));
    }

    @Test
    public void blankAddressOrNameIsRefused() {
        MainTabActivity main = openMyTab(SUN, SUN_PWD);
        MyStationActivity st = openStation(main);
        // The name row opens the same edit form.
        click(st, R.id.cl_name);
        UpdateMyStationActivity up = next(st, UpdateMyStationActivity.class);
        String name = (String) station("2001").get("psName");

        // A single space is refused just as an empty address would be.
        setText(up, R.id.ps_address, " ");
        click(up, R.id.commit);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        setText(up, R.id.ps_address, "望江西路1号");
        setText(up, R.id.ps_name, "");                // its region is set
        click(up, R.id.commit);
        assertEquals("请输入电站名称", ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());
        // The store keeps the old name, so nothing was saved.
        assertEquals(name, station("2001").get("psName"));
    }
}
