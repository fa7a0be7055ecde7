// Stand-in for Flyme SystemUI's ISmartTouchService AIDL interface (the floating SmartTouch button):
// the binder plumbing for its one call, forceHideSmartTouch.
package com.flyme.systemui.smarttouch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISmartTouchService extends IInterface {
    void forceHideSmartTouch(boolean hide) throws RemoteException;

    abstract class Stub extends Binder implements ISmartTouchService {
        private static final String DESCRIPTOR = "com.flyme.systemui.smarttouch.ISmartTouchService";
        static final int TRANSACTION_forceHideSmartTouch = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISmartTouchService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISmartTouchService) {
                return (ISmartTouchService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_forceHideSmartTouch) {
                data.enforceInterface(DESCRIPTOR);
                forceHideSmartTouch(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements ISmartTouchService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void forceHideSmartTouch(boolean hide) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(hide ? 1 : 0);
                    remote.transact(TRANSACTION_forceHideSmartTouch, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
