package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

/** The older version's first screen: hosts the splash LaunchFragment, which then opens login. */
public class LaunchActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return new LaunchFragment();
    }
}
