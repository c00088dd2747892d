/*
 * Supplies BaseActivity with its main fragment: initMainFragment delegates to createFragment,
 * which returns a new PowerStationEquipmentInformationFragment on every call.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class PowerStationEquipmentInformationActivity extends BaseActivity{

    @Override
    public BaseFragment initMainFragment() {
        return createFragment();
    }
    public PowerStationEquipmentInformationFragment createFragment() {

        return new PowerStationEquipmentInformationFragment();
    }
}
