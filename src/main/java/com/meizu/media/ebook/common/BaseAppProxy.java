/*
 * Bootstraps the app process and then tracks its activities. init must run before the other
 * methods: it builds the Dagger component, injects the three managers, registers this object for
 * activity callbacks, and sets up DBFlow, listeners, crash, stats and screen helpers. Authority
 * property events flow through two listeners into HttpClientManager, and a user-properties event
 * also overwrites the stored coin balance. The activity callbacks keep a created-minus-destroyed
 * count and a weak reference to the resumed activity. When that count drops to zero, a delayed
 * check clears the static theme-change flag, while onTerminate and onTrimMemory release what init
 * started or what was cached.
 */
package com.meizu.media.ebook.common;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.meizu.flyme.activeview.utils.ImageCacheUtils;
import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.utils.AppComponent;
import com.meizu.media.ebook.common.base.utils.DaggerAppComponent;
import com.meizu.media.ebook.common.base.utils.EBookModule;
import com.meizu.media.ebook.common.data.EBookDatabase;
import com.meizu.media.ebook.common.data.event.AuthorityDeviceProperties;
import com.meizu.media.ebook.common.data.event.AuthorityUserProperties;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.event.StickyEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.CompaignProxy;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.CrashHandler;
import com.meizu.media.ebook.common.utils.EBookAccountInfoListener;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.Lazy;

import hugo.weaving.DebugLog;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Inject;

/**
 * Application Proxy.
 */
