// Stand-in for com.isolarcloud.wifisetlib (iSolarCloud Wi-Fi setup module) (not served): only the members the older version calls.
package com.isolarcloud.wifisetlib;

import java.io.Serializable;

/** What the Wi-Fi setup needs from the app: the server the device is to report to. */
public class WifiSetConfig implements Serializable {
    private final String serverUrl;

    public WifiSetConfig(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
