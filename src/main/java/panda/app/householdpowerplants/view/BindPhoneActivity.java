/*
 * Hosts a BindPhoneFragment as its main fragment; createBindPhoneFragment is public and
 * overridable, so subclasses can supply another instance.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    public BaseFragment initMainFragment() {
        return createBindPhoneFragment();
    }

    public BindPhoneFragment createBindPhoneFragment() {
        return new BindPhoneFragment();
    }

}
