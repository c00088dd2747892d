/*
 * Hosts WifilistFragment as its main fragment, initialising NetworkUtil with this activity just
 * before creating it.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.app.householdpowerplants.utils.NetworkUtil;

public class WifilistActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createWifilistFragment();
    }

    public WifilistFragment createWifilistFragment(){
        NetworkUtil.init(this);
        return new WifilistFragment();
    }
}
