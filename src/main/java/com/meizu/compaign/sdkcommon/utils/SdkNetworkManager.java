/*
 * Tracks the device's current network as one of the NETWORK_TYPE codes plus the active network's
 * extra info, and tells registered listeners when either one changes. A single instance built from
 * the application context computes this state once, then registers itself for connectivity
 * broadcasts. Each broadcast reruns updateNetwork, and listeners hear only about real changes. The
 * getters return the cached fields, so they reflect the last update rather than querying the
 * system.
 */
package com.meizu.compaign.sdkcommon.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class SdkNetworkManager extends BroadcastReceiver {
    public static final int NETWORK_TYPE_NONE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_2G = 2;
    public static final int NETWORK_TYPE_3G = 3;
    public static final int NETWORK_TYPE_4G = 4;
    public static final int NETWORK_TYPE_UNKNOWN = 100;

    private static volatile SdkNetworkManager sManager = null;

    /**
     * The application context is the one the receiver is registered with; contexts passed on later
     * calls are ignored.
     */
    public static SdkNetworkManager getInstance(Context context) {
        if(sManager == null) {
            synchronized (SdkNetworkManager.class) {
                if(sManager == null) {
                    sManager = new SdkNetworkManager(context.getApplicationContext());
                }
            }
        }
        return sManager;
    }

    /**
     * Receives the new type code, its name from getNetworkName, and the raw mode string, which is
     * null on wifi or with no network.
     */
    public static interface INetworkChangeListener {
        void onChange(int networkType, String networkName, String networkMode);
    }

    /**
     * Mode strings that getShortNetworkMode maps to wap; any other non-null mode maps to net.
     */
    private static String[] wapGroup = {
            "cmwap",
            "3gwap",
            "uniwap",
            "ctwap"
    };

    // mobile subtypes counted as 2G
    private static Integer[] mobile2GGroup = {
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_1xRTT};

    // mobile subtypes counted as 3G
    private static Integer[] mobile3GGroup = {
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPAP
    };

    ConnectivityManager connectivityManager = null;
    /**
     * Starts at NONE, but the constructor overwrites it before registering, so it already holds
     * the real state when getInstance returns.
     */
    private int mNetworkType = NETWORK_TYPE_NONE;
    /**
     * Extra info of the active non-wifi network; null for wifi or when no network is available.
     */
    private String mNetworkMode = null;
    private List<INetworkChangeListener> mListeners = new ArrayList<INetworkChangeListener>();

    private SdkNetworkManager(Context context) {
        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The state is computed before registering so the getters are valid at once; no listener
        // is told about this first state.
        updateNetwork();
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Rebuilds type and mode from the active network and returns whether either differs from
     * before. Wifi is checked first, then the subtype groups in 2G, 3G, 4G order. An available
     * network matching none of them becomes UNKNOWN (100), with its extra info as the mode. For
     * example, a move between two access points on the same 3G subtype changes only the mode, and
     * that still returns true.
     */
    private synchronized boolean updateNetwork() {
        int oldType = mNetworkType;
        String oldMode = mNetworkMode;

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if(isAvailable(info)) {
            if(isWifi(info)) {
                mNetworkMode = null;
                mNetworkType = NETWORK_TYPE_WIFI;
            } else if(isMobile2G(info)) {
                mNetworkMode = info.getExtraInfo();
                mNetworkType = NETWORK_TYPE_2G;
            } else if(isMobile3G(info)) {
                mNetworkMode = info.getExtraInfo();
                mNetworkType = NETWORK_TYPE_3G;
            } else if(isMobile4G(info)) {
                mNetworkMode = info.getExtraInfo();
                mNetworkType = NETWORK_TYPE_4G;
            } else {
                mNetworkMode = info.getExtraInfo();
                mNetworkType = NETWORK_TYPE_UNKNOWN;
            }
        } else {
            mNetworkMode = null;
            mNetworkType = NETWORK_TYPE_NONE;
        }

        return oldType != mNetworkType || !CommonUtils.equals(oldMode, mNetworkMode);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Listeners are called only when updateNetwork reports a change, so a repeated broadcast
        // for the same network notifies no one.
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean change = updateNetwork();
            if(change) {
                for(INetworkChangeListener listener : mListeners) {
                    listener.onChange(mNetworkType, getNetworkName(), mNetworkMode);
                }
            }
        }
    }

    /**
     * Null and duplicate listeners are ignored, so each registered listener gets one call per
     * change.
     */
    public void addListener(INetworkChangeListener listener) {
        if(listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(INetworkChangeListener listener) {
        if(listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    public int getNetworkType() {
        return mNetworkType;
    }

    /**
     * Any code outside the listed cases, such as UNKNOWN (100), maps to unknown.
     */
    public String getNetworkName() {
        String networkName = "";
        switch (mNetworkType) {
            case NETWORK_TYPE_2G:
                networkName = "2g";
                break;
            case NETWORK_TYPE_3G:
                networkName = "3g";
                break;
            case NETWORK_TYPE_4G:
                networkName = "4g";
                break;
            case NETWORK_TYPE_WIFI:
                networkName = "wifi";
                break;
            case NETWORK_TYPE_NONE:
                networkName = "none";
                break;
            default:
                networkName = "unknown";
                break;
        }
        return networkName;
    }

    public String getNetworkMode() {
        return mNetworkMode;
    }

    /**
     * Null whenever no mode is stored, which means wifi or no network. Otherwise the result is wap
     * only if the mode matches an entry of wapGroup, and net for anything else.
     */
    public String getShortNetworkMode() {
        if(mNetworkMode == null) {
            return null;
        }
        if(contains(wapGroup, mNetworkMode)) {
            return "wap";
        } else {
            return "net";
        }
    }

    /**
     * True for wifi, the mobile codes and UNKNOWN, since all of them are above NONE (0).
     */
    public boolean isNetworkAvailable() {
        return mNetworkType > NETWORK_TYPE_NONE;
    }

    /**
     * Relies on the order of the codes: 2G (2), 3G (3), 4G (4) and UNKNOWN (100) are all above
     * WIFI (1), so an unrecognised network also counts as mobile.
     */
    public boolean isMobileNetwork() {
        return mNetworkType > NETWORK_TYPE_WIFI;
    }

    public boolean isWlanNetwork() {
        return mNetworkType == NETWORK_TYPE_WIFI;
    }

    /**
     * Matches by identity or by equal hash codes, and e and every element must be non-null or
     * hashCode throws. For the Integer subtype arrays the hash code is the int value, so a match
     * means the same subtype.
     */
    public static <E> boolean contains(E[] ary, E e) {
        for(E a : ary) {
            if(a == e || a.hashCode() == e.hashCode()) {
                return true;
            }
        }
        return false;
    }

    /////////////////////////////private methods ///////////////////////
    private boolean isAvailable(NetworkInfo info) {
        return info != null && info.isAvailable();
    }

    /**
     * Checked before the mobile tests in updateNetwork, because those tests look only at the
     * subtype and never at the network type.
     */
    private boolean isWifi(NetworkInfo info) {
        return info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private boolean isMobile2G(NetworkInfo info) {
        return contains(mobile2GGroup, info.getSubtype());
    }

    private boolean isMobile3G(NetworkInfo info) {
        return contains(mobile3GGroup, info.getSubtype());
    }

    private boolean isMobile4G(NetworkInfo info) {
        // 13 is TelephonyManager.NETWORK_TYPE_LTE
        return info.getSubtype() == 13;
    }


}
