/*
 * Checks the My tab's account, station and notices row, the notice list marking a notice read, and
 * the warranty card entry for an allowed and a refused user. The expected notices row is built by
 * noticeRow from unread(), which counts the store's notices whose readBy list lacks a user id. The
 * row updates after asynchronous loads, so tests wait for it to match instead of asserting at
 * once.
 */
package com.elmelin.householdpowerplants.my;

import android.content.Intent;
import android.widget.ListView;

import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.activity.SungRowWebViewActivity;
import com.elmelin.householdpowerplants.my.ui.MyAnnounceListActivity;
import com.elmelin.householdpowerplants.network.bean.Announce;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab, notices, the electronic warranty card. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTabTest extends MyTestBase {

    /**
     * Counts notices whose readBy list does not contain userId; "1001" is the sunshine user and
     * "1002" the owner.
     */
    private static int unread(String userId) {
        synchronized (server.store()) {
            int n = 0;
            for (Map<String, Object> a : server.store().notices) if (!((List<?>) a.get("readBy")).contains(userId)) n++;
            return n;
        }
    }

    private static String noticeRow(int unread) {
        // Zero or fewer gives the plain title; for example, 3 gives the title followed by the
        // unread count of 3 in brackets.
        return unread <= 0 ? "通知公告" : "通知公告（" + unread + "条未读）";
    }

    @Test
    public void myTabShowsAccountStationAndUnreadCount() throws Exception {
        MainTabActivity main = openMyTab(SUN, SUN_PWD);
        waitFor(() -> text(main, R.id.tv_notice).equals(noticeRow(unread("1001"))));
        assertEquals("sunuser", text(main, R.id.tv_number));
        // The mobile number is shown with its middle four digits masked.
        assertEquals("138****0001", text(main, R.id.tv_mobile));
        synchronized (server.store()) {
            assertEquals(server.store().station("2001").get("psName"), text(main, R.id.tv_my_station));
        }
        capture(main, "my-tab");
    }

    @Test
    public void openingUnreadNoticeMarksItReadAndBackRefreshesCount() {
        MainTabActivity main = openMyTab(OWNER, OWNER_PWD);
        int before = unread("1002");
        // before is read once and used for every later expectation, so the drop to before - 1 can
        // be checked.
        waitFor(() -> text(main, R.id.tv_notice).equals(noticeRow(before)));
        click(main, R.id.tv_notice);
        MyAnnounceListActivity list = next(main, MyAnnounceListActivity.class);
        ListView lv = listView(list);
        // Waits until every stored notice is listed, so the scan below runs over the full list.
        waitFor(() -> lv.getAdapter().getCount() == server.store().notices.size());
        int pos = 0;
        while (!"".equals(((Announce) lv.getAdapter().getItem(pos)).getBid())) pos++;
        // The id is read before the click so the detail address and the read mark can be checked
        // against it.
        String id = ((Announce) lv.getAdapter().getItem(pos)).getId();
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);

        // Opening the notice marks it read and starts the web view; waiting for that start means
        // both have happened.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SungRowWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra(SungRowWebViewActivity.INTENT_URL).endsWith("getAnnounceDetail?id=" + id));
        assertEquals(before - 1, unread("1002"));

        list.onBackPressed();
        // The My tab reloads its count once the list's result is handed back.
        returnResult(main, list);
        waitFor(() -> text(main, R.id.tv_notice).equals(noticeRow(before - 1)));
    }

    @Test
    public void noUnreadNoticeShowsPlainRow() {
        synchronized (server.store()) {
            // Marks every notice as read by the sunshine user before the tab opens, so the count
            // is zero.
            for (Map<String, Object> a : server.store().notices) ((List<Object>) a.get("readBy")).add("1001");
        }
        MainTabActivity main = openMyTab(SUN, SUN_PWD);
        // A fixed settle gives the count request time to answer before the single check.
        settle(500);
        assertEquals("通知公告", text(main, R.id.tv_notice));
    }

    @Test
    public void warrantyCardOpensItsPageWhenAllowed() {
        MainTabActivity main = openMyTab(SUN, SUN_PWD);
        // Clears earlier starts so only a start caused by the tap is seen.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tv_electronic_card);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("电子保修卡", page.getStringExtra(SungRowWebViewActivity.INTENT_TITLE));
        // The sunshine user is allowed, and the page address ends with that user's id.
        assertTrue(page.getStringExtra(SungRowWebViewActivity.INTENT_URL).endsWith("lookWarranty?userId=1001"));
    }

    @Test
    public void warrantyCardRefusedShowsServerMessage() {
        MainTabActivity main = openMyTab(OWNER, OWNER_PWD);
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tv_electronic_card);
        // The owner is refused: the server's message appears as a toast, nothing starts and the
        // tab stays open.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您的电站暂无电子保修卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
