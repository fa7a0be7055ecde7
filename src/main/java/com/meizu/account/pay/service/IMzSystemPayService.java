/*
 * Defines a Binder interface with a single pay call that carries a Bundle and a response callback
 * across processes, in the standard Android AIDL shape. Callers get an implementation from
 * Stub.asInterface, which returns the local object when the binder lives in the same process and
 * otherwise wraps it in Proxy. Proxy.pay marshals the arguments into a Parcel and transacts; on
 * the receiving side Stub.onTransact reads them back in the same order and calls the concrete pay.
 */
package com.meizu.account.pay.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMzSystemPayService extends IInterface {
    public static abstract class Stub extends Binder implements IMzSystemPayService {
        private static final String DESCRIPTOR = "com.meizu.account.pay.service.IMzSystemPayService";
        /**
         * Transaction code that Proxy.pay sends and onTransact switches on; both sides must agree
         * on it.
         */
        static final int TRANSACTION_pay = 1;

        static class Proxy implements IMzSystemPayService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public void pay(Bundle payInfo, IMzSystemPayResponse response) throws RemoteException {
                IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The interface token lets the receiver's enforceInterface reject a parcel
                    // meant for another interface. The write order here (token, null flag, Bundle,
                    // binder) must match the reads in onTransact.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A leading int marks whether a Bundle follows: 1 and then its contents, or 0
                    // alone, so a null payInfo arrives as null on the other side.
                    if (payInfo != null) {
                        _data.writeInt(1);
                        payInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (response != null) {
                        iBinder = response.asBinder();
                    }
                    // A null response is written as a null binder, which Stub.asInterface on the
                    // receiving side turns back into null.
                    _data.writeStrongBinder(iBinder);
                    this.mRemote.transact(Stub.TRANSACTION_pay, _data, _reply, 0);
                    // Throws here if the remote side wrote an exception into the reply instead of
                    // calling writeNoException.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMzSystemPayService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IMzSystemPayService)) {
                return new Proxy(obj);
            }
            return (IMzSystemPayService) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_pay:
                    data.enforceInterface(DESCRIPTOR);
                    pay(data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null, com.meizu.account.pay.service.IMzSystemPayResponse.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION, the platform's descriptor query, answered with
                // this interface's name.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void pay(Bundle bundle, IMzSystemPayResponse iMzSystemPayResponse) throws RemoteException;
}
