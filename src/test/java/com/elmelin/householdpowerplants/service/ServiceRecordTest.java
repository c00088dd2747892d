/*
 * Robolectric tests of the service record list, run against the server's order store. Each test
 * edits orders in the store under its lock, logs in, opens MyServiceRecordActivity and waits for
 * the rows to load. recordsAndDetail pages through the unfinished tab, then switches to the
 * finished tab and follows a row into MyServiceDetailActivity to check its fields, pictures and
 * step list. rateOrSeeRating checks that each finished row's button opens SungRowWebViewActivity
 * with the expected title and URL. Robolectric only records a started intent, so each test builds
 * the started screen itself.
 */
package com.elmelin.householdpowerplants.service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.SungRowWebViewActivity;
import com.elmelin.householdpowerplants.service.ui.MyServiceDetailActivity;
import com.elmelin.householdpowerplants.service.ui.MyServiceRecordActivity;
import com.elmelin.householdpowerplants.view.ShowPicLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The service records, an order's detail, and its rating page. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ServiceRecordTest extends ServiceTestBase {

    /**
     * Logs in first so the list's requests carry a session. setup() drives the activity through
     * create, start and resume, and it returns before any rows arrive, so callers wait on the row
     * count.
     */
    private static MyServiceRecordActivity openRecords() {
        logIn("sunuser", "Sun12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyServiceRecordActivity.class);
        return Robolectric.buildActivity(MyServiceRecordActivity.class, intent).setup().get();
    }

    private static ListView rows(MyServiceRecordActivity a) {
        return a.findViewById(R.id.lv_service_record);
    }

    /**
     * Reads the text of a TextView inside a row; a cast failure means that id is not a TextView in
     * this row layout.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Copies of order 8001 (unfinished), older than it, so the list has more than one page. */
    private static void addOrders(int n) {
        // Holding the store's lock keeps the server from reading the order list while copies are
        // being added.
        synchronized (server.store()) {
            for (int i = 0; i < n; i++) {
                // The copy is a new map, so changing id, number and time leaves order 8001's own
                // entry as it was.
                Map<String, Object> o = new LinkedHashMap<>(server.store().order("8001"));
                o.put("id", String.valueOf(8100 + i));
                o.put("number", "GD-OLD-" + i);
                // Copy i is i+1 hours older than 8001: i=0 is 3,600,000 ms earlier, and i=10 is
                // 39,600,000 ms earlier.
                o.put("repairTime", (Long) o.get("repairTime") - (i + 1) * 3_600_000L);
                server.store().orders.add(o);
            }
        }
    }

    /** Unfinished and finished tabs, paged; a row opens its order's detail. */
    @Test
    public void recordsAndDetail() {
        // The counts asserted below mean 12 unfinished orders in all: a first page of 10, then 2
        // more after onLoadMore.
        addOrders(11);
        // Gives order 8002 two comma-separated picture names; the detail screen is expected to
        // join each one to the server root.
        synchronized (server.store()) { server.store().order("8002").put("bdImgs", "a1.jpg,b2.jpg"); }
        MyServiceRecordActivity list = openRecords();
        waitFor(() -> rows(list).getCount() == 10);
        assertEquals("GD20240512093000", text(rows(list).getChildAt(0), R.id.orderNumber));
        assertEquals("已派单", text(rows(list).getChildAt(0), R.id.orderStatus));
        // Rows from the next page are appended rather than replacing the page, which is why the
        // count grows from 10 to 12.
        list.onLoadMore();
        waitFor(() -> rows(list).getCount() == 12);

        // ywc_tip switches to the finished tab, which reloads the list with its single finished
        // order.
        list.findViewById(R.id.ywc_tip).performClick();
        waitFor(() -> rows(list).getCount() == 1);
        View row = rows(list).getChildAt(0);
        assertEquals("已完成", text(row, R.id.orderStatus));
        // performItemClick fires the list's item-click listener for position 0, which starts the
        // detail screen.
        rows(list).performItemClick(row, 0, 0);
        Intent detail = nextStarted(list);
        MyServiceDetailActivity screen = Robolectric.buildActivity(MyServiceDetailActivity.class, detail).setup().get();
        assertEquals("GD20231102101500", ((TextView) screen.findViewById(R.id.order_number)).getText().toString());
        assertEquals("已完成", ((TextView) screen.findViewById(R.id.order_status)).getText().toString());
        assertEquals("安徽省合肥市高新区望江西路1699号", ((TextView) screen.findViewById(R.id.customer_address)).getText().toString());
        assertEquals("2023-11-05", ((TextView) screen.findViewById(R.id.promise_time)).getText().toString());
        assertEquals(Arrays.asList(server.rootUrl() + "/a1.jpg", server.rootUrl() + "/b2.jpg"),
                ((ShowPicLayout) screen.findViewById(R.id.showPicLayout)).getPaths());
        // gcxx_tip shows the process step list; its adapter is expected to hold three steps.
        screen.findViewById(R.id.gcxx_tip).performClick();
        RecyclerView steps = screen.findViewById(R.id.ervList);
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals(3, steps.getAdapter().getItemCount());
        // Idling the main looper lets the RecyclerView lay out its children; without it,
        // getChildAt(2) can be null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("服务完成", text(steps.getChildAt(2), R.id.tvContent));
    }

    /** A finished order's button opens the rating page, or the rating already given. */
    @Test
    public void rateOrSeeRating() {
        // Adds order 8009, a copy of 8002 with status "3", an empty commeId and a repair time 1000
        // ms later, so the finished tab holds two orders.
        synchronized (server.store()) {
            Map<String, Object> o = new LinkedHashMap<>(server.store().order("8002"));
            o.put("id", "8009");
            o.put("status", "3");
            o.put("commeId", "");
            o.put("repairTime", (Long) o.get("repairTime") + 1000);
            server.store().orders.add(o);
        }
        MyServiceRecordActivity list = openRecords();
        waitFor(() -> rows(list).getCount() == 1);
        // In the unfinished tab, the row's rating button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, rows(list).getChildAt(0).findViewById(R.id.pj).getVisibility());
        list.findViewById(R.id.ywc_tip).performClick();
        waitFor(() -> rows(list).getCount() == 2);

        // Row 0 is expected to be 8009, which has an empty commeId and so gets the rating page
        // with orderId and userId. Row 1 is 8002, which already has a rating and gets the rating
        // detail page.
        String[][] expected = {
                {"服务评价", "https://service.example/sunshine-web/a/comment/comment?orderId=8009&userId=1001"},
                {"评价记录", "https://service.example/sunshine-web/a/comment/commentToDetatil?orderId=8002"}};
        for (int i = 0; i < 2; i++) {
            View pj = rows(list).getChildAt(i).findViewById(R.id.pj);
            assertEquals(expected[i][0], ((TextView) pj).getText().toString());
            pj.performClick();
            // nextStarted removes this start from the record, so the next pass through the loop
            // sees only its own click.
            Intent web = nextStarted(list);
            SungRowWebViewActivity page = Robolectric.buildActivity(SungRowWebViewActivity.class, web).setup().get();
            assertEquals(expected[i][0], ((TextView) page.findViewById(R.id.top_title)).getText().toString());
            assertEquals(expected[i][1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
