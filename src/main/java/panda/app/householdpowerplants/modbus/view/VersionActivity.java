/*
 * Hosts a single fragment that builds its view in code: a heading and one text block.
 * onActivityCreated shows the app version at once, opens the progress dialog and asks the inverter
 * for its version registers. successCallBack rebuilds the text with the main, auxiliary and Wi-Fi
 * versions when the 2580/91 reply comes, then closes the dialog. failCallBack shows a failure
 * message.
 */
package panda.app.householdpowerplants.modbus.view;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import java.util.Map;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.modbus.fragments.BaseOperationFragment;
import panda.app.householdpowerplants.modbus.protocol.RunInfoCommands;

/** Versions: the app's and those the inverter reports (main board, auxiliary board, Wi-Fi module). */
public class VersionActivity extends BaseActivity {

    @Override
    public BaseFragment initMainFragment() {
        return new VersionFragment();
    }

    public static class VersionFragment extends BaseOperationFragment {
        private TextView title;
        private TextView versions;

        @Override
        public int getLayoutId() {
            // No layout resource is used; onCreateView builds the views itself.
            return 0;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            // 16 dp is converted to pixels; at density 2.0 this gives 32 px.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            title = new TextView(getContext());
            title.setTextSize(18);
            // Entry 3 of the titlesMy array is used as the heading.
            title.setText(getResources().getStringArray(R.array.titlesMy)[3]);
            versions = new TextView(getContext());
            versions.setPadding(0, pad, 0, 0);
            root.addView(title);
            root.addView(versions);
            return root;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The app line appears before, and without, any reply from the inverter.
            versions.setText("App: " + appVersion());
            // The dialog is opened before the request and closed in successCallBack.
            showPD();
            RunInfoCommands.requestVersion(socket_handler);
        }

        private String appVersion() {
            try {
                return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package is not found, an empty version is shown after "App: ".
                return "";
            }
        }

        @Override
        public void successCallBack(int address, int length, byte[] result) {
            // Only the version block (address 2580, 91 registers) changes the text; any other
            // successful reply just closes the dialog.
            if (address == 2580 && length == 91) {
                Map<String, String> map = RunInfoCommands.parseVersion(result);
                // The whole text is rebuilt, including the app line. A key missing from the map is
                // appended as "null" by string concatenation.
                versions.setText("App: " + appVersion()
                        + "\n" + getString(R.string.modbus4) + map.get("mainversion")
                        + "\n" + getString(R.string.modbus5) + map.get("auxiliaryversion")
                        + "\n" + getString(R.string.modbus6) + map.get("wifiversion"));
            }
            canclePD();
        }

        @Override
        public void failCallBack(int address, int length) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_FAIL_ACQUIRE_DATA));
        }
    }
}
