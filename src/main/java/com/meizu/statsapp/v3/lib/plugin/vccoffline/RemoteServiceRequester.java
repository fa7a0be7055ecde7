/*
 * Connects the app to an offline stats service in another package and forwards emitter calls to
 * it. The single instance from getInstance looks up services for ACTION when it is constructed and
 * binds the first one that isTrusted accepts. Once connected, it keeps the ReflectBinder proxy in
 * remote. Each emitter method goes through call, which gives false when there is no connection or
 * the remote call fails, so callers can fall back. An optional connection callback hears of
 * connects and disconnects.
 */
package com.meizu.statsapp.v3.lib.plugin.vccoffline;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsCallback;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.utils.ReflectBinder;
import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;

import java.util.List;

/**
 * The app's side of the device's offline stats service (the one that runs a
 * {@link RemoteEmitterWorker}): binds the first system package (or one signed as the app) that
 * serves {@link #ACTION} and forwards the emitter's calls. Without the service every call reports
 * false / null, and the app keeps its events in its own store.
 */
public class RemoteServiceRequester {
    public static final String ACTION = "com.meizu.statsapp.v3.lib.plugin.vccoffline.VccOfflineStatsService";
    private static final String TAG = "RemoteServiceRequester";
    private static RemoteServiceRequester instance;

    /**
     * Written by the connection callbacks and read by the call methods, which may run on other
     * threads; volatile makes each read see the latest value. It is null before connecting and
     * after a disconnect.
     */
    private volatile IVccOfflineStatsService remote;
    /**
     * Read only when the connection changes; if a connect happens before setRemoteConnCallback,
     * that connect is not reported.
     */
    private volatile IRemoteConnCallback connCallback;

    /** The offline stats service's binder interface. */
    public interface IVccOfflineStatsService extends IInterface {
        void add(String packageName, long eventId, TrackerPayload payload) throws RemoteException;

        void addRealtime(String packageName, long eventId, TrackerPayload payload) throws RemoteException;

        void bulkAdd(String packageName, List eventIds, List payloads) throws RemoteException;

        void flush(String packageName) throws RemoteException;

        void updateConfig(String packageName, EmitterConfig config) throws RemoteException;

        String getUmid(String packageName) throws RemoteException;

        void setCallback(String packageName, IVccOfflineStatsCallback callback) throws RemoteException;

        void updateEventSource(String eventSource, String eventSourceVersion) throws RemoteException;
    }

    public interface IRemoteConnCallback {
        void onServiceConnected();

        void onServiceDisconnected();
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the service binder in a transacting proxy, or uses the local object if the
            // service runs in this process.
            remote = ReflectBinder.asInterface(IVccOfflineStatsService.class, service);
            if (connCallback != null) connCallback.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remote = null;
            if (connCallback != null) connCallback.onServiceDisconnected();
        }
    };

    private RemoteServiceRequester(Context context) {
        // Resolves every service that handles ACTION and takes them in the package manager's
        // order; a null or empty result leaves the instance unbound.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(ACTION), 0);
        ResolveInfo chosen = null;
        if (services != null) {
            for (ResolveInfo info : services) {
                if (isTrusted(context, info)) {
                    chosen = info;
                    break;
                }
            }
        }
        // Without an accepted service the constructor returns before binding, so remote stays null
        // and every call reports false.
        if (chosen == null) {
            Logger.w(TAG, "no offline stats service");
            return;
        }
        // The explicit package and class name target exactly the chosen service; BIND_AUTO_CREATE
        // starts it if it is not already running.
        Intent intent = new Intent(ACTION).setClassName(chosen.serviceInfo.packageName, chosen.serviceInfo.name);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private static boolean isTrusted(Context context, ResolveInfo info) {
        if (info == null || info.serviceInfo == null || info.serviceInfo.applicationInfo == null) return false;
        // A system package is accepted without further checks.
        if ((info.serviceInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) return true;
        // Otherwise the service's package must carry the same signature as this app.
        return context.getPackageManager().checkSignatures(context.getPackageName(),
                info.serviceInfo.packageName) == PackageManager.SIGNATURE_MATCH;
    }

    public static synchronized RemoteServiceRequester getInstance(Context context) {
        // The application context is used, so the binding is not tied to the lifetime of an
        // activity.
        if (instance == null) instance = new RemoteServiceRequester(context.getApplicationContext());
        return instance;
    }

    public void setRemoteConnCallback(IRemoteConnCallback callback) {
        connCallback = callback;
    }

    private interface Call {
        void run(IVccOfflineStatsService service) throws RemoteException;
    }

    /** @return true when the service took the call */
    private boolean call(String what, Call call) {
        // Read once into a local, so a disconnect between the null check and the call cannot cause
        // a NullPointerException here.
        IVccOfflineStatsService service = remote;
        if (service == null) {
            Logger.d(TAG, what + ": service not connected");
            return false;
        }
        try {
            call.run(service);
            return true;
        } catch (RemoteException | RuntimeException e) {
            Logger.w(TAG, what + ": " + e);
            return false;
        }
    }

    public boolean emitterUpdateConfig(final String packageName, final EmitterConfig config) {
        return call("updateConfig", s -> s.updateConfig(packageName, config));
    }

    public boolean emitterAddEvent(final String packageName, final long eventId, final TrackerPayload payload) {
        return call("add", s -> s.add(packageName, eventId, payload));
    }

    public boolean emitterAddEventRealtime(final String packageName, final long eventId, final TrackerPayload payload) {
        return call("addRealtime", s -> s.addRealtime(packageName, eventId, payload));
    }

    public boolean emitterBulkAddEvents(final String packageName, final List<Long> eventIds, final List<TrackerPayload> payloads) {
        return call("bulkAdd", s -> s.bulkAdd(packageName, eventIds, payloads));
    }

    public boolean emitterFlush(final String packageName) {
        return call("flush", s -> s.flush(packageName));
    }

    public boolean emitterUpdateEventSource(final String eventSource, final String eventSourceVersion) {
        return call("updateEventSource", s -> s.updateEventSource(eventSource, eventSourceVersion));
    }

    public boolean setCallback(final String packageName, final IVccOfflineStatsCallback callback) {
        return call("setCallback", s -> s.setCallback(packageName, callback));
    }

    /** @return the device's UMID from the service, or null without it */
    public String emitterGetUmid(String packageName) {
        // Same single read of remote as in call; this method returns a value, so both a missing
        // connection and a failure map to null.
        IVccOfflineStatsService service = remote;
        try {
            return service == null ? null : service.getUmid(packageName);
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }
}
