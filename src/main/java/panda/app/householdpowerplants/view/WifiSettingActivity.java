/*
 * Hosts a WifiSettingFragment as the activity's main fragment, created by initMainFragment through
 * createWifiFragment.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.app.householdpowerplants.utils.NetworkUtil;

/**
 * wifi设置
 */
public class WifiSettingActivity extends BaseActivity {

    @Override
    public BaseFragment initMainFragment() {
        return createWifiFragment();
    }

    public WifiSettingFragment createWifiFragment(){
        NetworkUtil.isNetworkAvailable(this);
        // Each call returns a new fragment with no arguments.
        return new WifiSettingFragment();
    }
}
