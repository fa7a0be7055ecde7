/*
 * Tracks the device's current connection type and announces changes. updateNetworkInfo reads the
 * active NetworkInfo from ConnectivityManager and maps it to a NetworkType. When the type changes,
 * or on a forced update, it stores the type, posts a sticky NetworkEvent on the default EventBus
 * and calls each registered listener. The constructor runs a forced update, and between
 * startListening and stopListening every connectivity broadcast triggers a non-forced one. It also
 * keeps a user preference for whether to warn about mobile data.
 */
package com.meizu.media.ebook.common.base.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkManager {
    /**
     * Preference key whose value defaults to true when it has never been set.
     */
    public static final String PREF_TIP_MOBILE_NETWORK = "NetworkManager.PrefTipMobileNetwork";

    /**
     * UNKNOWN holds only until an update yields a definite type, which can be later than
     * construction if the network was still connecting then.
     */
    public enum NetworkType {
        UNKNOWN, NONE, MOBILE, WIFI, OTHERS
    }

    public interface NetworkChangedListener {
        void onNetworkChanged(NetworkType newType);
    }

    /**
     * Being a set, it keeps a listener added twice only once, and it calls listeners in no fixed
     * order.
     */
    private Set<NetworkChangedListener> listeners = new HashSet<>();
    private NetworkType networkType = NetworkType.UNKNOWN;

    private ConnectivityReceiver receiver = new ConnectivityReceiver();
    private Context context;

    @Inject
    public NetworkManager(Context context) {
        this.context = context;
        updateNetworkInfo();
    }

    public void addListener(NetworkChangedListener listener) {
        listeners.add(listener);
    }

    public void removeListner(NetworkChangedListener listener) {
        listeners.remove(listener);
    }

    public boolean isTipMobileNetwork() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_TIP_MOBILE_NETWORK, true);
    }

    public void setTipMobileNetwork(boolean tip) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_TIP_MOBILE_NETWORK, tip).apply();
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public boolean isActiveNetworkMetered() {
        return ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).isActiveNetworkMetered();
    }

    /**
     * Each call must be matched by one stopListening, because Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    public void startListening() {
        LogUtils.d("registerReceiver ConnectivityReceiver");
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }

    public void stopListening() {
        context.unregisterReceiver(receiver);
    }

    public void updateNetworkInfo() {
        updateNetworkInfo(true);
    }

    public void updateNetworkInfo(boolean forceUpdate) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
        NetworkType newNetworkType;

        // No active network, or one that is neither connected nor connecting, maps to NONE. A
        // connected, available network maps by its type, and one that is still connecting maps to
        // null, meaning undecided.
        if (activeInfo == null) {
            newNetworkType = NetworkType.NONE;
        } else if (activeInfo.isConnected() && activeInfo.isAvailable()) {
            int type = activeInfo.getType();
            if (isWifiType(type)) {
                newNetworkType = NetworkType.WIFI;
            } else if (isMobileType(type)) {
                newNetworkType = NetworkType.MOBILE;
            } else {
                newNetworkType = NetworkType.OTHERS;
            }
        } else if (!activeInfo.isConnectedOrConnecting()) {
            newNetworkType = NetworkType.NONE;
        } else {
            newNetworkType = null;
        }
        
        // An undecided state is always skipped, even on a forced update. An unchanged type is
        // skipped unless forced, so a broadcast reporting WIFI while already on WIFI only logs.
        if ((newNetworkType == networkType && !forceUpdate) || 
                (newNetworkType == null)) {
            LogUtils.d("updateNetworkInfo update failed activeNetworkInfo: " + activeInfo + " old networkType: " + networkType
                    + " new networkType: " + newNetworkType);
        } else {
            LogUtils.d("updateNetworkInfo updated activeNetworkInfo: " + activeInfo + " old networkType: " + networkType
                    + " new networkType: " + newNetworkType);
            networkType = newNetworkType;
            // The event is sticky, so later subscribers still get the last state, and it carries
            // whether the update was forced.
            EventBus.getDefault().postSticky(new NetworkEvent(networkType, forceUpdate));

            // Listeners run on the thread that called updateNetworkInfo, which for broadcasts is
            // the main thread.
            for (NetworkChangedListener listener : listeners) {
                listener.onNetworkChanged(networkType);
            }
        }
    }

    /**
     * The listed TYPE_MOBILE variants count as mobile. Other non-WiFi types, such as ethernet,
     * become OTHERS.
     */
    private static boolean isMobileType(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                return true;
            default:
                return false;
        }
    }

    private static boolean isWifiType(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return true;
            default:
                return false;
        }
    }

    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes false so that repeated broadcasts for an unchanged type don't notify anyone
            // again.
            updateNetworkInfo(false);
        }
    }

}
