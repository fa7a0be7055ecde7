/*
 * Defines a Binder IPC contract for an ebook service with six calls (greeting, authentication with
 * a key, a forced or unforced authentication attempt, an activity update, an authentication-state
 * query and a stop request), plus the Stub and Proxy classes that carry them. A client gets an
 * IEBookService through Stub.asInterface. Across processes, each Proxy method writes the interface
 * token and its arguments into a Parcel and sends a numeric code. The service's Stub.onTransact
 * decodes the same code, calls the concrete implementation and writes the reply. Codes and
 * argument order must stay in step on both sides, or calls reach the wrong method or read the
 * wrong data.
 */
package com.meizu.media.ebook.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEBookService extends IInterface {
    boolean authenticate(String key) throws RemoteException;

    boolean isAuthenticating() throws RemoteException;

    String greet(String name) throws RemoteException;

    void stopService() throws RemoteException;

    void tryAuthenticate(boolean force) throws RemoteException;

    void updateActivities() throws RemoteException;

    /**
     * Service implementations extend this class; the Binder it inherits receives incoming
     * transactions and routes them through onTransact.
     */
    static abstract class Stub extends Binder implements IEBookService {
        public Stub() {
            // Registering itself under the descriptor lets queryLocalInterface return this object
            // to callers in the same process, so asInterface can skip marshalling.
            this.attachInterface(this, "com.meizu.media.ebook.service.IEBookService");
        }

        /**
         * Returns null for a null binder. Returns the local object when the binder lives in this
         * process and implements the interface. Otherwise it wraps the binder in a Proxy that
         * marshals every call.
         */
        public static IEBookService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.meizu.media.ebook.service.IEBookService");
            return localInterface != null && localInterface instanceof IEBookService ? (IEBookService) localInterface : new IEBookService.Stub.Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String greeting;
            // Each case first checks the interface token written by the Proxy, which throws if it
            // differs. It then writes the no-exception marker before any result, because the Proxy
            // calls readException before reading the value.
            switch (code) {
                case 1:
                    data.enforceInterface("com.meizu.media.ebook.service.IEBookService");
                    greeting = this.greet(data.readString());
                    reply.writeNoException();
                    reply.writeString(greeting);
                    return true;
                case 2:
                    data.enforceInterface("com.meizu.media.ebook.service.IEBookService");
                    boolean result = this.authenticate(data.readString());
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; the Proxy treats any
                    // nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface("com.meizu.media.ebook.service.IEBookService");
                    // The force flag arrives as an int, so any nonzero value means true.
                    this.tryAuthenticate(0 != data.readInt());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.meizu.media.ebook.service.IEBookService");
                    this.updateActivities();
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.meizu.media.ebook.service.IEBookService");
                    boolean flag = this.isAuthenticating();
                    reply.writeNoException();
                    reply.writeInt(flag ? 1 : 0);
                    return true;
                case 6:
                    data.enforceInterface("com.meizu.media.ebook.service.IEBookService");
                    this.stopService();
                    reply.writeNoException();
                    return true;
                // This code answers with the descriptor alone and skips the token check, so a
                // caller can ask which interface the binder serves.
                case 1598968902:
                    reply.writeString("com.meizu.media.ebook.service.IEBookService");
                    return true;
                // Codes not listed here go to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Used when the service runs in another process; each method obtains request and reply
         * Parcels from the pool, writes the token and arguments, and sends a blocking transaction
         * with flags 0.
         */
        static class Proxy implements IEBookService {
            /**
             * The service's binder; asBinder returns it rather than this Proxy.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String greet(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String res;
                // Recycling in finally returns both Parcels to the pool even when transact fails
                // or readException rethrows.
                try {
                    data.writeInterfaceToken("com.meizu.media.ebook.service.IEBookService");
                    data.writeString(name);
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the service wrote in place of the
                    // no-exception marker, before the string is read.
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return res;
            }

            @Override
            public boolean authenticate(String authToken) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean res;
                try {
                    data.writeInterfaceToken("com.meizu.media.ebook.service.IEBookService");
                    data.writeString(authToken);
                    // Code 2 must match the authenticate case in onTransact.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    res = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return res;
            }

            @Override
            public boolean isAuthenticating() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean res;
                try {
                    data.writeInterfaceToken("com.meizu.media.ebook.service.IEBookService");
                    // No arguments follow the token; the reply carries only the marker and an int
                    // flag.
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    res = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return res;
            }

            @Override
            public void stopService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.meizu.media.ebook.service.IEBookService");
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void tryAuthenticate(boolean force) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.meizu.media.ebook.service.IEBookService");
                    // Written as 1 or 0 to match the int read in the case 3 branch of onTransact.
                    data.writeInt(force ? 1 : 0);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateActivities() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.meizu.media.ebook.service.IEBookService");
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
