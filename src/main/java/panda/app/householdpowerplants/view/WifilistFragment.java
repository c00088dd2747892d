/*
 * Shows the networks from the phone's last Wi-Fi scan as a single-choice list, keeps the tapped
 * name and, on Next, starts WifiSettingLastActivity with that name and the typed password as
 * extras, then finishes its activity. onCreateView wires the views and fills the list through
 * loadNetworks. onItemClick is the only place that sets the chosen name and enables Next, so Next
 * does nothing before a row is tapped.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import panda.android.lib.base.ui.fragment.BaseFragment;

/**
 * Middle step of the Wi-Fi setup: lists the Wi-Fi networks the phone sees, the user picks the home router's
 * and types its password; Next hands both ("ssid", "password") to the last step.
 */
public class WifilistFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * The adapter is built on this very list, so loadNetworks refills it and only has to notify
     * the adapter. Row positions in onItemClick index into it.
     */
    private final List<String> ssids = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText mEtPassword;
    private View mBtnNext;
    /**
     * Null until a row is tapped; onClick sends nothing while it is null.
     */
    private String ssid;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifilist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ListView list = (ListView) view.findViewById(R.id.list);
        // The adapter must exist before loadNetworks runs below, since that method ends by
        // notifying it.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, ssids);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        mEtPassword = (EditText) view.findViewById(R.id.et_password);
        mBtnNext = view.findViewById(R.id.tv_next);
        // Stays disabled until onItemClick picks a network.
        mBtnNext.setEnabled(false);
        mBtnNext.setOnClickListener(this);
        view.findViewById(R.id.btn_goback).setOnClickListener(this);
        loadNetworks();
        return view;
    }

    /** The networks of the last scan, each name once, strongest first as the system lists them. */
    private void loadNetworks() {
        WifiManager wifi = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ssids.clear();
        // A null manager or a null scan list leaves the list empty instead of failing.
        List<ScanResult> results = wifi == null ? null : wifi.getScanResults();
        if (results != null) {
            for (ScanResult r : results) {
                // Results with an empty name are skipped, and a name seen in several results keeps
                // its first position; e.g. results A, "", B, A give the rows A, B.
                if (!TextUtils.isEmpty(r.SSID) && !ssids.contains(r.SSID)) ssids.add(r.SSID);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ssid = ssids.get(position);
        mBtnNext.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_goback) {
            exit();
        } else if (v.getId() == R.id.tv_next && ssid != null) {
            startActivity(new Intent(getActivity(), WifiSettingLastActivity.class)
                    .putExtra("ssid", ssid).putExtra("password", mEtPassword.getText().toString()));
            // Finishing here keeps this step off the back stack once the last step opens. The
            // password goes as typed and may be empty.
            getActivity().finish();
        }
    }
}
