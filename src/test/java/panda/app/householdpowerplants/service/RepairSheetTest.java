package panda.app.householdpowerplants.service;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.elmelin.householdpowerplants.R;
import com.zhy.view.MixtureTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import panda.app.householdpowerplants.view.ServiceDetailsActivity;
import panda.app.householdpowerplants.view.ServiceHistoryActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One repair sheet, its messages, and rating a finished sheet. */
public class RepairSheetTest extends ServiceTestBase {
    @Test
    public void sheetShowsDetailAndSendsMessages() {
        ServiceDetailsActivity a = open(ServiceDetailsActivity.class, "{\"id\":8001}");
        ListView messages = a.findViewById(R.id.show_messages);
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 3); // header + 2
        assertEquals(a.getString(R.string.I18N_COMMON_DOING), text(a.getWindow().getDecorView(), R.id.show_status));
        assertTrue(((MixtureTextView) a.findViewById(R.id.show_desc)).getText().endsWith("逆变器报电网过压，白天频繁停机"));
        assertTrue(a.findViewById(R.id.bottom_lly).isShown());

        EditText input = a.findViewById(R.id.input_message);
        a.findViewById(R.id.btn_send_message).performClick();
        assertEquals(a.getString(R.string.I18N_COMMON_EMPTY_MSG), ShadowToast.getTextOfLatestToast());
        input.setText("好\uD83D\uDE00");
        assertEquals("好", input.getText().toString());
        assertEquals(a.getString(R.string.I18N_COMMON_CANNOT_ENTER_EMOTICON), ShadowToast.getTextOfLatestToast());

        input.setText("请明天上午上门");
        shadowOf(Looper.getMainLooper()).idle(); // a tap later: the click debounce has passed
        a.findViewById(R.id.btn_send_message).performClick();
        waitFor(() -> messages.getAdapter().getCount() == 4);
        assertEquals("", input.getText().toString());
        synchronized (server.store()) {
            List<?> steps = (List<?>) server.store().order("8001").get("guochen");
            assertEquals("请明天上午上门", ((Map<?, ?>) steps.get(steps.size() - 1)).get("c"));
        }
    }

    @Test
    public void finishedSheetIsRatedWithPhraseAndHistoryReloads() {
        Map<String, Object> sheet;
        synchronized (server.store()) { // a finished sheet of sunuser that is not rated yet
            sheet = new LinkedHashMap<>(server.store().order("8002"));
            sheet.put("id", "8003");
            sheet.put("commeId", "");
            server.store().orders.add(sheet);
        }
        try {
            ServiceHistoryActivity history = open(ServiceHistoryActivity.class, (String) null);
            ListView rows = history.findViewById(R.id.net_list);
            waitFor(() -> rows.getAdapter().getCount() == 3);
            assertEquals(history.getString(R.string.I18N_COMMON_TO_EVALUATE), statusOf(rows, 1));

            ServiceDetailsActivity a = open(ServiceDetailsActivity.class, "{\"id\":8003}");
            android.view.ViewGroup phrases = a.findViewById(R.id.contain_phrases);
            waitFor(() -> phrases.getChildCount() == 3);
            assertEquals(a.getString(R.string.I18N_COMMON_FINISH), text(a.getWindow().getDecorView(), R.id.show_status));
            assertTrue(a.findViewById(R.id.contain_state_completed).isShown());
            assertTrue(a.findViewById(R.id.show_messages).isShown()); // the messages stay shown after the repair
            phrases.getChildAt(1).performClick();
            assertEquals("响应及时", ((EditText) a.findViewById(R.id.input_content)).getText().toString());
            ((SeekBar) a.findViewById(R.id.item_evaluate_list_sbr_level)).setProgress(30); // 21..40 = 2 stars
            a.findViewById(R.id.btn).performClick();

            waitFor(() -> a.findViewById(R.id.contain_state_evaluated).isShown());
            assertEquals(a.getString(R.string.I18N_COMMON_EVALUATED), text(a.getWindow().getDecorView(), R.id.show_status));
            assertEquals("响应及时", text(a.findViewById(R.id.contain_state_evaluated), R.id.show_content));
            assertEquals(View.GONE, a.findViewById(R.id.contain_state_completed).getVisibility());
            synchronized (server.store()) {
                Map<String, Object> c = server.store().comments.get(server.store().comments.size() - 1);
                assertEquals("8003", c.get("target_id"));
                assertEquals("2", c.get("level"));
                assertEquals("2", c.get("phrase_id"));
            }
            waitFor(() -> history.getString(R.string.I18N_COMMON_FINISH).equals(statusOf(rows, 1)));
        } finally {
            synchronized (server.store()) {
                server.store().orders.remove(sheet);
            }
        }
    }

    private static String statusOf(ListView rows, int position) {
        return text(rows.getAdapter().getView(position, null, rows), R.id.show_status);
    }
}
