package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

/**
 * Hosts ForgetPasswordPreFragment as its main fragment; createPreFragment returns a new instance
 * on every call.
 */
public class ForgetPasswordPreActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createPreFragment();
    }

    public ForgetPasswordPreFragment createPreFragment() {
        return new ForgetPasswordPreFragment();
    }
}
