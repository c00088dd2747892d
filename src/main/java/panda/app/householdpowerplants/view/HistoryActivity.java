/*
 * Hosts a HistoryFragment that receives the launching intent's extras. It saves the login info
 * into the instance state, and when re-created from that state with no logged-in session it opens
 * LoginActivity and finishes. On destroy it sets the shared SessionManager.psKey back to "-1" and
 * uuid to an empty string.
 */
package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.os.Bundle;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.app.householdpowerplants.control.SessionManager;

public class HistoryActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createHistoryFragment();
    }

    public HistoryFragment createHistoryFragment() {
        Intent intent = getIntent();
        HistoryFragment fragment = new HistoryFragment();

        // An intent without extras leaves the fragment with no arguments.
        if (intent.getExtras() != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored after process death (the session is gone): go back to login
        if (savedInstanceState != null && null != savedInstanceState.getSerializable("data") && !SessionManager.isLoggedIn()) {

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // Finishing removes this screen, so Back from the login screen does not return to it.
            finish();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onCreate checks this "data" key. A null login info is stored as null, which skips the
        // redirect to login on re-creation.
        outState.putSerializable("data", SessionManager.getLoginInfo());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy the shared selection goes back to "-1" (psKey) with an empty uuid.
        SessionManager.psKey = "-1";
        SessionManager.uuid = "";
    }
}
