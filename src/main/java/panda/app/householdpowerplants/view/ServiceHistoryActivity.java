/*
 * Hosts the service history screen: the base activity asks initMainFragment for its main fragment,
 * and this returns a new ServiceHistoryFragment from the public factory method.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class ServiceHistoryActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createHistoryFragment();
    }

    public ServiceHistoryFragment createHistoryFragment() {
        return new ServiceHistoryFragment();
    }
}
