/*
 * Hosts the station registration fragment. launch passes the scanned serial number and password as
 * intent extras. buildRegisterFragment copies them into public fields for the fragment and keeps
 * the default password when the extra is empty or absent. Results that come back with RESULT_OK
 * and extras are forwarded to the fragment's refreshMapData, and any exception from that call is
 * ignored.
 */
package panda.app.householdpowerplants.view.registerps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;

public class RegisterPsActivity extends BaseActivity {

    public String serialNumber;//上级页面 扫描到的sn
    /**
     * Used unless the launch intent carries a non-empty password.
     */
    public String password = "12345678";//默认密码

    private RegisterPsFragment registerFragment;

    @Override
    public BaseFragment initMainFragment() {
        return buildRegisterFragment();
    }

    public static void launch(Context context, String serialNumber,
                              String password) {
        Intent i = new Intent(context, RegisterPsActivity.class);
        i.putExtra("sn", serialNumber);
        i.putExtra("password", password);
        context.startActivity(i);
    }

    public RegisterPsFragment buildRegisterFragment() {
        Intent i = getIntent();
        serialNumber = i.getStringExtra("sn");
        if (!TextUtils.isEmpty(i.getStringExtra("password")))
            password = i.getStringExtra("password");

        // Kept in a field so onActivityResult can reach the same fragment instance.
        registerFragment = new RegisterPsFragment();

        return registerFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Results with no intent or no extras are dropped.
            if (data != null && data.getExtras() != null) {
                try {
                    registerFragment.refreshMapData(data);
                } catch (Exception e) {

                }
            }
        }
    }

}
