/*
 * Gives the app one process-wide object that forwards analytics calls to USPMultiProcessService
 * through the ISDKInstanceInterfaces binder. The constructor checks its arguments and that the
 * service is declared in the app's own package. It then binds on a GlobalExecutor thread and
 * registers activity lifecycle callbacks. Event, log, page and setter calls are queued on
 * GlobalExecutor and dropped with a warning while the binder is null. Getters call the binder on
 * the caller's thread and return null when it is unbound or failing. The lifecycle manager turns
 * resume and pause into foreground and background signals and an "_onceuse_" event for each
 * visible stretch.
 */
package com.meizu.statsapp.v3;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.statsapp.v3.utils.log.EncryptLogger;
import com.meizu.statsapp.v3.utils.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class USPMultiProcess3 {
    /**
     * Set once by init under instanceLock; getInstance throws until then, and later init calls
     * leave the first instance in place.
     */
    private static USPMultiProcess3 instance;
    /**
     * Created by bindRemoteService on the executor thread; its monitor is the handshake between
     * onServiceConnected and the thread waiting after bindService.
     */
    private ServiceConn serviceConn;
    private Context context;
    /**
     * Remote proxy, null until onServiceConnected and again after onServiceDisconnected; every
     * forwarding method checks it, so calls made before the connection are lost rather than
     * buffered.
     */
    private ISDKInstanceInterfaces sdkInstance;
    private static final Object instanceLock = new Object();
    private static String TAG = "USPMultiProcess3";
    private ApplicationLifecycleManager lifecycleManager;
    private Application application;
    class ServiceConn implements ServiceConnection {
        /**
         * Guarded by this connection's own monitor; set once by onServiceConnected and read in the
         * wait loop of bindRemoteService.
         */
        private boolean connected;
        private ServiceConn(){}

        /**
         * Even if Stub.asInterface throws, connected is still set and waiters are woken, so the
         * binding thread does not wait forever; sdkInstance then stays null and later calls only
         * log a warning.
         */
        public void onServiceConnected(ComponentName name, IBinder service){
            try {
                Logger.d(TAG, "onServiceConnected, "+service);
                sdkInstance = ISDKInstanceInterfaces.Stub.asInterface(service);
            }
            catch (Exception e){
                Logger.e(TAG, "Exception onServiceConnected:"+e.toString()+" -Cause:"+e.getCause());
            }
            synchronized (serviceConn) {
                serviceConn.connected = true;
                serviceConn.notifyAll();
            }
        }
        /**
         * Clears the proxy so queued calls log and return, then unbinds this same connection;
         * nothing in this class binds again afterwards.
         */
        public void onServiceDisconnected(ComponentName name){
            Logger.d(TAG, "onServiceDisconnected, "+name);
            sdkInstance = null;
            context.unbindService(this);
        }
    }

    /**
     * Rejects, in order, a null application, an empty pkgKey, a null config and an API level at or
     * below ICE_CREAM_SANDWICH_MR1, each with IllegalArgumentException. Binding is handed to the
     * executor because bindRemoteService blocks until onServiceConnected, which Android delivers
     * on the main thread, so waiting there would never end.
     */
    private USPMultiProcess3(Application application, final int pkgType, final String pkgKey, final InitConfig config){
        if(application == null) throw new IllegalArgumentException("The context is null!");
        if(TextUtils.isEmpty(pkgKey)) throw new IllegalArgumentException("pkgKey is null!");
        if(config == null) throw new IllegalArgumentException("initConfig is null!");
        if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) throw new IllegalArgumentException("android OS version too low!");
        this.application = application;
        context = this.application.getApplicationContext();
        // In debug mode logs are also routed to an EncryptLogger under the external files
        // directory; when that directory is unavailable (null) the hook is skipped.
        if(Logger.sDebug){
            File logsPath = context.getExternalFilesDir(null);
            if (logsPath != null) {
                Logger.setHook(new EncryptLogger(logsPath.getAbsolutePath()));
            }
        }
        // bindTime only measures the constructor for the log line; the bind itself runs later on
        // the executor and is not included.
        long bindTime = System.currentTimeMillis();
        Logger.d(TAG, "##### uspMultiProcess3 init");
        // Checked before any binding or callback registration, so a missing service declaration
        // leaves no instance and no registered callbacks behind.
        if(!isMultiProcessSupported(context)) throw new IllegalStateException("uspMultiProcess3 is not support multi process");
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                bindRemoteService(pkgType, pkgKey, config);
            }
        });
        registerLifecycleCallbacks();
        Logger.d(TAG, "##### uspMultiProcess3 init complete, "+(System.currentTimeMillis()-bindTime));
    }

    /**
     * Double-checked locking: the first successful call wins and later calls with other arguments
     * are ignored. pkgType is reduced to its int value for the bind Intent.
     */
    public static void init(Application application, PkgType pkgType, String pkgKey, InitConfig initConfig){
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new USPMultiProcess3(application, pkgType.value(),pkgKey, initConfig);
                }
            }
        }
    }

    /**
     * Same as the other init but with a default InitConfig.
     */
    public static void init(Application application, PkgType pkgType, String pkgKey){
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    InitConfig initConfig = new InitConfig();
                    instance = new USPMultiProcess3(application, pkgType.value(),pkgKey, initConfig);
                }
            }
        }
    }

    /**
     * Throws IllegalStateException when neither init has completed, for example when the
     * constructor threw.
     */
    public static USPMultiProcess3 getInstance(){
        if(instance == null) throw new IllegalStateException("uspMultiProcess3 is not initialised - " +
                "invoke at least once with parameterised init");
        return instance;
    }

    /**
     * A null eventId is dropped on the caller's thread; everything else is forwarded later on the
     * executor, so the call returns before the remote side sees it.
     */
    public void onEvent(final String eventId, final String label, final Map<String, String> attributes){
        if(eventId == null) return;
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onEvent, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onEvent(eventId, label, attributes);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * Same pattern as onEvent, forwarding to the remote onEventRealtime.
     */
    public void onEventRealtime(final String eventId, final String label, final Map<String, String> attributes){
        if(eventId == null) return;
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onEventRealtime, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onEventRealtime(eventId, label, attributes);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * Same pattern as onEvent, forwarding to the remote onEventNeartime.
     */
    public void onEventNeartime(final String eventId, final String label, final Map<String, String> attributes){
        if(eventId == null) return;
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onEventNeartime, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onEventNeartime(eventId, label, attributes);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * Like onEvent with libName passed through unchanged; only eventId is checked for null.
     */
    public void onEventLib(final String eventId, final String label, final Map<String, String> attributes, final String libName){
        if(eventId == null) return;
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onEventLib, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onEventLib(eventId, label, attributes, libName);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * Same pattern as onEventLib, forwarding to the remote onEventRealtimeLib.
     */
    public void onEventRealtimeLib(final String eventId, final String label, final Map<String, String> attributes, final String libName){
        if(eventId == null) return;
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onEventRealtimeLib, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onEventRealtimeLib(eventId, label, attributes, libName);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * A null logId is dropped on the caller's thread; attributes are forwarded as given, null
     * included.
     */
    public void onLog(final String logId, final Map<String, String> attributes){
        if(logId == null) return;
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onLog, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onLog(logId, attributes);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * Same pattern as onLog, forwarding to the remote onLogRealtime.
     */
    public void onLogRealtime(final String logId, final Map<String, String> attributes){
        if(logId == null) return;
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onLogRealtime, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onLogRealtime(logId, attributes);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * No argument checks: the three values go to the remote side exactly as given, with no check
     * that duration matches endTime minus startTime.
     */
    public void onBackgroundUse(final long startTime, final long endTime, final long duration){
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onBackgroundUse, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onBackgroundUse(startTime, endTime, duration);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * A null pageName is dropped; otherwise the start is forwarded on the executor.
     */
    public void onPageStart(final String pageName){
        if(pageName == null) return;
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onPageStart, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onPageStart(pageName);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    public long getPageDuration(String pageName){
        return 0;
    }

    /**
     * Pairs with onPageStart on the remote side; a null pageName is dropped here too.
     */
    public void onPageStop(final String pageName){
        if(pageName == null) return;
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onPageStop, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onPageStop(pageName);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * Unlike setAttributes, a null source is not filtered and is forwarded as is.
     */
    public void setSource(final String source){
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "setSource, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.setSource(source);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * Runs the binder call on the caller's thread, blocking it until the remote returns; null
     * means either not connected or a RemoteException, and callers cannot tell which.
     */
    public String getSource(){
        if(sdkInstance == null) {
            Logger.w(TAG, "getSource, iSDKInstanceInterface is NULL!");
            return null;
        }
        try {
            return sdkInstance.getSource();
        }
        catch (RemoteException e){
            Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
            return null;
        }
    }

    /**
     * A null map is dropped on the caller's thread; otherwise the map is forwarded on the
     * executor.
     */
    public void setAttributes(final Map<String, String> attributes){
        if(attributes == null) return;
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "setAttributes, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.setAttributes(attributes);
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * Synchronous like getSource; returns null when unbound or on RemoteException.
     */
    public String getSessionId(){
        if(sdkInstance == null) {
            Logger.w(TAG, "getSessionId, iSDKInstanceInterface is NULL!");
            return null;
        }
        try {
            return sdkInstance.getSessionId();
        }
        catch (RemoteException e){
            Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
            return null;
        }
    }

    /**
     * Synchronous like getSource; returns null when unbound or on RemoteException.
     */
    public String getUMID(){
        if(sdkInstance == null) {
            Logger.w(TAG, "getUMID, iSDKInstanceInterface is NULL!");
            return null;
        }
        try {
            return sdkInstance.getUMID();
        }
        catch (RemoteException e){
            Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
            return null;
        }
    }

    /**
     * Synchronous like getSource; returns null when unbound or on RemoteException.
     */
    public String getFlymeUID(){
        if(sdkInstance == null) {
            Logger.w(TAG, "getFlymeUID, iSDKInstanceInterface is NULL!");
            return null;
        }
        try {
            return sdkInstance.getFlymeUID();
        }
        catch (RemoteException e){
            Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
            return null;
        }
    }

    /**
     * Synchronous like getSource; returns null when unbound or on RemoteException.
     */
    public String getSdkVersion(){
        if(sdkInstance == null) {
            Logger.w(TAG, "getSdkVersion, iSDKInstanceInterface is NULL!");
            return null;
        }
        try {
            return sdkInstance.getSdkVersion();
        }
        catch (RemoteException e){
            Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
            return null;
        }
    }

    /**
     * Called only by the lifecycle manager on the main thread; the remote call itself runs on the
     * executor.
     */
    private void notifyForeground(){
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onForeground, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onForeground();
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * Called only from the delayed handler message, after the last pause was not followed by a
     * resume within one second.
     */
    private void notifyBackground(){
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(sdkInstance == null) {
                        Logger.w(TAG, "onBackground, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInstance.onBackground();
                }
                catch (RemoteException e){
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        });
    }

    /**
     * startTime 0 means no visible stretch is open. A resume opens one, and each pause restarts a
     * one-second timer. A resume inside that second cancels it, so moving from one activity to the
     * next (pause, then resume) stays a single stretch.
     */
    class ApplicationLifecycleManager implements Application.ActivityLifecycleCallbacks {
        private final int onceUseWhat = 1;
        private long startTime = 0;
        private long endTime = 0;
        /**
         * Time of construction, used as the start when the timer fires while no resume has set
         * startTime.
         */
        private long launchTime = System.currentTimeMillis();
        // Fires one second after the last pause; treats the app as gone to background
        private Handler handler = new Handler(Looper.getMainLooper()) {
            // startTime is 0 here when a pause came with no resume seen first, for example when
            // init ran inside an already-resumed activity. Foreground is then sent first so the
            // remote gets a pair. Example: launchTime 1000, pause at 5000, fire near 6000, then
            // startTime becomes 1000 and duration 4000. Both times are reset afterwards so the
            // next resume starts fresh.
            public void handleMessage(Message msg) {
                if (msg.what == onceUseWhat) {
                    Logger.d(TAG, "msg.what: ONCE_USE");
                    if (startTime == 0) {
                        notifyForeground();
                        startTime = launchTime;
                    }
                    notifyBackground();
                    reportOnceUse();
                    startTime = 0L;
                    endTime = 0L;
                }
            }
        };

        private ApplicationLifecycleManager(){}

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        /**
         * Only the first resume of a stretch notifies foreground and stamps startTime; removing
         * the pending message keeps a quick activity switch from being counted as going to
         * background.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            Logger.d(TAG, "onActivityResumed, process:"+ android.os.Process.myPid());
            if(startTime == 0){
                notifyForeground();
                startTime = System.currentTimeMillis();
            }
            handler.removeMessages(onceUseWhat);
        }

        /**
         * endTime is overwritten on every pause, so the last pause marks the end. Removing before
         * sending restarts the one-second delay instead of stacking messages.
         */
        @Override
        public void onActivityPaused(Activity activity) {
            Logger.d(TAG, "onActivityPaused, process:"+android.os.Process.myPid());
            endTime = System.currentTimeMillis();
            handler.removeMessages(onceUseWhat);
            handler.sendEmptyMessageDelayed(onceUseWhat, 1000);
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * Example: startTime 10000 and endTime 25000 give duration 15000, sent as three string
         * attributes. Any zero time or a non-positive duration, for example from a clock change,
         * sends nothing.
         */
        private void reportOnceUse(){
            long duration = endTime - startTime;
            Logger.d(TAG, "onceUse, startTime:" + startTime +", endTime:" + endTime + ", duration:" + duration);
            if(startTime > 0 && endTime > 0 && duration > 0) {
                Map<String, String> attributes = new HashMap<>();
                attributes.put("startTime", String.valueOf(startTime));
                attributes.put("endTime", String.valueOf(endTime));
                attributes.put("duration", String.valueOf(duration));
                onEvent("_onceuse_", null, attributes);
            }
        }
    }

    /**
     * Unregisters an earlier manager first so callbacks are never delivered twice; only the
     * constructor calls this, so lifecycleManager is still null there.
     */
    private void registerLifecycleCallbacks(){
        if(application == null) return;
        if(lifecycleManager != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleManager);
            lifecycleManager = null;
        }
        lifecycleManager = new ApplicationLifecycleManager();
        application.registerActivityLifecycleCallbacks(lifecycleManager);
    }

    /**
     * Looks the service up by class name in the app's own package; a missing PackageManager or a
     * NameNotFoundException both give false.
     */
    private boolean isMultiProcessSupported(Context context){
        PackageManager packageManager = context.getPackageManager();
        if(packageManager != null){
            try {
                if(packageManager.getServiceInfo(new ComponentName(context.getPackageName(), USPMultiProcessService.class.getName()), 0)!=null){
                    Logger.d(TAG, "support multi process");
                    return true;
                }
            }
            catch (PackageManager.NameNotFoundException e){

            }
        }
        return false;
    }

    /**
     * Passes pkgType, pkgKey and the InitConfig as its toString() form in the Intent extras.
     * serviceConn is assigned before bindService so onServiceConnected can lock on it. If
     * bindService returns false there is no wait, and sdkInstance stays null.
     */
    private void bindRemoteService(int pkgType, String pkgKey, InitConfig initConfig){
        Intent bindIntent = new Intent(context, USPMultiProcessService.class);
        bindIntent.putExtra("pkgType", pkgType);
        bindIntent.putExtra("pkgKey", pkgKey);
        bindIntent.putExtra("initconfig", initConfig.toString());
        serviceConn = new ServiceConn();
        boolean ret = context.bindService(bindIntent, serviceConn, Context.BIND_AUTO_CREATE);
        Logger.d(TAG, "bindService, "+serviceConn+" result: "+ret);
        if(ret) {
            // Block until onServiceConnected signals the connection
            synchronized (serviceConn) {
                try {
                    // The loop guards against spurious wakeups and skips waiting if the connection
                    // was flagged before this lock was taken; an interrupt ends the wait without a
                    // connection.
                    while (!serviceConn.connected) {
                        serviceConn.wait();
                    }
                } catch (InterruptedException e) {
                    Logger.w(TAG, "Exception:"+e.toString()+" -Cause:"+e.getCause());
                }
            }
        }
    }
}
