/*
 * Collects closeable resources, request handles and tasks through add() and releases them all at
 * once in clean(), which finalize() also runs. The list is guarded by its own monitor. clean()
 * copies and empties the list under that lock, then closes or cancels the copied entries outside
 * it, so add() is never blocked during the pass and anything added meanwhile waits for the next
 * clean().
 */
package com.meizu.media.ebook.common.base.utils;

import android.os.AsyncTask;

import com.loopj.android.http.RequestHandle;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.utils.LogUtils;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class CleanHelper {
    private static final String TAG = "CleanHelper";
    private final ArrayList<Object> objects = new ArrayList<>();

    public void add(Object object) {
        synchronized (objects) {
            objects.add(object);
        }
    }

    public void clean() {
        try {
            if (objects.size() == 0) return;
            List<Object> cacheObjects;
            synchronized (objects) {
                // Clearing right after copying means each add() is handled once; an object added
                // twice is cancelled twice.
                cacheObjects = (List<Object>) objects.clone();
                objects.clear();
            }

            for (Object object : cacheObjects) {
                LogUtils.d("cancel " + object);
                try {
                    // The checks run in this order, so an object matching several types is only
                    // closed. An object matching none is logged and dropped. Catching errors per
                    // entry keeps one failure from skipping the rest.
                    if (object instanceof Closeable) {
                        ((Closeable) object).close();
                    } else if (object instanceof RequestHandle) {
                        ((RequestHandle) object).cancel(true);
                    } else if (object instanceof HttpRequestHelper) {
                        ((HttpRequestHelper) object).cancel(true);
                    } else if (object instanceof AsyncTask) {
                        ((AsyncTask<?, ?, ?>) object).cancel(true);
                    }
                } catch (Exception e) {
                    LogUtils.d("clean error: " + e);
                }
            }
            cacheObjects.clear();
        } catch (Exception e) {
            LogUtils.d("clean error: " + e);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        clean();
    }
}
