/*
 * Opens a fault detail screen: start stores the fault code in the intent, and createMainFragment
 * reads it back to build the fragment the activity shows.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.content.Intent;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

/**
 * 故障详情
 * */
public class FaultDetailActivity extends BaseActivity {

  /**
   * The same key is used to write the code in start and to read it in createMainFragment.
   */
  private static String faultCodeKey = "fault_code";

  @Override public BaseFragment initMainFragment() {
    return createMainFragment();
  }

  public static void start(Context context, String faultCode) {
    Intent intent = new Intent(context, FaultDetailActivity.class);
    intent.putExtra(faultCodeKey, faultCode);
    context.startActivity(intent);
  }

  public FaultDetailFragment createMainFragment() {
    return FaultDetailFragment.newInstance(getIntent().getStringExtra(faultCodeKey));
  }
}
