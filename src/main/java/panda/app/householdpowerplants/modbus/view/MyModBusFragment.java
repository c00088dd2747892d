/*
 * Device page shown as the third tab of the Modbus main screen. It builds its list from two paired
 * string arrays of icon names and titles. Whenever it becomes visible or hidden it refreshes the
 * model and serial number and posts a StopEvent with 1012 or 1011. List taps are routed by
 * position to Wi-Fi settings, the protocol page, the FAQ page or the version screen. exit
 * confirms, logs the session out and opens LoginActivity with the previous account name as an
 * extra.
 */
package panda.app.householdpowerplants.modbus.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.UserInfoModel;
import panda.app.householdpowerplants.control.StopEvent;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.DialogUtil;
import panda.app.householdpowerplants.utils.PreferenceUtil;
import panda.app.householdpowerplants.view.LoginActivity;
import panda.app.householdpowerplants.view.WifiSettingActivity;

public class MyModBusFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("tv_model_my")
    TextView tv_model_my;
    @Bind("tv_sn_my")
    TextView tv_sn_my;
    @Bind("list")
    ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_mod_bus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.device);
        initData();
        return view;
    }

    private void initData() {

        // Icons and titles are paired by index, and the count comes from titles, so iconMy needs
        // at least as many entries.
        String[] icons = getResources().getStringArray(R.array.iconMy);
        String[] titles = getResources().getStringArray(R.array.titlesMy);
        int length = titles.length;
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < length; i++) {
            // Resolves each icon name to a drawable id at runtime; a name with no matching
            // drawable yields 0.
            int icon = getResources().getIdentifier(
                    icons[i], "drawable", getContext().getPackageName());
            Map<String, Object> map = new HashMap<>();
            map.put("imgIcon", icon);
            map.put("titles", titles[i]);
            data.add(map);
        }

        // Each row maps "imgIcon" to img_icon and "titles" to tv_title; SimpleAdapter sets the
        // integer value as the image resource.
        SimpleAdapter adapter = new SimpleAdapter(getContext(), data, R.layout
                .fragment_my_mod_bus_item, new String[]{"imgIcon", "titles"}, new
                int[]{R.id.img_icon, R.id.tv_title});
        listView.setAdapter(adapter);
        // onItemClick positions follow the order of the titlesMy array.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager calls this as the page becomes current or stops being current, and an event is
        // posted in both cases.
        super.setUserVisibleHint(isVisibleToUser);
        StopEvent event = new StopEvent();

        if(getUserVisibleHint()) {
            // modbus_name is written by LoginModBusFragment after the device type check, and falls
            // back to empty text.
            tv_model_my.setText(getString(R.string.I18N_COMMON_MODEL) + ": " + PreferenceUtil.get("modbus_name", ""));
            // The serial number is read from SessionManager each time the page shows, so it
            // reflects the current session.
            tv_sn_my.setText(getString(R.string.I18N_COMMON_S_N) + ": " + SessionManager.deviceSn);
            event.setWHAT(1012);
        }else{
            event.setWHAT(1011);
        }
        EventBus.getDefault().post(event);

    }

    @Override
    @OnClick("btn_exit")
    public void exit() {

        DialogUtil.showConfirmDialog(getContext(), getString(R.string.logout_tip), new
                DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog) {
                dialog.dismiss();
                // read before logout clears it; null when only the inverter was logged in to
                UserInfoModel user = SessionManager.getCurrentUser();
                // The session is cleared only after the user has been read, so the account name
                // survives into the intent.
                SessionManager.logout();
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("intent_account", user == null ? null : user.getUser_account());
                IntentUtil.startActivity(getContext(), intent);
                // Finishing the host activity means Back from the login screen does not return
                // here.
                getActivity().finish();

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Position 0 opens Wi-Fi settings.
                IntentUtil.gotoActivity(getActivity(), WifiSettingActivity.class);
                break;
            case 1:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.mine_protocol));
                // Chinese locales get zh.html and all others get en.html.
                if(DeviceUtils.isZh(getContext())) {
                    bundle.putString("url", "file:///android_asset/protocol/zh.html");
                }else{
                    bundle.putString("url", "file:///android_asset/protocol/en.html");
                }
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent(getActivity(), WebActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", getString(R.string.I18N_COMMON_MINE_FAQ));
                int modType = PreferenceUtil.get("modbus_type",1);
                // Photovoltaic devices (type 1) get a language-specific FAQ; any other type gets
                // faq.html regardless of language.
                if (1 == modType) {
                    if(DeviceUtils.isZh(getContext())) {
                        bundle2.putString("url", "file:///android_asset/FAQ/photovoltaic_zh.html");
                    }else{
                        bundle2.putString("url", "file:///android_asset/FAQ/photovoltaic_en.html");
                    }
                }else{
                    bundle2.putString("url", "file:///android_asset/FAQ/faq.html");
                }
                intent2.putExtras(bundle2);
                getActivity().startActivity(intent2);
                break;
            case 3:
                // Position 3 opens the version screen; later positions fall through without
                // action.
                IntentUtil.gotoActivity(getActivity(), VersionActivity.class);
                break;
        }

    }
}
