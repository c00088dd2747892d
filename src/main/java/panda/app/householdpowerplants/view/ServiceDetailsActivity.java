package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

/** Hosts ServiceDetailsFragment; the repair order comes as the JSON "data" extra (IntentUtil.gotoActivity). */
public class ServiceDetailsActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return new ServiceDetailsFragment();
    }
}
