package com.meizu.account.pay.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder contract for the answer to IMzSystemPayService.pay. Only the binder plumbing is here:
 * asInterface turns a binder read from the pay parcel back into the response object.
 */
public interface IMzSystemPayResponse extends IInterface {
    public static abstract class Stub extends Binder implements IMzSystemPayResponse {
        private static final String DESCRIPTOR = "com.meizu.account.pay.service.IMzSystemPayResponse";

        static class Proxy implements IMzSystemPayResponse {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMzSystemPayResponse asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the local object is returned as is; across processes a Proxy
            // wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IMzSystemPayResponse)) {
                return new Proxy(obj);
            }
            return (IMzSystemPayResponse) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
