package panda.app.householdpowerplants.service;

import android.app.Activity;
import android.content.Intent;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import panda.app.householdpowerplants.view.FaultDetailActivity;
import panda.app.householdpowerplants.view.FaultListActivity;
import panda.app.householdpowerplants.view.FaultsFragment;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An expired login on the fault screens goes back to the login screen with the account. */
public class LoginExpiredTest extends ServiceTestBase {
    @Test
    public void expiredLoginReturnsToLoginFromEachFaultScreen() {
        expireToken("13800000001");
        Activity list = open(FaultListActivity.class, (String) null); // the counts
        assertLogin(list);

        logIn("sunuser", "Sun12345");
        expireToken("13800000001");
        FaultsFragment faults = FaultsFragment.newInstance("1"); // one tab alone, as the pager shows it
        Activity host = host(faults);
        faults.setUserVisibleHint(true);
        assertLogin(host);

        logIn("sunuser", "Sun12345");
        expireToken("13800000001");
        assertLogin(open(FaultDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), FaultDetailActivity.class)
                .putExtra("fault_code", "010")));
    }

    private static void assertLogin(Activity a) {
        waitFor(() -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith(".view.LoginActivity"));
        assertEquals("sunuser", next.getStringExtra("intent_account"));
        assertEquals(a.getString(R.string.token_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(!panda.app.householdpowerplants.control.SessionManager.isLoggedIn());
    }
}
