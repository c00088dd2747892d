/*
 * initMainFragment supplies a fresh ResetPasswordFragment as this activity's main fragment, built
 * by the overridable factory createResetPasswordFragment.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class ResetPasswordActivity extends BaseActivity
{
    @Override
    public BaseFragment initMainFragment()
    {
        return createResetPasswordFragment();
    }

    public ResetPasswordFragment createResetPasswordFragment()
    {
        return new ResetPasswordFragment();
    }
}
