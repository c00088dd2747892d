/*
 * Runs against the fake server's fault list, with screens built by open. The fragment and list
 * helpers reach the page fragment for a tab through FaultListFragment's mFragments, by page index.
 * The first test checks tab counts, that a tab click loads that tab's list, and that a row opens
 * the detail with its fault code. The second test adds 105 warnings to check the count cap and
 * paging, and removes them in finally so later tests see the store unchanged. The third test
 * checks the detail screen and how its steps expand and collapse.
 */
package panda.app.householdpowerplants.service;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import panda.app.householdpowerplants.view.FaultDetailActivity;
import panda.app.householdpowerplants.view.FaultListActivity;
import panda.app.householdpowerplants.view.FaultListFragment;
import panda.app.householdpowerplants.view.FaultsFragment;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fault counts per level in five tabs, each tab's faults page by page, a fault's detail. */
public class FaultListTest extends ServiceTestBase {
    @Test
    public void tabsCountFaultsAndRowOpensDetail() {
        FaultListActivity a = open(FaultListActivity.class, (String) null);
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Counts arrive asynchronously, so the first title is polled; the tab for all faults shows
        // 3 here, matching 2 faults plus 1 warning.
        waitFor(() -> pager.getAdapter().getPageTitle(0).toString().endsWith("(3)"));
        assertEquals(a.getString(R.string.I18N_COMMON_FAULT) + "(2)", pager.getAdapter().getPageTitle(1));
        assertEquals(a.getString(R.string.warn) + "(1)", pager.getAdapter().getPageTitle(2));
        assertEquals(a.getString(R.string.advice) + "(0)", pager.getAdapter().getPageTitle(4));

        ListView all = list(a, 0);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 3);
        ((android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2).performClick();
        ListView warn = list(a, 2);
        waitFor(() -> warn.getAdapter() != null && warn.getAdapter().getCount() == 1);
        assertEquals("通讯信号弱", text(warn.getAdapter().getView(0, null, warn), panda.android.lib.R.id.title));

        all.performItemClick(all.getAdapter().getView(0, null, all), 0, 0); // newest first: 039
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith(".view.FaultDetailActivity"));
        // The detail screen is told which fault to show through the "fault_code" extra.
        assertEquals("039", next.getStringExtra("fault_code"));
    }

    @Test
    public void countsAbove99AndTabsPageBy20() {
        List<Map<String, Object>> added = new ArrayList<>();
        synchronized (server.store()) {
            for (int i = 0; i < 105; i++) {
                Map<String, Object> f = new java.util.HashMap<>(server.store().faults.get(2)); // a warning at 5001
                // Gives each copy its own id and code: for example, i = 12 gives id "712" and code
                // "612".
                f.put("id", "7" + i);
                f.put("fault_code", "6" + i);
                // Five days ago minus i seconds (86_400_000 ms is one day), stored as a double;
                // each copy is one second older than the one before.
                f.put("create_time", (double) (System.currentTimeMillis() - 86_400_000L * 5 - i * 1000L));
                added.add(f);
            }
            server.store().faults.addAll(added);
        }
        try {
            FaultListActivity a = open(FaultListActivity.class, (String) null);
            ViewPager pager = a.findViewById(R.id.view_pager);
            // 1 + 105 = 106 warnings, which is over 99, so the title shows "(99+)"; the fault
            // count stays at 2.
            waitFor(() -> pager.getAdapter().getPageTitle(2).toString().endsWith("(99+)"));
            assertEquals(a.getString(R.string.I18N_COMMON_FAULT) + "(2)", pager.getAdapter().getPageTitle(1));
            pager.setCurrentItem(2);
            ListView warn = list(a, 2);
            waitFor(() -> warn.getAdapter() != null && warn.getAdapter().getCount() == 21); // 20 + the footer
            // Row 20 is the footer; scrolling to it and then reporting scroll-idle to the page
            // fragment loads the next page of 20, giving 41 rows.
            warn.setSelection(20);
            waitFor(() -> warn.getLastVisiblePosition() == 20);
            fragment(a, 2).onScrollStateChanged(warn, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            waitFor(() -> warn.getAdapter().getCount() == 41);
        } finally {
            synchronized (server.store()) {
                // Runs even when an assertion fails, so the added warnings never stay in the
                // shared store.
                server.store().faults.removeAll(added);
            }
        }
    }

    @Test
    public void detailShowsFaultAndStepsExpandAndCollapse() {
        FaultDetailActivity a = open(FaultDetailActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                FaultDetailActivity.class).putExtra("fault_code", "010"));
        ListView top = a.findViewById(R.id.lv_top), steps = a.findViewById(R.id.lv_bottom);
        // Polls until the steps list has its two rows, which shows that the detail has loaded.
        waitFor(() -> steps.getAdapter().getCount() == 2);
        assertEquals("电网过压", text(top.getAdapter().getView(0, null, top), R.id.top_msg));
        // Position 5 of the top list holds the fault's cause text.
        assertEquals("电网电压高于允许范围", text(top.getAdapter().getView(5, null, top), R.id.top_msg));
        View step = steps.getAdapter().getView(0, null, steps);
        assertEquals("检查电网电压", text(step, R.id.bottom_title));
        assertEquals(View.GONE, step.findViewById(R.id.bottom_msg).getVisibility());
        // Clicking a step opens its message; the view is fetched again from the adapter, because
        // the expanded state shows only in newly built views.
        steps.performItemClick(step, 0, 0);
        View open = steps.getAdapter().getView(0, null, steps);
        assertEquals(View.VISIBLE, open.findViewById(R.id.bottom_msg).getVisibility());
        assertEquals("用万用表测量并网点电压是否超过允许范围", text(open, R.id.bottom_msg));
        // A second click on the same step closes it again.
        steps.performItemClick(open, 0, 0);
        assertEquals(View.GONE, steps.getAdapter().getView(0, null, steps).findViewById(R.id.bottom_msg).getVisibility());
    }

    /**
     * The activity's first fragment is the FaultListFragment; its mFragments holds the page
     * fragment for each tab, by index.
     */
    static FaultsFragment fragment(FaultListActivity a, int page) {
        FaultListFragment list = (FaultListFragment) a.getSupportFragmentManager().getFragments().get(0);
        return (FaultsFragment) list.mFragments.get(page);
    }

    static ListView list(FaultListActivity a, int page) {
        return fragment(a, page).getView().findViewById(R.id.list);
    }
}