@Keep
public class BaseAppProxy implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = EBookAppProxy.class.getSimpleName();

    /**
     * Incremented for each created activity and decremented for each destroyed one, so it counts
     * live activity instances, not visible ones; the delayed check in releaseReader reads it on
     * the main thread.
     */
    private int mActivityCount = 0;
    /** The activity in front (resumed), for work that must start a screen for its result. */
    private WeakReference<Activity> mResumedActivity = new WeakReference<>(null);
    /**
     * Static, so every proxy instance shares it; setUserChangeTheme sets it and only the delayed
     * task in releaseReader clears it.
     */
    private static boolean isChangedTheme;
    /**
     * Also static, but written and read only through the instance methods resetReadingSetting and
     * isIsResetReadingSetting.
     */
    private static boolean isResetReadingSetting;
    /**
     * Lazy wrappers create the manager on the first get() and return that same instance
     * afterwards, so HttpClientManager and AuthorityManager are not built during injection.
     */
    @Inject
    Lazy<HttpClientManager> mHttpClientManager;
    /**
     * Unlike the other two managers, this one is fetched eagerly when init injects this object.
     */
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    Lazy<AuthorityManager> mAuthorityManager;
    AppComponent appComponent;
    private Handler mHandler;

    private RefWatcher mRefWatcher;

    /**
     * Forwards each device-properties event into HttpClientManager; the get() call needs injection
     * to have happened, which init ensures by injecting before startListening.
     */
    private StickyEventListener<AuthorityDeviceProperties> mDevicePropertiesListener =
            new StickyEventListener<AuthorityDeviceProperties>() {
                @Override
                public void onEvent(AuthorityDeviceProperties authorityDeviceProperties) {
                    mHttpClientManager.get().setDeviceProperties(authorityDeviceProperties
                            .getProperties());
                }
            };

    /**
     * On each user-properties event, pushes the map to HttpClientManager and writes -1 over the
     * stored coin balance, so the value saved under the earlier properties is no longer read back.
     */
    private StickyEventListener<AuthorityUserProperties> mUserPropertiesListener =
            new StickyEventListener<AuthorityUserProperties>(Integer.MAX_VALUE) {
                @Override
                public void onEvent(AuthorityUserProperties authorityUserProperties) {
                    Map properties = authorityUserProperties.getProperties();
                    // Logs only whether an access token is present, never its value.
                    LogUtils.d("set user properties, has access_token: "
                            + (properties.get("access_token") != null));
                    mHttpClientManager.get().setUserProperties(properties);
                    // Both null checks skip the balance reset rather than fail when no context has
                    // been stored yet.
                    Context context = Abase.getContext();
                    if (context != null) {
                        SharedPreferences sp = context.getSharedPreferences("sp_book_coin", Context.MODE_PRIVATE);
                        if (sp != null) {
                            // 重置余额为 -1
                            sp.edit().putInt("coin_balance", -1).apply();
                        }
                    }

                }
            };

    /**
     * Sets mHandler, appComponent and the injected managers that every later callback uses, and
     * throws RuntimeException when application is null.
     */
    public void init(boolean debuggable, Application application) {
        // Locking on the class object serialises init across all proxy instances, so two calls
        // cannot build components or register callbacks at the same time.
        synchronized (EBookAppProxy.class) {
            LogUtils.init(application);
            LogUtils.d("onCreate: " + hashCode());
            if (application == null) {
                throw new RuntimeException("init but context is null");
            }
            // The context is stored before the listeners start, because the user-properties
            // listener reads it back through Abase.getContext.
            Abase.setContext(application);

            appComponent = DaggerAppComponent.builder()
                    .eBookModule(new EBookModule(application))
                    .build();

            // Fills mNetworkManager, mHttpClientManager and mAuthorityManager; initSyncTasks
            // dereferences them, so this call must stay ahead of it.
            appComponent.inject(this);
            // Bound to the main looper so the delayed reset in releaseReader runs on the same
            // thread as the activity callbacks that change mActivityCount.
            mHandler = new Handler(Looper.getMainLooper());

            // Registered after mHandler exists, because onActivityDestroyed may call
            // releaseReader, which posts to it.
            application.registerActivityLifecycleCallbacks(this);

            // Only the subclass instance is published to Abase; a plain BaseAppProxy is not.
            if (this instanceof EBookAppProxy) {
                Abase.setEBookProxy((EBookAppProxy) this);
            }
            initDBFlow(application);
            initSyncTasks(application);
            StatsUtils.init(application);
            ScreenUtils.initValues(application);
            // init compaign
            CompaignProxy.config();
        }
    }

    /**
     * Runs the start-up work that depends on injected fields: both property listeners are started
     * before updateDeviceProperties(true) is requested, so their handlers are registered for any
     * events it produces, and the RxJava handler is set last.
     */
    private void initSyncTasks(Application application) {
        mRefWatcher = LeakCanary.install(application);
        Constant.init(application);
        mNetworkManager.startListening();
        CrashHandler.getInstance().init(application);
        mDevicePropertiesListener.startListening();
        mUserPropertiesListener.startListening();
        mAuthorityManager.get().updateDeviceProperties(true);
        setRxJavaErrorHandler();
    }

    /**
     * Counts activities created and not yet destroyed, including stopped ones in the background.
     */
    public int getActiveActivityCount() {
        return mActivityCount;
    }

    @DebugLog
    private void setRxJavaErrorHandler() {
        // Errors that RxJava cannot deliver to a subscriber reach this handler and are only
        // logged, instead of taking the default path to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                logError(throwable);
            }

            public void logError(Throwable throwable) throws Exception {
                LogUtils.e("RxJava抛出了未捕获的异常", throwable);
            }
        });
    }

    @DebugLog
    private void initDBFlow(Application application) {
        // FlowManager must be initialised before getDatabase is called; the two casts assume
        // DBFlow's default Android open helper and database wrapper.
        FlowManager.init(new FlowConfig.Builder(application).build());
        ((FlowSQLiteOpenHelper) FlowManager.getDatabase(EBookDatabase.class).getHelper())
                .setDatabaseListener(new DatabaseHelperListener() {
            // Each time the database opens, tries to turn on write-ahead logging and logs the time
            // taken and the result; false means write-ahead logging was not enabled.
            @Override
            public void onOpen(@NonNull DatabaseWrapper database) {
                long testDBStart = System.currentTimeMillis();
                SQLiteDatabase sqLiteDatabase = ((AndroidDatabase) database).getDatabase();

                if (sqLiteDatabase != null) {
                    boolean result = sqLiteDatabase.enableWriteAheadLogging();

                    LogUtils.i("setWriteAheadLoggingEnabled Finished, cost time :" +
                            (System.currentTimeMillis() - testDBStart) + "  result:" + result);
                }
            }

            @Override
            public void onCreate(@NonNull DatabaseWrapper database) {
                LogUtils.i("onCreate");
            }

            @Override
            public void onUpgrade(@NonNull DatabaseWrapper database, int oldVersion, int newVersion) {
                LogUtils.i("onUpgrade: oldVersion:" + oldVersion + " newVersion:" + newVersion);
            }

            @Override
            public void onDowngrade(@NonNull DatabaseWrapper database, int oldVersion, int newVersion) {
                LogUtils.i("onDowngrade: oldVersion:" + oldVersion + " newVersion:" + newVersion);
            }
        });
    }

    public RefWatcher getRefWatcher() {
        return mRefWatcher;
    }

    /**
     * Stops the listening that init started and releases the two repositories; the Dagger
     * component and the activity callbacks stay registered.
     */
    public void onTerminate() {
        LogUtils.d("onTerminate: " + hashCode());
        mNetworkManager.stopListening();
        mDevicePropertiesListener.stopListening();
        mUserPropertiesListener.stopListening();
        OrderRecordRepository.getInstance().release();
        BookCatalogManager.getInstance().release();
    }

    public void onTrimMemory(int level) {
        // TRIM_MEMORY_MODERATE and TRIM_MEMORY_COMPLETE pass this check, while lower levels such
        // as TRIM_MEMORY_UI_HIDDEN or TRIM_MEMORY_BACKGROUND keep all caches and only reach the
        // System.gc call.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            ImageCacheUtils.getInstance().clearCache();
            EBookUtils.clearBookShelfRecords();
            Glide.get(Abase.getContext()).clearMemory();
            OrderRecordRepository.getInstance().release();
            BookCatalogManager.getInstance().release();
        }
        // Requested on every trim callback, whatever the level.
        System.gc();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityCount++;
        LogUtils.d("count = " + mActivityCount);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // When the last live activity is destroyed, the count reaches zero and the delayed
        // theme-flag reset is scheduled; a creation within the delay cancels its effect.
        mActivityCount--;
        LogUtils.d("count = " + mActivityCount);
        if (mActivityCount <= 0) {
            releaseReader();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the paused activity is the one recorded, so a pause arriving for an
        // older activity after another has resumed does not erase the newer reference.
        if (mResumedActivity.get() == activity) {
            mResumedActivity.clear();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A weak reference lets a finished activity be collected even though this long-lived proxy
        // still points at it.
        mResumedActivity = new WeakReference<>(activity);
        // Only an EBookAccountInfoListener is told about the resumed activity; any other listener
        // type, or null, fails the instanceof test and is skipped.
        AccountInfoListener comments = CommentManager.getInstance().getAccountInfoListener();
        if (comments instanceof EBookAccountInfoListener) {
            ((EBookAccountInfoListener) comments).onActivityResumed(activity);
        }
    }

    /**
     * Returns null when no activity is resumed or the recorded one has been collected.
     */
    public Activity getResumedActivity() {
        return mResumedActivity.get();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * The shared static flag stays true until all activities are destroyed and the delayed reset
     * in releaseReader runs.
     */
    public static void setUserChangeTheme() {
        isChangedTheme = true;
    }

    public static boolean isThemeChangedByUser() {
        return isChangedTheme;
    }


    /**
     * 间隔一段时间后重置用户修改主题的标记，除非期间又有页面被创建。
     */
    private void releaseReader() {
        LogUtils.d("pending to reset reader.");
        // Example: the last activity is destroyed at 0 ms and a new one is created at 1500 ms; at
        // 2000 ms mActivityCount is 1, so the task returns and the flag stays set. With no
        // creation in between, the count is still 0 or less and the flag is cleared.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivityCount > 0) {
                    LogUtils.d("cancel reset reader.");
                    return;
                }
                isChangedTheme = false;
            }
        }, 2000);
    }

    /**
     * Only stores the flag; in this class nothing reads it besides isIsResetReadingSetting.
     */
    public void resetReadingSetting(boolean isReset) {
        isResetReadingSetting = isReset;
    }

    public boolean isIsResetReadingSetting() {
        return isResetReadingSetting;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
