/*
 * Hosts a fresh FaultListFragment, created without arguments, as the main fragment.
 */
package panda.app.householdpowerplants.modbus.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class FaultListActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return new FaultListFragment();
    }
}
