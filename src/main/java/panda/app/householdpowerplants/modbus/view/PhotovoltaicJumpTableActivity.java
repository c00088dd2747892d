/*
 * Hosts PhotovoltaicTableFragment as its main screen and, when destroyed, resets
 * SessionManager.fromTable to 0, undoing the 1 that PhotovoltaicFragment.gotoTable sets.
 */
package panda.app.householdpowerplants.modbus.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.app.householdpowerplants.control.SessionManager;

public class PhotovoltaicJumpTableActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return new PhotovoltaicTableFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionManager.fromTable = 0;
    }
}
