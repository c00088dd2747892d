/*
 * Hosts the fault list screen by returning a new FaultListFragment when the base activity asks for
 * its main fragment.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class FaultListActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createFragment();
    }

    public FaultListFragment createFragment(){
        return new FaultListFragment();
    }
}
