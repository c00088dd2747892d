/*
 * initMainFragment supplies a fresh SGWebViewFragment as this activity's main fragment, built by
 * the overridable factory createWebViewFragment.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class SGWebViewActivity extends BaseActivity
{

    @Override
    public BaseFragment initMainFragment()
    {
        return createWebViewFragment();
    }

    public SGWebViewFragment createWebViewFragment()
    {
        return new SGWebViewFragment();
    }

}
