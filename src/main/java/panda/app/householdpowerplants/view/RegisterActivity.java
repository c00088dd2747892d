/*
 * Shows a RegisterFragment as its main fragment, and createRegisterFragment returns a new instance
 * on every call.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class RegisterActivity extends BaseActivity {


    @Override
    public BaseFragment initMainFragment() {
        return createRegisterFragment();
    }

    public RegisterFragment createRegisterFragment() {
        return new RegisterFragment();
    }
}
