/*
 * Hosts AddAccountFragment: initMainFragment supplies a fresh instance from createMainFragment as
 * the activity's main fragment, and both onCreate overloads only pass through to BaseActivity.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.os.PersistableBundle;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class AddAccountActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createMainFragment();
    }

    public AddAccountFragment createMainFragment() {
        return new AddAccountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
