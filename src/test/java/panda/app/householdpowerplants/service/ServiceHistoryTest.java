package panda.app.householdpowerplants.service;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;

import panda.app.householdpowerplants.view.ServiceHistoryActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All the user's sheets, sorted and grouped by status; a row opens its sheet. */
public class ServiceHistoryTest extends ServiceTestBase {
    @Test
    public void historyListsSheetsByStatusAndOpensOne() {
        ServiceHistoryActivity a = open(ServiceHistoryActivity.class, (String) null);
        ListView rows = a.findViewById(R.id.net_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        View first = rows.getAdapter().getView(0, null, rows), second = rows.getAdapter().getView(1, null, rows);
        assertEquals(a.getString(R.string.I18N_COMMON_DOING), text(first, R.id.show_status)); // 8001 in progress
        assertEquals(a.getString(R.string.I18N_COMMON_FINISH), text(second, R.id.show_status)); // 8002 rated
        assertEquals(View.VISIBLE, second.findViewById(R.id.show_header).getVisibility()); // a new status group
        assertEquals(View.GONE, first.findViewById(R.id.show_divider).getVisibility());

        rows.performItemClick(first, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith(".view.ServiceDetailsActivity"));
        assertTrue(next.getStringExtra("data").contains("\"id\":8001"));
    }
}
