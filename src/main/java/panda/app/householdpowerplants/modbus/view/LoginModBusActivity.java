/*
 * Hosts a new LoginModBusFragment, created without arguments, as this activity's main fragment.
 */
package panda.app.householdpowerplants.modbus.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class LoginModBusActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return new LoginModBusFragment();
    }
}
