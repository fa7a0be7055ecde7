/*
 * Declares the calls that another process of the app makes on the stats SDK through a binder. The
 * service's stub forwards each call to the method of the same name on UsageStatsProxy3, so the two
 * lists match one for one. The maps are raw here, and the stub passes them on unchecked as string
 * maps. Every call may throw RemoteException.
 */
package com.meizu.statsapp.v3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.meizu.statsapp.v3.lib.plugin.utils.ReflectBinder;

import java.util.Map;

/**
 * The stats SDK as {@link USPMultiProcessService} serves it to the app's other processes.
 */
public interface ISDKInstanceInterfaces extends IInterface {
    void onEvent(String eventId, String label, Map attributes) throws RemoteException;

    void onEventRealtime(String eventId, String label, Map attributes) throws RemoteException;

    void onEventNeartime(String eventId, String label, Map attributes) throws RemoteException;

    void onEventLib(String eventId, String label, Map attributes, String libName) throws RemoteException;

    void onEventRealtimeLib(String eventId, String label, Map attributes, String libName) throws RemoteException;

    void onLog(String logId, Map attributes) throws RemoteException;

    void onLogRealtime(String logId, Map attributes) throws RemoteException;

    void onBackgroundUse(long startTime, long endTime, long duration) throws RemoteException;

    void onPageStart(String pageName) throws RemoteException;

    void onPageStop(String pageName) throws RemoteException;

    void setSource(String source) throws RemoteException;

    String getSource() throws RemoteException;

    void setAttributes(Map attributes) throws RemoteException;

    String getSessionId() throws RemoteException;

    String getUMID() throws RemoteException;

    String getFlymeUID() throws RemoteException;

    String getSdkVersion() throws RemoteException;

    void onForeground() throws RemoteException;

    void onBackground() throws RemoteException;

    /**
     * Subclass this to serve the calls; the constructor hands ReflectBinder this interface's
     * class.
     */
    abstract class Stub extends ReflectBinder implements ISDKInstanceInterfaces {
        public Stub() {
            super(ISDKInstanceInterfaces.class);
        }

        /**
         * Client side: wraps a received binder as this interface through ReflectBinder, keyed by
         * this interface's class.
         */
        public static ISDKInstanceInterfaces asInterface(IBinder binder) {
            return ReflectBinder.asInterface(ISDKInstanceInterfaces.class, binder);
        }

        /**
         * The stub is itself the binder, so onBind can hand out the stub directly.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
