package com.meizu.flyme.internet.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The active network, as ConnectivityManager reports it.
 */
public class Network {

    public static class Info {
        /** ConnectivityManager.TYPE_* */
        public int type;
        /** TelephonyManager.NETWORK_TYPE_* for mobile networks */
        public int subType;
        public boolean isConnected;
        /** Tells networks of one type apart: the Wi-Fi SSID, else the extra info (APN). */
        public String key;
    }

    /** @return the active network, or null when there is none */
    public static Info info(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        if (ni == null) {
            return null;
        }
        Info info = new Info();
        info.type = ni.getType();
        info.subType = ni.getSubtype();
        info.isConnected = ni.isConnected();
        info.key = ni.getExtraInfo();
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = wm == null ? null : wm.getConnectionInfo();
            if (wi != null) {
                info.key = wi.getSSID();
            }
        }
        return info;
    }
}
