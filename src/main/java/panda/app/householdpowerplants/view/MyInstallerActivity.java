/*
 * Hosts MyInstallerFragment as its main fragment, creating a new instance each time
 * initMainFragment is called.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class MyInstallerActivity extends BaseActivity {


    @Override
    public BaseFragment initMainFragment() {
        return createFragment();
    }

    /**
     * 创建Fragment
     */
    public MyInstallerFragment createFragment() {
        return new MyInstallerFragment();
    }
}
