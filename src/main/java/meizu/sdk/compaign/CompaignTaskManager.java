/*
 * Asks an external task service to mark a task finished, either by numeric task and user ids or by
 * a task string and user token. Each request binds on the calling thread. A new worker thread then
 * waits up to five seconds for onServiceConnected to store the binder in service and notify lock,
 * makes one remote call, and unbinds. The fields service and bound are shared by the callbacks,
 * the workers and unbindSyncService. A DeadObjectException unbinds and restarts the whole request
 * with a smaller retry count.
 */
package meizu.sdk.compaign;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.compaign.ITaskResponse;

public class CompaignTaskManager {
    private Context context;
    private	boolean bound = false;
    private Object lock = new Object();
    private static final String logTag = CompaignTaskManager.class.getSimpleName(); 
    
    public CompaignTaskManager(Context context) {
        super();
        this.context = context;
    }
  
    
    /**
     * 完成任务
     */
    public void finishTask(final long taskId, final long userId, final Bundle extras) {
    	// A start count of 2 allows up to four attempts: a dead binder retries with 1, then 0,
    	// then -1, and a failure at -1 is only logged.
    	finishTaskWithRetry(taskId, userId, extras, 2);
    }
    
    private void finishTaskWithRetry(final long taskId, final long userId, final Bundle extras, final int retryCount) {
    	// Negative ids end the request silently without binding; zero is accepted.
    	if (taskId < 0 || userId < 0) {
    		return;
    	}
    	
		// Binding is requested before the worker starts, so the connection can come up while the
		// thread waits.
		bindCompaignService();			
		new Thread(new Runnable() {
            @Override
            public void run() {
            	// Returns after a notify or after the five-second timeout, so service may still be
            	// null below.
            	waitForBindResult();
            	
                if (service != null) {
                    try {
                        boolean bRet = service.finishTask(context.getPackageName(), taskId, userId, extras);
                        Log.v(logTag, "finish task result :" + bRet);
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                        // Only a dead binder leads to a retry; any other RemoteException falls
                        // through to the unbind below.
                        if (remoteException instanceof DeadObjectException) {
                        	service = null;
                        	if (retryCount >= 0) {
                        		// Unbinding first resets bound and service, so the retried request
                        		// performs a fresh bindService instead of reusing the dead
                        		// connection.
                        		unbindSyncService();
                        		finishTaskWithRetry(taskId, userId, extras, retryCount - 1);
                        		return;
                        	}                        	
                        }
                    }
                    // Runs after both a successful and a failed call that is not retried; it also
                    // releases the binding when service was cleared above.
                    unbindSyncService();
                } else {
                	// Reached when the bind failed or did not connect within the timeout.
                	Log.e(logTag, "finishTask error");
                	unbindSyncService();
                }
            }
        }).start();
    }
    
    /**
     * 隐式完成任务
     */
    public void finishTaskImplicit(final String taskId, final String userToken) {
    	finishTaskImplicitWithRetry(taskId, userToken, 2);
    }
    
    private void finishTaskImplicitWithRetry(final String taskId, final String userToken, final int retryCount) {
    	// Null or empty strings end the request before any binding.
    	if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(taskId)) {
    		return;
    	}
    	
		bindCompaignService();			
		new Thread(new Runnable() {
            @Override
            public void run() {
            	waitForBindResult();
            	
                if (service != null) {
                    try {
                        boolean bRet = service.finishTaskImplicit(context.getPackageName(), taskId, userToken);
                        Log.v(logTag, "finish Implict task result :" + bRet);
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                        if (remoteException instanceof DeadObjectException) {
                        	service = null;
                        	if (retryCount >= 0) {
                        		unbindSyncService();
                        		finishTaskImplicitWithRetry(taskId, userToken, retryCount - 1);
                        		return;
                        	}                        	
                        }
                    }
                    unbindSyncService();
                } else {
                	Log.e(logTag, "finishTask error");
                	unbindSyncService();
                }
            }
        }).start();
    }
    
    /**
     * Skips the bind while a binder is held; bound keeps bindService's return value, which is
     * false when nothing could be bound.
     */
    private void bindCompaignService() {
    	Log.v(logTag, "bindCompaignService");
        if (service == null) {
            Intent intent = this.createResultIntent();
            bound = context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }
    
    private void waitForBindResult() {
    	Log.v(logTag, "waitForBindResult start");
		// Waits only when no binder is present on entry; notifyAll from onServiceConnected or
		// unbindSyncService ends the wait early, and an interrupt is printed and also ends it.
		synchronized (lock) {
			if (service == null) {
				try {
					lock.wait(5 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}					
		}
		Log.v(logTag, "waitForBindResult end");
    }
    
    private ITaskResponse service;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name)
        {   
        	Log.v(logTag, "onServiceDisconnected");
        	synchronized (lock) {
        		service = null;
			}
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder boundService)
        {
        	Log.v(logTag, "onServiceConnected");
        	
            // The proxy is stored before notifying, so a thread woken in waitForBindResult sees
            // it.
            service = ITaskResponse.Stub.asInterface(boundService);
            synchronized (lock) {
            	lock.notifyAll();
			}
        }
    };

    /**
     * Also wakes any thread still in waitForBindResult; exceptions from unbindService are printed,
     * not thrown.
     */
    private void unbindSyncService() {
    	Log.v(logTag, "unbindSyncService");
        synchronized (lock) {
        	try {
        		if (connection != null) {
                    // Unbinds only a connection that was registered, and resets bound and service so
                    // a second call does nothing and the next task binds again.
                    if (bound) {
                        context.getApplicationContext().unbindService(connection);
                        bound = false;
                        service = null;
                    }
                    lock.notifyAll();
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        	
        }
    }
    
    private Intent createResultIntent() {
        // The action is restricted to one package because bindService rejects implicit intents on
        // Android 5.0 and later.
        Intent intent = new Intent("com.meizu.compaign.RESULT");
        intent.setPackage("com.meizu.compaign");
        return intent;
    }
}
