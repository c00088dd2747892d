/*
 * Hosts a new AccountManageFragment as the activity's main fragment, supplied to the base class
 * through createAccountFragment.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class AccountManageActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createAccountFragment();
    }

    public AccountManageFragment createAccountFragment() {
        return new AccountManageFragment();
    }
}
