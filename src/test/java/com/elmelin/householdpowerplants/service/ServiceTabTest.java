/*
 * Robolectric tests of the main screen's service tab, drawn in native graphics mode. Each test
 * opens the tab through openServiceTab, changes the server store under its lock, then clicks or
 * calls getPsList and waits for the screen to catch up. The status text, and whether the repair or
 * the reservation button shows, follow the station's open faults and its psStatus. The repair
 * button's path depends on open orders and remaining faults, and the hotline and status text lead
 * to the dialer and the fault list. Started screens are read from Robolectric's record of started
 * intents.
 */
package com.elmelin.householdpowerplants.service;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.network.bean.FaultInfo;
import com.elmelin.householdpowerplants.service.ui.CreateServiceActivity;
import com.elmelin.householdpowerplants.service.ui.MyFailListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ServiceTabTest extends ServiceTestBase {

    private static String status(MainTabActivity main) {
        return ((TextView) main.findViewById(R.id.tv_status)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    private static boolean shown(MainTabActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Status from psDetail; repair on a fault, else reservation; a refresh redraws both. */
    @Test
    public void showsStationStatus() throws Exception {
        MainTabActivity main = openServiceTab("sunuser", "Sun12345");
        capture(main, "service-tab");
        // With the seeded faults of both types open, the tab shows the fault status and only the
        // repair button.
        assertEquals("故障", status(main));
        assertTrue(shown(main, R.id.tv_repair_service) && !shown(main, R.id.tv_yuyue_service));

        // Resolving type 1 leaves type 2 open, which is expected to give the second status and the
        // reservation button. Resolving type 2 as well leaves no open fault.
        resolveFaults("1");
        // getPsList reloads the station in the background, so the status changes later and the
        // test waits for it.
        main.getPsList();
        waitFor(() -> "告警".equals(status(main)));
        assertTrue(!shown(main, R.id.tv_repair_service) && shown(main, R.id.tv_yuyue_service));
        resolveFaults("2");
        main.getPsList();
        waitFor(() -> "正常运行".equals(status(main)));
        // psStatus "0" gives the offline status even though no faults remain.
        synchronized (server.store()) { server.store().station("2001").put("psStatus", "0"); }
        main.getPsList();
        waitFor(() -> "离线".equals(status(main)));
    }

    /** Marks the station's open faults of the type as processed. */
    private static void resolveFaults(String type) {
        synchronized (server.store()) {
            for (Map<String, Object> f : server.store().faults) {
                // String.valueOf matches fault_type whether the store holds it as a string or a
                // number.
                if (type.equals(String.valueOf(f.get("fault_type")))) f.put("process_status", "3");
            }
        }
    }

    /** Faults loaded, the open order asks first, then the repair form with those faults. */
    @Test
    public void oneKeyRepair() {
        MainTabActivity main = openServiceTab("sunuser", "Sun12345");
        // Order 8001 is still open, so the repair button asks for confirmation before it opens the
        // form.
        main.findViewById(R.id.tv_repair_service).performClick();
        waitFor(() -> shownAlert() != null);
        assertEquals("您有未完成的服务记录，确认提交新的服务？", shadowOf(shownAlert()).getMessage().toString());
        // Confirming starts CreateServiceActivity with type 1 and the open faults as a JSON
        // string.
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent form = nextStarted(main);
        assertEquals(CreateServiceActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1, form.getIntExtra("type", 0));
        // The faults JSON is parsed back with fastjson; both faults are expected, in store order.
        List<FaultInfo> faults = JSON.parseArray(form.getStringExtra("faults"), FaultInfo.class);
        assertEquals(2, faults.size());
        assertEquals("绝缘阻抗低", faults.get(0).getFault_name());
        assertEquals("电网过压", faults.get(1).getFault_name());
    }

    /** The repair path's branches: two open orders still warn, none goes straight on, no fault left → toast. */
    @Test
    public void oneKeyRepairBranches() {
        MainTabActivity main = openServiceTab("sunuser", "Sun12345");
        synchronized (server.store()) {
            // A second open order, 8003, checks that the warning appears for more than one open
            // order, not just exactly one.
            Map<String, Object> second = new LinkedHashMap<>(server.store().order("8001"));
            second.put("id", "8003");
            server.store().orders.add(second);
        }
        main.findViewById(R.id.tv_repair_service).performClick();
        waitFor(() -> shownAlert() != null);
        // The negative button cancels, so no screen is started.
        shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        synchronized (server.store()) {
            // With status "4" on every order, none counts as open, so the click goes straight to
            // the form with no dialog.
            for (Map<String, Object> o : server.store().orders) o.put("status", "4");
        }
        main.findViewById(R.id.tv_repair_service).performClick();
        assertEquals(CreateServiceActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(shownAlert());

        // With type 1 resolved, the click is expected to show the handled toast, hide the repair
        // button and start nothing.
        resolveFaults("1");
        main.findViewById(R.id.tv_repair_service).performClick();
        waitFor(() -> "故障已处理！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shown(main, R.id.tv_repair_service));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A station without faults offers the reservation form (type 2). */
    @Test
    public void reserveService() {
        // This second account's station has no faults.
        MainTabActivity main = openServiceTab("13800000002", "Abc12345");
        assertEquals("正常运行", status(main));
        main.findViewById(R.id.tv_yuyue_service).performClick();
        Intent form = nextStarted(main);
        assertEquals(CreateServiceActivity.class.getName(), form.getComponent().getClassName());
        // Type 2 marks the reservation form; the repair path sends type 1.
        assertEquals(2, form.getIntExtra("type", 0));
    }

    /** The hotline dialog, then the dialer, with or without CALL_PHONE. */
    @Test
    public void callHotline() {
        MainTabActivity main = openServiceTab("sunuser", "Sun12345");
        // cl6 opens the hotline dialog, whose message is the number itself.
        main.findViewById(R.id.cl6).performClick();
        AlertDialog dialog = shownAlert();
        assertEquals("400-000-0000", shadowOf(dialog).getMessage().toString());
        // Without CALL_PHONE, confirming starts ACTION_DIAL with a tel: URI built from the number.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // After granting CALL_PHONE, only the number is checked; the action is not asserted.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.cl6).performClick();
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("tel:400-000-0000", nextStarted(main).getDataString());
    }

    /** A Sunshine user (userType "1") opens the station's fault list; others don't. */
    @Test
    public void faultList() {
        MainTabActivity main = openServiceTab("sunuser", "Sun12345");
        // For sunuser, clicking the status text starts MyFailListActivity.
        main.findViewById(R.id.tv_status).performClick();
        Intent intent = nextStarted(main);
        MyFailListActivity list = Robolectric.buildActivity(MyFailListActivity.class, intent).setup().get();
        ListView lv = list.findViewById(R.id.lv_fault);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // An unlaid ListView has no child rows. 1080 by 1920 px is the 360dp by 640dp screen at
        // xxhdpi's factor of 3, so the two rows exist for getChildAt.
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 1920);
        assertEquals("绝缘阻抗低", ((TextView) lv.getChildAt(0).findViewById(R.id.fault_name)).getText().toString());
        assertEquals("逆变器A", ((TextView) lv.getChildAt(1).findViewById(R.id.equit_name)).getText().toString());

        MainTabActivity other = openServiceTab("13800000002", "Abc12345");
        other.findViewById(R.id.tv_status).performClick();
        // Running posted work first means a late start would still be caught by the null check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
