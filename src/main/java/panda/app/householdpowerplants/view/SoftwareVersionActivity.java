/*
 * Hosts SoftwareVersionFragment as its main screen; SettingFragment opens it from the version
 * entry.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class SoftwareVersionActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createSoftwareVersionFragment();
    }

    public SoftwareVersionFragment createSoftwareVersionFragment(){
        return new SoftwareVersionFragment();
    }
}
