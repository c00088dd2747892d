package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.support.v4.app.Fragment;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

/**
 * Hosts PicModificationFragment. The fragment starts camera, album and crop from this activity, so their
 * results arrive here and are handed on to it.
 */
public class PicModificationActivity extends BaseActivity {
    @Override
    public BaseFragment initMainFragment() {
        return new PicModificationFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) != 0) return; // a fragment's own request: already delivered by super
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PicModificationFragment) f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
