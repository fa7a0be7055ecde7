/*
 * The interface the offline stats service calls to report which of an app's events it has stored,
 * identified by package name and event id. It reports them singly, in bulk as a raw list, or for
 * H5 events. Stub is the app's local binder side.
 */
package com.meizu.statsapp.v3.lib.plugin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.meizu.statsapp.v3.lib.plugin.utils.ReflectBinder;

import java.util.List;

/**
 * Told by the offline stats service which of an app's events it has stored.
 */
public interface IVccOfflineStatsCallback extends IInterface {
    void onRealInsertEvent(String pkgName, long eventId) throws RemoteException;

    void onRealBulkInsertEvents(String pkgName, List eventIds) throws RemoteException;

    void onRealInsertH5Event(String pkgName, long eventId) throws RemoteException;

    /**
     * Implement this in the app and hand it out as a binder; asBinder returns the stub itself.
     */
    abstract class Stub extends ReflectBinder implements IVccOfflineStatsCallback {
        public Stub() {
            super(IVccOfflineStatsCallback.class);
        }

        public static IVccOfflineStatsCallback asInterface(IBinder binder) {
            return ReflectBinder.asInterface(IVccOfflineStatsCallback.class, binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
