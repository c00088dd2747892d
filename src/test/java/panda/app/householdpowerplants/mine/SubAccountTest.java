/*
 * Tests adding, listing, switching to and deleting a sub-account in the account manager. bind
 * fills in the number and password, clears toasts, taps add and waits for the toast of a given
 * string resource. The test tries the user's own account, a wrong password, the right one and the
 * same one again, then switches to the added account from the list and deletes it with a long
 * press.
 */
package panda.app.householdpowerplants.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import lib.AccountDatabase;
import panda.app.householdpowerplants.view.AccountManageActivity;
import panda.app.householdpowerplants.view.AddAccountActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubAccountTest extends MineTestBase {
    private static void bind(AddAccountActivity a, String account, String pwd, int toast) {
        ((EditText) view(a, R.id.et_phone)).setText(account);
        ((EditText) view(a, R.id.et_pass)).setText(pwd);
        // Clearing toasts first means an earlier toast with the same text cannot end the wait
        // early.
        ShadowToast.reset();
        click(a, R.id.add_btn);
        waitFor(() -> a.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addListSwitchAndDeleteASubAccount() {
        logIn("sunuser", "Sun12345");
        AccountManageActivity m = open(AccountManageActivity.class);
        click(m, R.id.btn_share);
        assertTrue(screen(next(m)).endsWith("AddAccountActivity"));

        AddAccountActivity add = open(AddAccountActivity.class);
        // Binding the logged-in user's own number gives the bind-self message.
        bind(add, "13800000001", "Sun12345", R.string.I18N_COMMON_BIND_SELF);
        ((EditText) view(add, R.id.et_phone)).setText("13800000002");
        ((EditText) view(add, R.id.et_pass)).setText("Wrong999");
        click(add, R.id.add_btn);
        // This case does not go through bind() because the expected message is a literal string
        // rather than a resource; the screen stays open.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        bind(add, "13800000002", "Abc12345", R.string.I18N_COMMON_BIND_SUCC);
        // A successful bind finishes the add screen.
        assertTrue(add.isFinishing());
        // A fresh add screen binding the same account again gets the rebind message.
        bind(open(AddAccountActivity.class), "13800000002", "Abc12345", R.string.I18N_COMMON_REBIND);

        ListView list = view(m, R.id.listview);
        // The manager opened earlier now lists two entries, and the one at position 1 is selected
        // before switching.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        click(m, R.id.switch_btn);
        // Switching starts the login screen with the selected account's number and password as
        // extras.
        Intent login = next(m);
        assertTrue(screen(login).endsWith("view.LoginActivity"));
        assertEquals("13800000002", login.getStringExtra("intent_account"));
        assertEquals("Abc12345", login.getStringExtra("intent_password"));

        AccountManageActivity m2 = open(AccountManageActivity.class);
        ListView list2 = view(m2, R.id.listview);
        // The long-press listener is called directly for position 1, and item 0 of the dialog it
        // opens deletes that entry.
        list2.getOnItemLongClickListener().onItemLongClick(list2, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(1, list2.getAdapter().getCount());
        // After the delete, AccountDatabase holds one account under sunuser.
        assertEquals(1, AccountDatabase.getAccounts("sunuser").size());
    }
}
