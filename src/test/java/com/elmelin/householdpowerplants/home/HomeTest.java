/*
 * Opens Home for a logged-in user with openHome and compares its figures with values computed from
 * the stub server's store. Today's and total kWh come through kwh, and income is today's kWh times
 * 0.42, rounded by money. Status changes are made in the store under its lock; getPsList then
 * reloads, and the test waits for the label. Finally blocks put the station and faults back. Click
 * tests read and remove the next started activity after each click, so every click is checked on
 * its own.
 */
package com.elmelin.householdpowerplants.home;

import android.content.Intent;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.account.ui.ChartActivity;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.service.ui.MyFailListActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab (HomeFragment). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends DashboardTestBase {

    @Test
    public void homeShowsTodayAndTotalsOfTheStationItsStatusAndLoadsItsDevices() throws Exception {
        MainTabActivity a = openHome("sunuser", "Sun12345");
        capture(a, "home");
        // today uses the store's zone so day boundaries match the server's readings.
        LocalDate today = LocalDate.now(Store.ZONE), first;
        synchronized (server.store()) {
            first = server.store().firstReadingDay();
        }
        // The range [today, tomorrow) covers exactly today's readings; the total runs from the
        // first reading day to the same end.
        String todayKwh = kwh(PLANT, today, today.plusDays(1));
        assertEquals("张三的家庭电站", text(a, R.id.top_title));
        assertEquals(todayKwh, text(a, R.id.tv_generating_capacity));
        // Example: 10.00 kWh today must show 4.20 as today's income.
        assertEquals(money(Double.parseDouble(todayKwh) * 0.42), text(a, R.id.tv_today_earning));
        assertEquals(kwh(PLANT, first, today.plusDays(1)), text(a, R.id.tv_accumulate_power));
        assertEquals("kWh", text(a, R.id.tv_accumulate_power_unit));
        assertEquals("故障", text(a, R.id.tv_ps_status));
        // the devices for the charts (inverters only) and the push id reached the app and the server
        waitFor(() -> MainTabActivity.equipmentList.size() == 1);
        assertEquals("5001_1_1_1", MainTabActivity.equipmentList.get(0).getPs_key());
        synchronized (server.store()) {
            // The push registration id must have been stored on user 1001 by the server.
            assertEquals(JPushInterface.getRegistrationID(a), server.store().user("1001").get("registrationId"));
        }
    }

    /** Offline first, then an open fault, then an open alarm, else normal (as the Service tab). */
    @Test
    public void statusIsOfflineFaultWarningOrNormal() {
        MainTabActivity a = openHome("sunuser", "Sun12345");
        try {
            // psStatus 0 gives offline even with faults open. psStatus 1 with faults open gives
            // fault, only 9003 open gives warning, and none open gives normal.
            assertStatus(a, "离线", () -> server.store().stationByPsId("5001").put("psStatus", "0"));
            assertStatus(a, "故障", () -> server.store().stationByPsId("5001").put("psStatus", "1"));
            assertStatus(a, "告警", () -> setFaultsOpen("9003"));
            assertStatus(a, "正常运行", () -> setFaultsOpen());
        } finally {
            synchronized (server.store()) {
                // Restores psStatus 1 with faults 9001 to 9003 open, the state other tests expect.
                server.store().stationByPsId("5001").put("psStatus", "1");
                setFaultsOpen("9001", "9002", "9003");
            }
        }
    }

    /** Opens the station 5001's faults of these ids and closes its others. */
    private static void setFaultsOpen(String... ids) {
        for (Map<String, Object> f : server.store().faults) {
            // process_status 1 marks a fault open and 3 closed; faults of other stations are left
            // untouched.
            if ("5001".equals(f.get("ps_id"))) f.put("process_status", Arrays.asList(ids).contains(f.get("id")) ? "1" : "3");
        }
    }

    private static void assertStatus(MainTabActivity a, String status, Runnable change) {
        synchronized (server.store()) {
            change.run();
        }
        // getPsList asks for the station again, and the label is awaited because the answer is
        // asynchronous.
        a.getPsList();
        waitFor(() -> status.equals(text(a, R.id.tv_ps_status)));
    }

    /** Figures lead to the chart screen on their page, the status to the fault list. */
    @Test
    public void eachClickableViewOpensWhatItLeadsTo() {
        MainTabActivity a = openHome("sunuser", "Sun12345");
        int[] dayViews = {R.id.tv_today_earning, R.id.iv_generating_capacity, R.id.tv_generating_capacity,
                R.id.tv_generating_unit, R.id.iv_real_time_power, R.id.tv_real_time_power, R.id.tv_power_unit,
                R.id.tv_ps_history};
        // Day figures open the chart on page 0; the total blocks cl4 and cl5 open it on page 3.
        for (int id : dayViews) assertChartPage(a, id, 0);
        assertChartPage(a, R.id.cl4, 3);
        assertChartPage(a, R.id.cl5, 3);
        for (int id : new int[]{R.id.tv_ps_status, R.id.iv_status}) {
            click(a, id);
            assertEquals(MyFailListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void assertChartPage(MainTabActivity a, int id, int page) {
        click(a, id);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getIntExtra("curPage", -1));
    }

    /** A user whose userType is not "1" stays on Home (no charts, no fault list). */
    @Test
    public void otherUsersAreNotTakenToChartsOrFaults() {
        // 13800000002 has a userType other than "1"; its station reads normal, and none of these
        // clicks starts an activity.
        MainTabActivity a = openHome("13800000002", "Abc12345");
        assertEquals("正常运行", text(a, R.id.tv_ps_status));
        for (int id : new int[]{R.id.tv_generating_capacity, R.id.cl4, R.id.tv_ps_history, R.id.tv_ps_status}) {
            click(a, id);
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }
}
