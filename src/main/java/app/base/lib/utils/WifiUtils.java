package app.base.lib.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.base.util.AppContextHolder;

public class WifiUtils {

    /**
     * The SSID of the connected Wi-Fi without its quotes, or "" when there is none.
     */
    public static String getWifiName() {
        WifiManager manager = (WifiManager) AppContextHolder.get().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }
}
