// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import panda.android.lib.base.ui.fragment.BaseFragment;

/**
 * A screen that shows one fragment, {@link #initMainFragment()}, in a container made in code. The launch
 * extras become the fragment's arguments when it has none; Back goes to the fragment's exit().
 */
public abstract class BaseActivity extends FragmentActivity {
    private BaseFragment mainFragment;

    public abstract BaseFragment initMainFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        int id = getResources().getIdentifier("panda_lib_container", "id", getPackageName());
        container.setId(id != 0 ? id : View.generateViewId());
        setContentView(container);
        Fragment restored = getSupportFragmentManager().findFragmentById(container.getId());
        if (restored instanceof BaseFragment) {
            mainFragment = (BaseFragment) restored;
            return;
        }
        mainFragment = initMainFragment();
        if (mainFragment == null) return;
        if (mainFragment.getArguments() == null && getIntent().getExtras() != null) {
            mainFragment.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(container.getId(), mainFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (mainFragment != null && mainFragment.isAdded()) {
            mainFragment.exit();
        } else {
            super.onBackPressed();
        }
    }

    /** Closes every screen of the app. */
    public void killApp() {
        finishAffinity();
    }
}
