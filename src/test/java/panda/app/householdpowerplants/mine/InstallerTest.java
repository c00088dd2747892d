/*
 * Drives the installer screens end to end against the test server: it opens the installer screen
 * as sunuser, follows its button to the evaluation screen, rates with the seek bar and a tapped
 * phrase, and submits. It then checks the comment the server stored and the reopened installer
 * screen, which should now show the rating. The server store is shared with the server, so the
 * test reads and changes it only under its lock.
 */
package panda.app.householdpowerplants.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.view.EvaluationInstallerActivity;
import panda.app.householdpowerplants.view.MyInstallerActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InstallerTest extends MineTestBase {
    @Test
    public void showsInstallerThenRateWithAPhraseAndTheRatingShows() {
        // Dropping every stored comment with user_id 1001 lets the test repeat: the check below
        // that the evaluated section is GONE depends on no earlier comment being present.
        synchronized (server.store()) { server.store().comments.removeIf(c -> "1001".equals(String.valueOf(c.get("user_id")))); }
        logIn("sunuser", "Sun12345");
        MyInstallerActivity mine = open(MyInstallerActivity.class);
        assertEquals(SessionManager.getOperationModel().getInstaller_name(), ((TextView) view(mine, R.id.show_installer_name)).getText().toString());
        assertEquals(View.GONE, view(mine, R.id.contain_state_evaluated).getVisibility());
        click(mine, R.id.btn);
        assertTrue(screen(next(mine)).endsWith("EvaluationInstallerActivity"));

        EvaluationInstallerActivity e = open(EvaluationInstallerActivity.class);
        android.view.ViewGroup phrases = view(e, R.id.contain_phrases);
        // The phrases arrive after the screen opens, so the test waits for the container to hold a
        // child before it picks one.
        waitFor(() -> phrases.getChildCount() > 0);
        ((SeekBar) view(e, R.id.item_evaluate_list_sbr_level)).setProgress(30);
        // firstItem needs at least one child, which the wait above ensures.
        View phrase = firstItem(phrases);
        click(phrase);
        String text = ((EditText) view(e, R.id.input_content)).getText().toString();
        assertTrue(!text.isEmpty());
        click(e, R.id.btn);
        waitFor(e::isFinishing);
        assertEquals(e.getString(R.string.I18N_COMMON_COMMENT_SUC), ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // The comment just sent is taken to be the last one in the store's list.
            Map<String, Object> c = server.store().comments.get(server.store().comments.size() - 1);
            // A seek-bar progress of 30, set above, is expected to be stored as level 2.
            assertEquals("2", String.valueOf(c.get("level")));
            assertEquals(text, c.get("content"));
        }
        mine = open(MyInstallerActivity.class);
        // Once a comment exists, the evaluated section shows and the button is hidden but still
        // takes up its space, since it is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, view(mine, R.id.contain_state_evaluated).getVisibility());
        assertEquals(View.INVISIBLE, view(mine, R.id.btn).getVisibility());
        assertEquals(text, ((TextView) view(mine, R.id.show_content)).getText().toString());
    }

    /** The first phrase item (UIUtil may wrap rows in LinearLayouts). */
    private static View firstItem(android.view.ViewGroup container) {
        // The loop goes down through first children while the view has no click listener and is a
        // LinearLayout, and stops at the first view with a listener or the first view that is not
        // a LinearLayout.
        View v = container.getChildAt(0);
        while (!v.hasOnClickListeners() && v instanceof LinearLayout) v = ((LinearLayout) v).getChildAt(0);
        return v;
    }
}
