/*
 * Supplies the fragment_powerstationequipmentlnformation layout to BaseFragment and adds no
 * fields, views or data loading.
 */
package panda.app.householdpowerplants.view;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.ui.fragment.BaseFragment;

public class PowerStationEquipmentlnformationFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_powerstationequipmentlnformation;
    }

}
