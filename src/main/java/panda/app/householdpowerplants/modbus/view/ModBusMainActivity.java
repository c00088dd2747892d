/*
 * Hosts the Modbus main screen by supplying a new ModBusMainFragment as the activity's main
 * fragment.
 */
package panda.app.householdpowerplants.modbus.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class ModBusMainActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return new ModBusMainFragment();
    }
}
