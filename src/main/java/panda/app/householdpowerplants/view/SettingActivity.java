/*
 * Hosts SettingFragment as its main screen and finishes when a FinishModelEvent is posted. It
 * listens on the EventBus only between onCreate and onDestroy.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.app.householdpowerplants.control.FinishModelEvent;

public class SettingActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createSettingFragment();
    }

    public SettingFragment createSettingFragment(){
        return new SettingFragment();
    }

    public void onEventMainThread(FinishModelEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
