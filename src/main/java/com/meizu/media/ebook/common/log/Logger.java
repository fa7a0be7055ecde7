/*
 * A static entry point that forwards each logging call to one replaceable LogHandler, which is a
 * DefaultLogHandler until setLogHandler swaps it.
 */
package com.meizu.media.ebook.common.log;

import android.support.annotation.NonNull;

@SuppressWarnings("WeakerAccess")
public class Logger {

    private static LogHandler handler = new DefaultLogHandler();

    /**
     * Replacing the handler does not carry over an earlier setLoggable value; set it again on the
     * new handler if needed.
     */
    public static void setLogHandler(@NonNull LogHandler h) {
        handler = h;
    }

    public static void setLoggable(boolean loggable) {
        handler.setLoggable(loggable);
    }

    public static void v(String msg) {
        handler.v(msg);
    }

    public static void v(String msg, Throwable tr) {
        handler.v(msg, tr);
    }

    public static void d(String msg) {
        handler.d(msg);
    }

    public static void d(String msg, Throwable tr) {
        handler.d(msg, tr);
    }

    public static void i(String msg) {
        handler.i(msg);
    }

    public static void i(String msg, Throwable tr) {
        handler.i(msg, tr);
    }

    public static void w(String msg) {
        handler.w(msg);
    }

    public static void w(String msg, Throwable tr) {
        handler.w(msg, tr);
    }

    public static void w(Throwable tr) {
        handler.w(tr);
    }

    public static void e(String msg) {
        handler.e(msg);
    }

    public static void e(String msg, Throwable tr) {
        handler.e(msg, tr);
    }

    /**
     * Reaches only the current handler, so entries buffered by a handler that was replaced earlier
     * are not flushed.
     */
    public static void flush() {
        handler.flush();
    }

}
