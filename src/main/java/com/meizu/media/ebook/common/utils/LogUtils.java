/*
 * A static facade over Logger. init installs a MultiLogHandler that holds a DefaultLogHandler and
 * a FileLogHandler. Each level method (d, e, i, v, w) forwards its message and optional Throwable
 * unchanged to the Logger method of the same name.
 */
package com.meizu.media.ebook.common.utils;

import android.content.Context;

import com.meizu.media.ebook.common.log.DefaultLogHandler;
import com.meizu.media.ebook.common.log.FileLogHandler;
import com.meizu.media.ebook.common.log.Logger;
import com.meizu.media.ebook.common.log.MultiLogHandler;

public class LogUtils {
    /**
     * Each call builds a new pair of handlers, including a new FileLogHandler, and passes them to
     * Logger.setLogHandler.
     */
    public static void init(Context context) {
        MultiLogHandler handler = new MultiLogHandler();
        handler.addHandler(new DefaultLogHandler());
        handler.addHandler(new FileLogHandler(context));
        Logger.setLogHandler(handler);
    }

    public static void d(String message) {
        Logger.d(message);
    }

    public static void d(String message, Throwable tr) {
        Logger.d(message, tr);
    }

    public static void e(String message) {
        Logger.e(message);
    }

    public static void e(String message, Throwable tr) {
        Logger.e(message, tr);
    }

    public static void i(String message) {
        Logger.i(message);
    }

    public static void i(String message, Throwable tr) {
        Logger.i(message, tr);
    }

    public static void v(String message) {
        Logger.v(message);
    }

    public static void v(String message, Throwable tr) {
        Logger.v(message, tr);
    }

    public static void w(String message) {
        Logger.w(message);
    }

    public static void w(String message, Throwable tr) {
        Logger.w(message, tr);
    }

    /**
     * The only overload that logs a Throwable without a message.
     */
    public static void w(Throwable tr) {
        Logger.w(tr);
    }
}
