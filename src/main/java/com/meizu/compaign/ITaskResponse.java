/*
 * Defines a Binder IPC contract for reporting finished tasks between processes. Stub is the
 * receiving side: its onTransact unpacks each call and invokes the implementor's methods. Proxy is
 * the calling side: it packs the arguments and blocks on transact for the reply. Both sides must
 * use the same codes, descriptor and field order, or calls are rejected or misread. asInterface
 * chooses between a local Stub and a Proxy.
 */
package com.meizu.compaign;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITaskResponse extends IInterface{

    /**
     * Returns whether the remote side accepted the report; reportBundle may be null and travels
     * behind a presence marker.
     */
    boolean finishTask(String taskId, long jobId, long compaignId, Bundle reportBundle) throws RemoteException;

    boolean finishTaskImplicit(String taskId, String action, String uriBean) throws RemoteException;

    abstract class Stub extends Binder implements ITaskResponse {

        /**
         * Every Proxy call writes this as the interface token and Stub checks it with
         * enforceInterface, so both sides must carry this exact string.
         */
        private static final String DESCRIPTOR = "com.meizu.compaign.ITaskResponse";

        /**
         * These codes select the method inside transact; Stub's switch and Proxy's calls must
         * agree, and any new method needs a new unique code.
         */
        static final int TRANSACTION_finishTask = 1;
        static final int TRANSACTION_finishTaskImplicit = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // can return it.
            attachInterface(this, DESCRIPTOR);
        }

        public static ITaskResponse asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Callers in the same process get the Stub itself and call it directly without
            // parceling; a remote binder returns null here and is wrapped in a Proxy.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof ITaskResponse)) {
                return (ITaskResponse) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_finishTask: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    long jobId = data.readLong();
                    long compaignId = data.readLong();
                    // A leading int of 0 means null; any other value means a Bundle follows,
                    // mirroring Proxy's 1/0 marker.
                    Bundle reportBundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    boolean result = finishTask(name, jobId, compaignId, reportBundle);
                    // The no-exception header goes before the result so Proxy's readException
                    // passes, then the boolean is sent as int 1 or 0.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_finishTaskImplicit: {
                    data.enforceInterface(DESCRIPTOR);
                    String taskId = data.readString();
                    String action = data.readString();
                    String uriString = data.readString();
                    boolean result = finishTaskImplicit(taskId, action, uriString);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                // This is the standard Binder query for the interface name, answered with
                // DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements ITaskResponse {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }


            @Override
            public boolean finishTask(String name, long jobId, long compaignId, Bundle reportBundle) throws RemoteException {
                boolean success = true;
                // Both parcels come from a pool and are recycled in finally even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    data.writeLong(jobId);
                    data.writeLong(compaignId);
                    if (reportBundle != null) {
                        data.writeInt(1);
                        reportBundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_finishTask, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, so the result
                    // int is read only after a normal return.
                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return success;
            }

            @Override
            public boolean finishTaskImplicit(String taskId, String action, String uriString) throws RemoteException {
                boolean success = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(taskId);
                    data.writeString(action);
                    data.writeString(uriString);
                    mRemote.transact(TRANSACTION_finishTaskImplicit, data, reply, 0);
                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return success;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
