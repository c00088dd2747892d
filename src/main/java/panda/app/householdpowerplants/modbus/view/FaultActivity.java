/*
 * Hosts a FaultFragment and hands it the intent's 'fault' bundle extra as its arguments, which are
 * where the code and name it displays come from.
 */
package panda.app.householdpowerplants.modbus.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class FaultActivity extends BaseActivity {

    @Override
    public BaseFragment initMainFragment() {
        FaultFragment fragment = new FaultFragment();
        fragment.setArguments(getIntent().getBundleExtra("fault"));
        return fragment;
    }
}
