/*
 * Static front for a single Log instance: each call is forwarded to it, and calls made before init
 * are dropped.
 */
package com.meizu.flyme.internet.log;

import android.content.Context;

public class Logger {

    private static Log logger;

    public static void init(Context context) {
        // Builds the default CryptoLog from the context's process name and debuggable flag.
        init(CryptoLog.Builder.defaultBuilder(context).build());
    }

    public static void init(CryptoLog log) {
        // Only the first init takes effect; later calls, including init(Context), leave the
        // existing logger in place.
        if (logger == null) {
            logger = log;
        }
    }

    public static void d(String tag, String message) {
        if (null != logger) {
            logger.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (null != logger) {
            logger.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (null != logger) {
            logger.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (null != logger) {
            logger.e(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable ex) {
        if (null != logger) {
            logger.e(tag, message, ex);
        }
    }

    public static void flush(boolean sync) {
        if (null != logger) {
            logger.flush(sync);
        }
    }
}
