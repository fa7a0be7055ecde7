/*
 * Defines a Binder interface with one call, isTaskComplete, which takes a task id, a package name
 * and a task name and answers a boolean. Stub is the receiving side: it registers under DESCRIPTOR
 * and turns incoming transactions into calls on the implementation. Proxy is the sending side: it
 * packs the same arguments in the same order, sends them and reads the result. asInterface chooses
 * between the local object and a Proxy.
 */
package meizu.sdk.compaign;

public interface ICompaignClient extends android.os.IInterface {  
    public static abstract class Stub extends android.os.Binder implements meizu.sdk.compaign.ICompaignClient {  
        private static final java.lang.String DESCRIPTOR = "meizu.sdk.compaign.ICompaignClient";  
  
        public Stub() {  
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            this.attachInterface(this, DESCRIPTOR);  
        }  
  
        public static meizu.sdk.compaign.ICompaignClient asInterface(android.os.IBinder obj)  
        {  
            if ((obj == null))  
            {  
                return null;  
            }  
            // A binder from this process yields the implementation itself, with no parceling; any
            // other binder is wrapped in a Proxy.
            android.os.IInterface iin = (android.os.IInterface) obj  
                    .queryLocalInterface(DESCRIPTOR);  
            if (((iin != null) && (iin instanceof meizu.sdk.compaign.ICompaignClient)))  
            {  
                return ((meizu.sdk.compaign.ICompaignClient) iin);  
            }  
            return new meizu.sdk.compaign.ICompaignClient.Stub.Proxy(obj);  
        }  
  
        @Override  
        public android.os.IBinder asBinder()  
        {  
            return this;  
        }  
  
        @Override  
        public boolean onTransact(int code, android.os.Parcel data,  
                android.os.Parcel reply, int flags)  
                throws android.os.RemoteException  
        {  
            switch (code)  
            {  
                // Answers the framework's interface query with the descriptor.
                case INTERFACE_TRANSACTION:  
                {  
                    reply.writeString(DESCRIPTOR);  
                    return true;  
                }  
                
                // Code 1 equals FIRST_CALL_TRANSACTION, the code Proxy sends; arguments must be
                // read in the order Proxy writes them: a long, then two strings.
                case 1:  
                {  
                    // Throws SecurityException when the parcel's interface token differs from
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);  
                    long taskId = data.readLong();
                    String packageName = data.readString();
                    String taskName = data.readString();
                    boolean ret = this.isTaskComplete(taskId, packageName, taskName);  
                    reply.writeNoException();  
                    // The boolean travels as an int, 1 for true and 0 for false, after the
                    // no-exception header.
                    reply.writeInt(ret ? 1 : 0);  
                    return true;
                }
                
            }  
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);  
        }  
  
        static class Proxy implements meizu.sdk.compaign.ICompaignClient {  
            private android.os.IBinder mRemote;  
  
            Proxy(android.os.IBinder remote)  
            {  
                mRemote = remote;  
            }  
  
            @Override  
            public android.os.IBinder asBinder()  
            {  
                return mRemote;  
            }  

            @Override  
            public boolean isTaskComplete(long taskId, String packageName, String taskName) throws android.os.RemoteException  
            {  
                android.os.Parcel data = android.os.Parcel.obtain();  
                android.os.Parcel reply = android.os.Parcel.obtain();  
                boolean ret;  
                try  
                {  
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(taskId);
                    data.writeString(packageName);
                    data.writeString(taskName);
                    // Flag 0 makes a blocking call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_isTaskComplete, data, reply, 0);  
                    // Rethrows any exception the remote side wrote, before the result is read.
                    reply.readException();  
                    ret = (0 != reply.readInt());  
                } finally  
                {  
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();  
                    data.recycle();  
                }  
                return ret;  
            }   
  
        }  
  
        static final int TRANSACTION_isTaskComplete = FIRST_CALL_TRANSACTION;  
    }  
  
    //根据任务id, 包名及任务名称进行检测
    boolean isTaskComplete(long taskId, String packageName, String taskName) throws android.os.RemoteException;
}
