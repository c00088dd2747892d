/*
 * Hosts a FeedbackFragment as the activity's main fragment; both onCreate overloads only call
 * through to the base activity.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.os.PersistableBundle;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class FeedbackActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createFeedbackFragment();
    }

    /**
     * initMainFragment gets its fragment from this factory method, so each call yields a new
     * FeedbackFragment.
     */
    public FeedbackFragment createFeedbackFragment() {
        return new FeedbackFragment();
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
