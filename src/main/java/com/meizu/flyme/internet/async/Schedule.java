/*
 * Wraps a Looper with a Handler bound to it, so posted tasks run in order on that looper's thread;
 * threadId lets callers tell whether they already run on it.
 */
package com.meizu.flyme.internet.async;

import android.os.Handler;
import android.os.Looper;

public class Schedule {

    public enum Type {
        MAIN,
        IO,
        EVENT,
        COMPUTATION
    }

    private Looper looper;
    private Handler handler;

    public Schedule(Looper looper) {
        this.looper = looper;
        this.handler = new Handler(this.looper);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    public long threadId() {
        return looper.getThread().getId();
    }

    public String name() {
        return looper.getThread().getName();
    }

    public Handler handler() {
        return handler;
    }
}
