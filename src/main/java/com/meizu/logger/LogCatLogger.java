/*
 * Forwards each ILogger level to android.util.Log with the same tag, message and throwable.
 * getInstance returns one shared instance that is created when the class loads.
 */
package com.meizu.logger;

import android.util.Log;

/**
 * The default {@link ILogger}: writes to logcat.
 */
public class LogCatLogger implements ILogger {
    /**
     * Built eagerly at class initialisation, so getInstance needs no locking or null check.
     */
    private static final LogCatLogger instance = new LogCatLogger();

    public static LogCatLogger getInstance() {
        return instance;
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
