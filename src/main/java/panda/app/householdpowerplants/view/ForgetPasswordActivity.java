/*
 * Hosts a new ForgetPasswordFragment as the activity's main fragment through its own factory
 * method.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class ForgetPasswordActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createForgetPasswordFragment();
    }

    public ForgetPasswordFragment createForgetPasswordFragment() {
        return new ForgetPasswordFragment();
    }
}
