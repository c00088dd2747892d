/*
 * Opens a WebView1Fragment as the main fragment and passes the launching intent's extras unchanged
 * as its arguments, so callers must supply the "url" and "title" extras.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class WebViewActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return createWebFragment();
    }

    public WebView1Fragment createWebFragment(){
        Bundle bundle = getIntent().getExtras();
        return WebView1Fragment.newInstance(bundle);
    }
}
