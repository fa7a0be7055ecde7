/*
 * Turns Android connectivity broadcasts into NetworkModule.Event values for EventCore subscribers.
 * Loading registers a receiver on the application context, and unloading unregisters it. Each
 * broadcast reads the current state through Network.info and maps it to a Type. The event is
 * emitted 200 ms later, and only when it differs from the last one. The last event is kept as the
 * sticky event, so newly registered subscribers get the current state at once.
 */
package com.meizu.flyme.internet.async.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.meizu.flyme.internet.log.Logger;
import com.meizu.flyme.internet.util.Network;

public class NetworkModule extends Module {

    /**
     * value() carries a fixed code per type that does not follow declaration order, so reordering
     * the constants leaves the codes unchanged.
     */
    public enum Type {
        NULL(-1),
        WIFI(4),
        BLUETOOTH(7),
        MOBILE_2G(1),
        MOBILE_3G(2),
        MOBILE_4G(3),
        MOBILE_XG(8),
        ETHERNET(9),
        OTHER(0);

        Type(int value) {
            mValue = value;
        }

        private int mValue;

        public int value() {
            return mValue;
        }
    }

    /**
     * equals and hashCode compare key, isConnected and type, which lets onReceive drop broadcasts
     * that change none of them.
     */
    public static class Event {
        public String key;
        public boolean isConnected;
        public Type type = Type.NULL;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Event event = (Event) o;

            if (isConnected != event.isConnected) return false;
            if (key != null ? !key.equals(event.key) : event.key != null) return false;
            return type == event.type;

        }

        @Override
        public int hashCode() {
            int result = key != null ? key.hashCode() : 0;
            result = 31 * result + (isConnected ? 1 : 0);
            result = 31 * result + (type != null ? type.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "NetworkModule.Event{" +
                    "key='" + key + '\'' +
                    ", isConnected=" + isConnected +
                    ", type=" + type +
                    '}';
        }
    }

    private Context context;

    public NetworkModule(Context context) {
        this.context = context.getApplicationContext();
    }

    private NetworkReceiver receiver;
    /**
     * Written by the receiver and returned by stickyEvent; it is null until the first broadcast
     * arrives, and until then new subscribers get no sticky event.
     */
    private Event lastEvent;

    @Override
    protected Class<?> type() {
        return Event.class;
    }

    @Override
    protected Object stickyEvent() {
        return lastEvent;
    }

    @Override
    protected void onLoad() {
        Logger.i("NetworkModule", "onLoad");

        receiver = new NetworkReceiver();

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("android.intent.action.ANY_DATA_STATE");
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onUnload() {
        Logger.i("NetworkModule", "onUnload");

        // Must follow a matching onLoad, since unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered.
        context.unregisterReceiver(receiver);
    }

    class NetworkReceiver extends BroadcastReceiver {

        /**
         * Example: TYPE_MOBILE with NETWORK_TYPE_LTE gives MOBILE_4G, and an unlisted mobile
         * subtype gives MOBILE_XG; any network type other than Wi-Fi, Ethernet, Bluetooth or
         * mobile falls through to OTHER.
         */
        private Type toType(Network.Info info) {
            switch (info.type) {
                case ConnectivityManager.TYPE_WIFI:
                    return Type.WIFI;
                case ConnectivityManager.TYPE_ETHERNET:
                    return Type.ETHERNET;
                case ConnectivityManager.TYPE_BLUETOOTH:
                    return Type.BLUETOOTH;
                case ConnectivityManager.TYPE_MOBILE:
                    switch (info.subType) {
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return Type.MOBILE_2G;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return Type.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return Type.MOBILE_4G;
                        default:
                            return Type.MOBILE_XG;
                    }
            }

            return Type.OTHER;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("NetworkModule", "on receive network changed");

            Network.Info in = Network.info(context);

            Event out = new Event();
            // When Network.info returns null the event keeps its defaults: not connected, null
            // key, type NULL.
            if (in != null) {
                out.isConnected = in.isConnected;
                out.key = in.key;
                out.type = toType(in);
            }

            // equals returns false for a null lastEvent, so the first broadcast is always emitted;
            // the event then waits 200 ms on the event schedule before subscribers see it.
            if (!out.equals(lastEvent)) {
                lastEvent = out;

                emitDelayed(lastEvent, 200L);
            }
        }
    }
}
