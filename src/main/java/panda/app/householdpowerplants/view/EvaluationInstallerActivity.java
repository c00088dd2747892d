/*
 * Hosts the installer evaluation screen by returning the fragment from createMainFragment as the
 * activity's main fragment.
 */
package panda.app.householdpowerplants.view;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class EvaluationInstallerActivity extends BaseActivity {

	@Override
	public BaseFragment initMainFragment() {
		return createMainFragment();
	}

	public EvalutionlnstallerFragment createMainFragment() {
		return new EvalutionlnstallerFragment();
	}
}
