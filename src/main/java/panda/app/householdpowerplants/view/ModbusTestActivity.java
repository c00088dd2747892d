/*
 * Hosts a new ModbusTestFragment as its main fragment, which getModbusTestFragment creates on each
 * initMainFragment call.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class ModbusTestActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return getModbusTestFragment();
    }

    public ModbusTestFragment getModbusTestFragment() {
        return new ModbusTestFragment();
    }
}
