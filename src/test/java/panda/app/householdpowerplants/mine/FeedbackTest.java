/*
 * Checks FeedbackActivity's checks and its submission against the store's feedback list.
 * contactMode "1" shows the phone field, filled with the account's number, and a null contactMode
 * shows the email field. Empty content or a bad phone number is refused with a toast and stores
 * nothing; valid input finishes the activity, and the newest stored entry holds the sent content
 * or email.
 */
package panda.app.householdpowerplants.mine;

import android.view.View;
import android.widget.EditText;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.view.FeedbackActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FeedbackTest extends MineTestBase {
    @Test
    public void emptyAndBadPhoneRefusedThenSentWithThanks() {
        logIn("sunuser", "Sun12345");
        SessionManager.contactMode = "1";
        FeedbackActivity a = open(FeedbackActivity.class);
        EditText phone = view(a, R.id.user_edt);
        assertEquals(View.VISIBLE, view(a, R.id.lLayout_phone).getVisibility());
        assertEquals("13800000001", phone.getText().toString());
        int before;
        // The count before lets the check below prove that refused submissions stored nothing.
        synchronized (server.store()) { before = server.store().feedback.size(); }

        // Empty content is checked first.
        click(a, R.id.btn_submit);
        assertEquals(a.getString(R.string.I18N_COMMON_ENTER_ADVICE), ShadowToast.getTextOfLatestToast());
        ((EditText) view(a, R.id.content_edt)).setText("逆变器夜间有噪音");
        phone.setText("12345");
        click(a, R.id.btn_submit);
        assertEquals(a.getString(R.string.I18N_COMMON_PHONE_ERR), ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) { assertEquals(before, server.store().feedback.size()); }

        phone.setText("13800000001");
        click(a, R.id.btn_submit);
        // Sending is asynchronous; finishing marks its success, with the submit_succ toast.
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.submit_succ), ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertEquals("逆变器夜间有噪音", server.store().feedback.get(server.store().feedback.size() - 1).get("content"));
        }
    }

    @Test
    public void theShownEmailIsSent() {
        logIn("sunuser", "Sun12345");
        // A null contact mode selects the email field.
        SessionManager.contactMode = null; // e-mail first
        FeedbackActivity a = open(FeedbackActivity.class);
        assertEquals(View.VISIBLE, view(a, R.id.lLayout_emil).getVisibility());
        ((EditText) view(a, R.id.user_emil_edt)).setText("zs@example.org");
        ((EditText) view(a, R.id.content_edt)).setText("逆变器夜间有噪音");
        click(a, R.id.btn_submit);
        waitFor(a::isFinishing);
        synchronized (server.store()) {
            assertEquals("zs@example.org", server.store().feedback.get(server.store().feedback.size() - 1).get("email"));
        }
    }
}
