/*
 * init replaces the shared instance and starts a background thread. The thread reads the whole
 * response at the URL, parses it as JSON and calls loaded, even when the fetch or the parse fails.
 * getString either answers at once or queues the key and listener under the instance lock. loaded
 * stores the config, marks it done and drains the queue, and deliver posts each lookup to the main
 * looper. getInstance returns null until init has run.
 */
package com.meizu.creator.commons.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's remote settings: a JSON object of page addresses by name, fetched once from the
 * address given to {@link #init}. Values are handed out on the main thread when the fetch is done
 * (null for every key if it failed).
 */
public class CheckUpdate {
    private static final String TAG = "CheckUpdate";
    private static CheckUpdate sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Object[]> mPending = new ArrayList<>();
    private JSONObject mConfig;
    /**
     * Set only under the lock together with mConfig, so a getString call either sees the result or
     * is queued before the drain.
     */
    private boolean mLoaded;

    public interface LoadListener {
        void onValue(String value);
    }

    public static CheckUpdate getInstance() {
        return sInstance;
    }

    public static synchronized void init(Context context, final String url) {
        final CheckUpdate update = new CheckUpdate();
        sInstance = update;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject config = null;
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    config = new JSONObject(out.toString("UTF-8"));
                } catch (Exception e) {
                    Log.w(TAG, "settings not loaded: " + e);
                }
                update.loaded(config);
            }
        }).start();
    }

    public boolean isInit() {
        return true;
    }

    public synchronized void getString(String key, LoadListener listener) {
        if (mLoaded) {
            deliver(key, listener);
        } else {
            mPending.add(new Object[]{key, listener});
        }
    }

    private synchronized void loaded(JSONObject config) {
        mConfig = config;
        mLoaded = true;
        // Queued requests get their values in the order they were asked.
        for (Object[] p : mPending) {
            deliver((String) p[0], (LoadListener) p[1]);
        }
        mPending.clear();
    }

    private void deliver(String key, final LoadListener listener) {
        // A missing key and a failed load both give null, because optString with a null fallback
        // returns null for absent keys.
        final String value = mConfig == null ? null : mConfig.optString(key, null);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onValue(value);
            }
        });
    }
}
