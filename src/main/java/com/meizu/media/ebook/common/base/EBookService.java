/*
 * Runs the app's long-lived background service. On creation it injects its managers, registers for
 * push when allowed, and starts listeners for network changes, account changes, unauthorized
 * requests and authentication results; it then clears notInitialized so those listeners begin to
 * act. Account and token events lead to requestAuthToken, which fetches a token on a new thread
 * and hands it to the authority manager, and authenticationListener then reacts to the outcome on
 * the main thread. Plugin classes registered through addEBookServicePlugin are created in the
 * constructor and receive each lifecycle call. Clients bind to reach authentication, and after the
 * last unbind the handler stops the service three minutes later if no activity is open.
 */
package com.meizu.media.ebook.common.base;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.utils.AccountChangedInterface;
import com.meizu.media.ebook.common.base.utils.AccountChangedProxy;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.data.event.RequestUnauthorized;
import com.meizu.media.ebook.common.event.BackgroundEventListener;
import com.meizu.media.ebook.common.event.MainThreadStickyEventListener;
import com.meizu.media.ebook.common.manager.AttendingManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.EBookPushManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.utils.AccountHandlerCallback;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.service.IEBookService;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class EBookService extends Service {
    private static final String TAG = "EBookService";

    /**
     * Each manager is wrapped in a Lazy, so none is built until some path first calls get() on it.
     */
    @Inject Lazy<NetworkManager> mNetworkManager;
    @Inject Lazy<AuthorityManager> mAuthorityManager;
    @Inject Lazy<BookContentManager> mBookContentManager;
    @Inject Lazy<ChineseAllDownloadManager> mChineseAllDownloadManager;
    @Inject Lazy<DangDangBookDownloadManager> mDangDangBookDownloadManager;
    @Inject Lazy<AttendingManager> mAttendingManager;
    @Inject Lazy<PurchaseManager> mPurchaseManagerLazy;

    //用于通知账户的改变
    @Inject AccountChangedProxy accountChangedProxy;
    /**
     * This set is static, so every service instance created after a registration picks it up. A
     * HashSet keeps each class once, so registering the same class twice still yields a single
     * callback. Classes added after a service is constructed are not seen by that instance.
     */
    private static Set<Class<? extends EBookLifeCycleCallback>> pluginClasses = new HashSet<>();
    private EBookServiceBinder binder = new EBookServiceBinder();
    /**
     * Because it is created in a field initializer, it binds to the looper of the thread that
     * constructs the service.
     */
    private Handler handler = new MyHandler();

    private SharedPreferences preferences;
    /**
     * Holds the last authentication seen by authenticationListener. It is null until the first
     * event, so that first event always refreshes user activities.
     */
    private AuthorityManager.FlymeAuthentication flymeAuthentication;
    /**
     * Holds the last network type acted on. onCreate seeds it, so the first network event acts
     * only if the type differs or the update is forced.
     */
    private NetworkManager.NetworkType networkType;
    /**
     * Is true while no client is bound. MSG_STOP_SERVICE stops the service only if this is still
     * true when the message runs.
     */
    private boolean unbound = true;
    /**
     * Holds the last known login state, which lets onAccountsUpdated tell a login or logout apart
     * from a repeated notification.
     */
    private boolean flymeLoggedIn;
    /**
     * Clients read this through isAuthenticating. requestAuthToken and authenticate set it;
     * authenticate and notifyAuthenticateFinished clear it.
     */
    private boolean authenticating;

    private MzAuthenticator authenticator;

    private List<EBookLifeCycleCallback> callbacks;

    private final Object lock = new Object();
    /**
     * Stays true until the last step of onCreate. While it is true, the network listener ignores
     * every event and the authentication listener does not clear the download list.
     */
    private boolean notInitialized = true;
    private ExecutorService executor;

    private MainThreadStickyEventListener<AuthorityManager.FlymeAuthentication> authenticationListener
            = new MainThreadStickyEventListener<AuthorityManager.FlymeAuthentication>() {
        @Override
        public void onEventMainThread(AuthorityManager.FlymeAuthentication authentication) {
            // Refreshes when there is no previous state, when the authenticated flag flips, or
            // whenever the new event is authenticated. For example, two unauthenticated events in
            // a row refresh only on the first.
            if (flymeAuthentication == null || flymeAuthentication.isAuthenticated() != authentication.isAuthenticated()
                    || authentication.isAuthenticated()) {
                refreshUserActivities();
            }
            flymeAuthentication = authentication;

            if (!notInitialized) {
                // Once the service is initialized, every authentication event clears the download
                // list of mDangDangBookDownloadManager.
                if (mDangDangBookDownloadManager!=null&&mDangDangBookDownloadManager.get()!=null){
                    mDangDangBookDownloadManager.get().clearDownloadList();
                }
            }
        }
    };

    private BackgroundEventListener<NetworkEvent> networkListener = new BackgroundEventListener<NetworkEvent>() {
        @Override
        public void onEventBackgroundThread(NetworkEvent event) {
            //服务初始化完成前不处理网络变化
            if (notInitialized) {
                return;
            }
            // Acts only on a change of type or on a forced update. NONE stops all downloads, WIFI
            // starts them, and MOBILE calls stopAllInMobileNetwork; any other type only updates
            // networkType.
            if (event.getNetworkType() != networkType || event.isForceUpdate()) {
                networkType = event.getNetworkType();
                if (networkType == NetworkManager.NetworkType.NONE) {
                    LogUtils.d("NETWORK TYPE IS NONE: STOP all download tasks");
                    mDangDangBookDownloadManager.get().stopAll();
                } else if (networkType == NetworkManager.NetworkType.WIFI) {
                    LogUtils.d("SWITCH TO WIFI NETWORK: START all download tasks");
                    mDangDangBookDownloadManager.get().startAll();
                } else if (networkType == NetworkManager.NetworkType.MOBILE) {
                    SharedPreferences preferences = getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", MODE_PRIVATE);
                    LogUtils.d("SWITCH TO MOBILE NETWORK : STOP all download tasks");
                    mDangDangBookDownloadManager.get().stopAllInMobileNetwork();
                }
            }
        }
    };

    private OnAccountsUpdateListener accountsListener = new OnAccountsUpdateListener() {
        @Override
        public void onAccountsUpdated(Account[] accounts) {
            Account update = null;
            boolean loggedIn = false;
            // Takes the first account of the matching type. A null array, or one with no such
            // account, counts as logged out.
            if (accounts != null) {
                for (Account a : accounts) {
                    if ("com.meizu.account".equals(a.type)) {
                        update = a;
                        loggedIn = true;
                        LogUtils.d("flyme name: " + a.name);
                        break;
                    }
                }
            }
            LogUtils.d("flyme login state: " + loggedIn);
            // Runs on every logged-out notification, repeated ones included, and drops the cached
            // user activities.
            if (!loggedIn) {
                mPurchaseManagerLazy.get().releaseUserActivities();
            }
            if (loggedIn != flymeLoggedIn) { //未登录或者切换登录
                flymeLoggedIn = loggedIn;
                // After a state change, a login fetches a token only if the authority manager is
                // not already authenticated. A logout resets the user id and invalidates only if
                // it still was authenticated. Any other combination just records the new state.
                if (flymeLoggedIn && !mAuthorityManager.get().isFlymeAuthenticated()) {
                    LogUtils.d("authenticate");
                    requestAuthToken(false);
                    mPurchaseManagerLazy.get().loadLeftCurrency(true);
                    notifyLogin();
                } else if (!flymeLoggedIn && mAuthorityManager.get().isFlymeAuthenticated()) {
                    LogUtils.d("invalidateFlyme");
                    EBookUtils.setUserId(0);
                    notifyLogout();
                    mAuthorityManager.get().invalidateFlyme();
                }
            } else {//已经登录
                // The state is unchanged but the account name differs from the stored uid, so this
                // is treated as an account switch. For example, moving from account A to account B
                // forces a new token, and listeners get onLogout followed by onLoginChanged.
                if (loggedIn && update != null && mAuthorityManager != null && !TextUtils.equals(mAuthorityManager.get().getUid(), update.name)) {
                    //登录用户发生改变
                    flymeLoggedIn = loggedIn;
                    LogUtils.d("登录用户发生改变,刷新用户数据");
                    requestAuthToken(true); //更换绑定到flyme用户
                    notifyLogout(); //先提示用户logout,再提示用户登录
                    mPurchaseManagerLazy.get().loadLeftCurrency(true);
                    notifyLoginChanged(); //提示用户登录账户改变
                }
            }
        }

        private void notifyLoginChanged() {
            for (AccountChangedInterface aci : accountChangedProxy.getListeners()) {
                aci.onLoginChanged();
            }
        }
        private void notifyLogin() {
            for (AccountChangedInterface aci : accountChangedProxy.getListeners()) {
                aci.onLogin();
            }


        }
        // Besides telling the listeners, it drops the cached user activities and resets the
        // left-currency value, so every logout path clears purchase state.
        public void notifyLogout() {
            for (AccountChangedInterface aci : accountChangedProxy.getListeners()) {
                aci.onLogout();
            }


            mPurchaseManagerLazy.get().releaseUserActivities();
            mPurchaseManagerLazy.get().resetLeftCurrency();
        }

    };

    private BackgroundEventListener<RequestUnauthorized> unauthorizedListener = new BackgroundEventListener<RequestUnauthorized>() {
        @Override
        public void onEventBackgroundThread(RequestUnauthorized event) {
            // Skipped while an authentication is already running, so unauthorized responses that
            // arrive during login start no extra token requests.
            if (mAuthorityManager.get().isFlymeAuthenticating()) {
                return;
            }
            LogUtils.d("unauthorized request: " + event.getUrl());
            // If the user is not logged in, the stale authentication is dropped. If the user is
            // logged in, the token is rejected, so a forced refresh is requested.
            if (!mAuthorityManager.get().isLogin()) {
                mAuthorityManager.get().invalidateFlyme();
            } else {
                LogUtils.d("flyme logged in but token error");
                requestAuthToken(true);
            }

        }
    };

    /**
     * Plugins are created at construction, before injection and onCreate, so their init receives a
     * service whose injected fields are still unset.
     */
    public EBookService() {
        initCallbacks();
    }

    @Override
    public void onCreate() {
        EBookAppProxy.waitInit();
        super.onCreate();
        Abase.getAppComponent().inject(this);

        authenticator = new MzAuthenticator(getApplicationContext(), "basic");

        preferences = getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", MODE_PRIVATE);
        // push service
        if (!EBookUtils.isCurrentSDKMode() && EBookUtils.getNetworkPermitted(preferences) && TextUtils.isEmpty(PushManager.getPushId(this))) {
            PushManager.register(getApplicationContext(), Constant.PUSH_APP_ID, Constant.PUSH_APP_KEY);
        }

        networkType = mNetworkManager.get().getNetworkType();

        // Seeds the login flag from the stored authentication, so the first account callback does
        // not mistake an existing login for a new one.
        if (mAuthorityManager.get().isFlymeAuthenticated()) {
            flymeLoggedIn = true;
        }
        networkListener.startListening();

        AccountManager accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
        // Without GET_ACCOUNTS no account listener is added, so account changes go untracked.
        // Passing true makes AccountManager call the listener at once with the current accounts.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            accountManager.addOnAccountsUpdatedListener(accountsListener, null, true);
        }
        unauthorizedListener.startListening();

        authenticationListener.startListening();
        mAttendingManager.get().startWork();
        executor = Executors.newSingleThreadExecutor();
        for (EBookLifeCycleCallback callback : callbacks) {
            if (callback != null) {
                callback.onCreate();
            }
        }


        // Set last, so the listeners started above take no download actions until every setup step
        // has run.
        notInitialized = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Plugins are told first. Then cached contents are cleared and the listeners and managers
        // started in onCreate are stopped.
        for (EBookLifeCycleCallback callback : callbacks) {
            if (callback != null) {
                callback.onDestroy();
            }
        }
        mBookContentManager.get().clearCachedContents();
        authenticationListener.stopListening();
        networkListener.stopListening();
        unauthorizedListener.stopListening();
        mAttendingManager.get().stopWork();
        mChineseAllDownloadManager.get().removeBookListener();
        AccountManager accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
        accountManager.removeOnAccountsUpdatedListener(accountsListener);
    }

    /**
     * synchronized covers only setting the flag and starting the thread, because the token fetch
     * runs after this method returns. On success, authenticate runs in an AsyncTask; an error
     * calls notifyAuthenticateFinished. force is passed both to the token fetch and to
     * flymeAuthenticate.
     */
    private synchronized void requestAuthToken(final boolean force) {
        authenticating = true;
        LogUtils.d("authenticate force:" + force);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountHandlerCallback.getAuthToken(force, new AccountHandlerCallback() {
                    @Override
                    public void onHandleIntent(Intent intent) {
                        LogUtils.d("get token intent " + intent);
                        // The intent path finishes authentication except under a monkey test run,
                        // and in that case authenticating stays true.
                        if (!ActivityManager.isUserAMonkey()) {
                            notifyAuthenticateFinished();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtils.d("get token error: " + message);
                        notifyAuthenticateFinished();
                    }

                    @Override
                    public void onSuccess(final String token) {
                        // A received token is applied on an AsyncTask background thread, and
                        // cancelling the task still reports that authentication finished.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                authenticate(token, force);
                                return null;
                            }

                            @Override
                            protected void onCancelled() {
                                notifyAuthenticateFinished();
                            }
                        }.execute();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the caller's thread, and authenticating is true only for the duration of the
     * flymeAuthenticate call. The binder calls it with forceRefresh false. It returns whether the
     * authority manager is authenticated afterwards.
     */
    public boolean authenticate(String token, boolean forceRefresh) {
        authenticating = true;
        mAuthorityManager.get().flymeAuthenticate(token, forceRefresh);
        authenticating = false;
        return mAuthorityManager.get().isFlymeAuthenticated();
    }

    /**
     * Clears the flag right away, then dispatches the authentication state from a new thread
     * rather than the caller's.
     */
    private void notifyAuthenticateFinished() {
        authenticating = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("authenticateFinish");
                mAuthorityManager.get().flymeDispatchAuthentication();
            }
        }).start();
    }

    /**
     * Nothing is loaded unless network use is permitted and the user is authenticated. The cached
     * list is dropped first, so the promotions are fetched anew.
     */
    private void refreshUserActivities() {
        if (EBookUtils.isNetworkPermitted() && mAuthorityManager.get().isFlymeAuthenticated()) {
            mPurchaseManagerLazy.get().releaseUserActivities();
            mPurchaseManagerLazy.get().loadUserActivities();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d("onBind");
        unbound = false;
        // Cancels any delayed stop scheduled by an earlier unbind.
        handler.removeMessages(-1);
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        LogUtils.d("onRebind");
        super.onRebind(intent);
        handler.removeMessages(-1);
        unbound = false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.d("onUnbind");
        super.onUnbind(intent);
        unbound = true;
        // Schedules a stop 3 * 60 * 1000 = 180000 ms later. Returning true makes the system call
        // onRebind instead of onBind for the next client.
        handler.sendEmptyMessageDelayed(-1, 3 * 60 * 1000);
        return true;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtils.d("onTaskRemoved");
        for (EBookLifeCycleCallback callback : callbacks) {
            if (callback != null) {
                callback.onTaskRemove();
            }

        }
        EBookPushManager.saveNotifications(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        for (EBookLifeCycleCallback callback : callbacks) {
            if (callback != null) {
                callback.onStartCommand(intent, flags, startId);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Classes registered here are used only by service instances constructed afterwards.
     */
    public static void addEBookServicePlugin(Class<? extends EBookLifeCycleCallback> callback) {
        pluginClasses.add(callback);
    }

    /**
     * Each plugin class needs an accessible no-argument constructor. A class that cannot be
     * instantiated is logged and skipped, and the others are still created. Each plugin gets the
     * service only through a weak reference.
     */
    private void initCallbacks() {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        WeakReference<EBookService> ref = new WeakReference<>(this);
        for (Class<? extends EBookLifeCycleCallback> pluginClass : pluginClasses) {
            try {
                EBookLifeCycleCallback callback = pluginClass.newInstance();
                callback.init(ref);
                callbacks.add(callback);
            } catch (InstantiationException e) {
                LogUtils.e("", e);
            } catch (IllegalAccessException e) {
                LogUtils.e("", e);
            }
        }
    }

    /**
     * Implemented by plugins. init is called once from the constructor, and the other methods
     * mirror the service callbacks of the same names.
     */
    public interface EBookLifeCycleCallback {
        void init(WeakReference<EBookService> service);
        void onCreate();
        void onStartCommand(Intent intent, int flags, int startId);
        void onTaskRemove();
        void onDestroy();
    }

    /**
     * Does nothing in any callback, so a plugin can extend it and override only what it needs.
     */
    public static class SimpleEBookLifeCycleCallback implements EBookLifeCycleCallback {
        @Override
        public void init(WeakReference<EBookService> service) { }
        @Override
        public void onCreate() {}
        @Override
        public void onStartCommand(Intent intent, int flags, int startId) {}
        @Override
        public void onTaskRemove() {}
        @Override
        public void onDestroy() {}
    }

    /**
     * greet echoes its input after a fixed prefix; for example, "hi" yields "Hello world! -- hi".
     */
    public class EBookServiceBinder extends IEBookService.Stub {
        @Override
        public String greet(String content) throws RemoteException {
            LogUtils.d("service greet call: " + content);
            return "Hello world! -- " + content;
        }

        @Override
        public boolean authenticate(String token) throws RemoteException {
            return EBookService.this.authenticate(token, false);
        }

        @Override
        public void tryAuthenticate(boolean forceInvalidate) throws RemoteException {
            EBookService.this.requestAuthToken(forceInvalidate);
        }

        @Override
        public void updateActivities() throws RemoteException {
            EBookService.this.refreshUserActivities();
        }

        @Override
        public boolean isAuthenticating() throws RemoteException {
            return authenticating;
        }

        @Override
        public void stopService() {
            unbound = true;
            handler.sendEmptyMessage(-1);
        }
    }

    class MyHandler extends Handler {
        private static final int RETRY_AUTH_DELAY = 5 * 1000;
        private static final int MSG_STOP_SERVICE = -1;
        private static final int MSG_RETRY_AUTH = 1;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_STOP_SERVICE:
                    // Stops only if no client rebound in the meantime and the app has no active
                    // activity. Otherwise the message is dropped and nothing reschedules it.
                    if (unbound && Abase.geteBookAppProxy().getActiveActivityCount() == 0) {
                        stopSelf();
                    }
                    break;

                case MSG_RETRY_AUTH:
                    // Retries with a non-forced token request, then replaces any queued retry with
                    // one due in 5000 ms, so the retries repeat every five seconds.
                    requestAuthToken(false);
                    removeMessages(MSG_RETRY_AUTH);
                    sendEmptyMessageDelayed(MSG_RETRY_AUTH, RETRY_AUTH_DELAY);
            }
        }
    }
}
