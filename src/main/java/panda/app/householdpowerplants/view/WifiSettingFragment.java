/*
 * Runs one step of the Wi-Fi setup screen. It shows three hint lines with an orange middle part
 * and lets the user open the system Wi-Fi settings. It checks that Wi-Fi is on and the phone is
 * connected to SgWifi before enabling the next button, which opens WifilistActivity. It also
 * registers the inherited socket handler with RunInfoCommands and derives versionCode from a
 * matching response.
 */
package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.modbus.command.RunInfoCommands;
import panda.app.householdpowerplants.modbus.fragments.BaseOperationFragment;
import panda.app.householdpowerplants.utils.NetworkUtil;

public class WifiSettingFragment extends BaseOperationFragment {
    @OnClick("btn_goback")
    @Override
    public void exit() {
        super.exit();
    }

    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("tv_next")
    TextView mBtnNext;
    @Bind("tv1")
    TextView tv1;
    @Bind("tv2")
    TextView tv2;
    @Bind("tv3")
    TextView tv3;
    /**
     * Holds 1 or 2 as set by successCallBack, and stays 2 until a matching response is parsed.
     */
    private int versionCode = 2;
    public WifiSettingFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifisetting;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RunInfoCommands.registerSocketHandler(socket_handler);
        // Each hint is built from three string resources so that the middle one can be wrapped in
        // a font tag, which Html.fromHtml renders in orange.
        String text1 = getString(R.string.text3_1_hint)
                + "<font color='#f47920'>" + getString(R.string.text3_2_hint) + "</font>"
                + getString(R.string.text3_3_hint);
        tv1.setText(Html.fromHtml(text1));
        String text2 = getString(R.string.text4_1_hint) + " <font color='#f47920'>"
                + getString(R.string.text4_2_hint) + "</font>" + getString(R.string.text4_3_hint);
        tv2.setText(Html.fromHtml(text2));
        String text3 = getString(R.string.text5_hint) + "<font color='#f47920'>"
                + getString(R.string.text6_hint) + "</font>";
        tv3.setText(Html.fromHtml(text3));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_PHONE_DEVICE_WIFI);
        // The next button starts disabled; only a successful register check turns it on.
        mBtnNext.setEnabled(false);
        return view;
    }

    @OnClick("btn_testwifi")
    public void register(){
        // Wi-Fi must be enabled before the SgWifi connection is checked. Each failed check only
        // shows a message and leaves the next button as it was.
        if (!NetworkUtil.isWifiEnabled()){
            DevUtil.showInfo(getContext(),getString(R.string.I18N_COMMON_PLEASE_OPEN_WIFI));
        } else {
            if(NetworkUtil.isConnectedToSgWifi()){
                mBtnNext.setEnabled(true);
                 DevUtil.showInfo(getContext(),getString(R.string.I18N_COMMON_WIFI_SUCC));
            } else {
                DevUtil.showInfo(getContext(),getString(R.string.I18N_COMMON_PLEASE_CONNECT_SGWIFI));
            }
        }
    }

    @OnClick("tv_next")
    public void toNext(){
            IntentUtil.gotoActivity(getActivity(), WifilistActivity.class);
    }

    @OnClick("tv3")
    public void toWifiSetting() {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    @Override
    public void successCallBack(int cmd, int respCmdId, byte[] data) {
        // Only a response with both of these ids is parsed; any other response is ignored.
        if (cmd == 2580 && respCmdId == 91){
            String wifiVersion = RunInfoCommands.parseBytes(data).get("wifiversion");
            // The two digits after 'V' are the Wi-Fi module version number
            String version = wifiVersion.substring(wifiVersion.indexOf("V")+1,wifiVersion.indexOf("V")+3);
            // For a value such as "AV25", the two characters after V give "25", so versionCode
            // becomes 2, while "AV22" would give 1. If there is no V, indexOf returns -1 and the
            // first two characters are read instead. Non-digit characters make parseInt throw.
            int vCode = Integer.parseInt(version);
            versionCode = vCode>=23?2:1;
        }
    }

    @Override
    public void failCallBack(int cmd, int respCmdId) {
    }

}
