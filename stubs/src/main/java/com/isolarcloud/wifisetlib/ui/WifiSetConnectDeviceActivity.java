// Stand-in for com.isolarcloud.wifisetlib (iSolarCloud Wi-Fi setup module) (not served): only the members the older version calls.
package com.isolarcloud.wifisetlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.isolarcloud.wifisetlib.WifiSetConfig;

/** First step of the device Wi-Fi setup: join the device's Wi-Fi in the system settings. */
public class WifiSetConnectDeviceActivity extends Activity {
    private static final String EXTRA_CONFIG = "wifi_set_config";

    public static void start(Activity activity, WifiSetConfig config) {
        activity.startActivity(new Intent(activity, WifiSetConnectDeviceActivity.class).putExtra(EXTRA_CONFIG, config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WifiSetConfig config = (WifiSetConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(this);
        hint.setText("Connect the phone to the device's Wi-Fi, then come back."
                + (config != null && config.getServerUrl() != null ? "\nServer: " + config.getServerUrl() : ""));
        Button wifi = new Button(this);
        wifi.setText("Wi-Fi settings");
        wifi.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        root.addView(hint);
        root.addView(wifi);
        setContentView(root);
    }
}
