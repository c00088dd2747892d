/*
 * Hosts the screen that replaces a device serial number with a scanned one. launch puts the old
 * serial number in the intent, and initMainFragment copies it into the scan fragment's arguments
 * under the same OLD_SN key. onCreate makes the status bar translucent and clears
 * fitsSystemWindows on the content root. finish then applies the no_anim and bottom_out
 * transition.
 */
package panda.app.householdpowerplants.view.registerps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class ModifySnActivity extends BaseActivity {

    @Override
    public BaseFragment initMainFragment() {
        return buildScanFragment();
    }

    public static void launch(Context context, String oldSn) {
        context.startActivity(new Intent(context, ModifySnActivity.class)
                .putExtra(ModifySnScanFragment.OLD_SN, oldSn));
    }

    public ModifySnScanFragment buildScanFragment() {
        // Null if the activity was started without the extra, for example not through launch.
        String oldSn = getIntent().getStringExtra(ModifySnScanFragment.OLD_SN);

        ModifySnScanFragment scanFragment = new ModifySnScanFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ModifySnScanFragment.OLD_SN, oldSn);
        scanFragment.setArguments(bundle);
        return scanFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // First child of the content frame; if no layout has been attached yet it is null and the
        // step is skipped.
        View mContentView = content.getChildAt(0);
        if (mContentView != null) {
            ViewCompat.setFitsSystemWindows(mContentView, false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the transition applies to this exit.
        overridePendingTransition(R.anim.no_anim, R.anim.bottom_out);
    }
}
