/*
 * Hosts WifiSettingLastFragment as its main fragment, initialising NetworkUtil with this activity
 * just before the fragment is created.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.app.householdpowerplants.utils.NetworkUtil;

public class WifiSettingLastActivity extends BaseActivity {

    @Override
    public BaseFragment initMainFragment() {
        return createLastFragment();
    }

    public WifiSettingLastFragment createLastFragment() {
        NetworkUtil.init(this);
        return new WifiSettingLastFragment();
    }
}
