/*
 * Turns system broadcasts into named change events for listeners. The first getInstance call
 * builds the one receiver and registers it on the application context for connectivity changes and
 * power connection. onReceive then picks a change name for each broadcast and passes it to every
 * listener.
 */
package com.meizu.statsapp.v3.lib.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.meizu.statsapp.v3.lib.plugin.utils.NetInfoUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the network comes back ("CHANGE_NAME_NETWORKCONNECT") or the power is
 * plugged in ("CHANGE_NAME_POWER").
 */
public class EnvironmentReceiver extends BroadcastReceiver {
    private static EnvironmentReceiver instance;
    /**
     * Copy-on-write, so a listener added while onReceive iterates does not disturb the loop,
     * because iteration runs over a snapshot.
     */
    private final List<IEnvListener> listeners = new CopyOnWriteArrayList<>();

    public interface IEnvListener {
        void environmentChanged(String changeName);
    }

    public static synchronized EnvironmentReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new EnvironmentReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            context.getApplicationContext().registerReceiver(instance, filter);
        }
        return instance;
    }

    public void addEnvListener(IEnvListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String change = null;
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            change = "CHANGE_NAME_POWER";
        } else if (NetInfoUtils.isOnline(context)) {
            change = "CHANGE_NAME_NETWORKCONNECT";
        }
        if (change != null) {
            for (IEnvListener listener : listeners) listener.environmentChanged(change);
        }
    }
}
