package panda.app.householdpowerplants.view.registerps;

import android.app.Activity;
import android.content.Intent;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

/** Hosts ZBScanFragment: scanning (or typing) a logger's SN and password to register a station. */
public class ZBScanActivity extends BaseActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ZBScanActivity.class));
    }

    @Override
    public BaseFragment initMainFragment() {
        return new ZBScanFragment();
    }
}
