/*
 * Wires configuration into a Converter and exposes convert as the public lookup. The private
 * constructor fills in defaults: a UrlExecutor with an optional SSLExtensionSocketFactory, a
 * ThreadPool, and proxies for logging, usage and events. It then registers the manager in the
 * static sManagerList, so the refresh receiver can invalidate caches in all managers. Converter
 * reads settings back through the package-level accessors, and getLock hands out the per-domain
 * monitors that coordinate waiting callers with background tasks. Instances come from Builder or
 * from the one-argument constructor.
 */
package com.meizu.gslb2;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.internet.ssl.SSLExtensionSocketFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocketFactory;

public class GslbManager {
    private Context mContext;
    private ServerRequest.IExecutor mExecutor;
    private Executor mThreadPool;
    private GslbLogProxy mLogProxy;
    private GslbUsageProxy mUsage;
    private Converter mConverter;
    /**
     * How long convert waits for a background conversion before returning whatever the cache
     * holds.
     */
    private long mConvertTimeoutMilli;
    private boolean mGlobalStorageEnable;
    private String mGlobalStorageSubDir = "";
    private IEventListener mEventListener;
    private SSLSocketFactory mSslSocketFactory;

    /**
     * One monitor per domain, created on demand by getLock and never removed there.
     */
    private Map<String, Object> mLocks = new HashMap<String, Object>();

    /**
     * Every constructed manager is added here; the shown code only adds, never removes.
     */
    static List<GslbManager> sManagerList = new ArrayList<>();

    Context context() {
        return mContext;
    }

    ServerRequest.IExecutor executor() {
        return mExecutor;
    }

    long convertTimeout() {
        return mConvertTimeoutMilli;
    }

    Executor threadPool() {
        return mThreadPool;
    }

    GslbLogProxy logger() {
        return mLogProxy;
    }

    GslbUsageProxy usage() {
        return mUsage;
    }

    boolean globalStorageEnable() {
        return mGlobalStorageEnable;
    }

    String globalStorageSubDir() {
        return mGlobalStorageSubDir;
    }

    public IEventListener eventListener() {
        return mEventListener;
    }

    void remove(String domain) {
        mConverter.removeCachedIpInfo(domain);
    }

    /**
     * Synchronized on this manager, so two threads asking for the same domain get the same object.
     * The key is the domain alone, so different params for one domain share one lock.
     */
    synchronized Object getLock(String domain) {
        Object lock = mLocks.get(domain);
        if (lock == null) {
            lock = new Object();
            mLocks.put(domain, lock);
        }
        return lock;
    }

    private GslbManager(Context context, ServerRequest.IExecutor executor, IUsage usage, ILogger logger,
                        Executor threadPool, long convertTimeoutMilli, boolean globalStorageEnable, String globalStorageSubDir,
                        boolean persistentSslSessionCacheEnable,
                        IEventListener eventListener) {

        // Keeps the application context rather than the caller's, which may be shorter-lived.
        mContext = context.getApplicationContext();
        // Without the flag the factory stays null; null is then passed to UrlExecutor and returned
        // by sslSocketFactory().
        if (persistentSslSessionCacheEnable)
            mSslSocketFactory = new SSLExtensionSocketFactory(mContext);
        // A supplied executor is used as given, so the SSL factory is not applied to it.
        mExecutor = executor != null ? executor : new UrlExecutor(mSslSocketFactory);
        mUsage = new GslbUsageProxy(mContext, usage);
        mLogProxy = new GslbLogProxy(logger);

        if (threadPool == null)
            mThreadPool = new ThreadPool();
        else
            mThreadPool = threadPool;

        mConvertTimeoutMilli = convertTimeoutMilli;

        mGlobalStorageEnable = globalStorageEnable;

        // A null or empty subDir keeps the "" default.
        if (!TextUtils.isEmpty(globalStorageSubDir))
            mGlobalStorageSubDir = globalStorageSubDir;

        mEventListener = new GslbEventListenerProxy(eventListener);

        // Built after the fields above, because the Converter constructor reads context and
        // storage settings through this manager.
        mConverter = new Converter(GslbManager.this);

        // Registered last, so the receiver only ever sees a fully initialized manager.
        synchronized (GslbManager.sManagerList) {
            GslbManager.sManagerList.add(GslbManager.this);
        }

    }

    public GslbManager(Context context) {
        // Defaults: 500 ms convert timeout, app-preference storage, no persistent SSL session
        // cache.
        this(context, null, null, null, null, 500l, false, null, false, null);
    }

    public SSLSocketFactory sslSocketFactory() {
        return mSslSocketFactory;
    }

    public IpInfo convert(String domain, Map<String, String> customerParams) {
        return mConverter.convert(domain, customerParams);
    }

    /**
     * Null params still form a cache key, as domain plus paramsKey(null).
     */
    public IpInfo convert(String domain) {
        return convert(domain, null);
    }

    public static class Builder {

        private ServerRequest.IExecutor executor;
        private Context context;
        private ILogger logger;
        private IUsage usage;
        private Executor threadPool;
        /**
         * Defaults match the one-argument GslbManager constructor.
         */
        private long convertTimeoutMilli = 500;
        private boolean globalStorageEnable;
        private boolean persistentSslSessionCacheEnable = false;
        private IEventListener eventListener;
        private String globalStorageSubDir = "";

        public Builder(Context context) {
            if (context == null)
                throw new NullPointerException("context must not be null");
            this.context = context;
        }

        public Builder executor(ServerRequest.IExecutor executor) {
            this.executor = executor;
            return this;
        }

        public Builder usage(IUsage usage) {
            this.usage = usage;
            return this;
        }

        public Builder globalStorageEnable(boolean enable) {
            this.globalStorageEnable = enable;
            return this;
        }

        /**
         * A null or empty subDir falls back to "" in the manager constructor.
         */
        public Builder globalStorageEnable(boolean enable, String subDir) {
            this.globalStorageEnable = enable;
            this.globalStorageSubDir = subDir;
            return this;
        }

        public Builder logger(ILogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder threadPool(Executor threadPool) {
            this.threadPool = threadPool;
            return this;
        }

        public Builder convertTimeout(long milli) {
            this.convertTimeoutMilli = milli;
            return this;
        }

        public Builder persistentSslSessionCacheEnable(boolean enable) {
            this.persistentSslSessionCacheEnable = enable;
            return this;
        }

        public Builder eventListener(IEventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        /**
         * Each call creates and registers a new manager, so repeated builds keep growing
         * sManagerList.
         */
        public GslbManager build() {
            return new GslbManager(context, executor, usage, logger, threadPool, convertTimeoutMilli,
                    globalStorageEnable, globalStorageSubDir, persistentSslSessionCacheEnable,
                    eventListener);
        }

    }
}
