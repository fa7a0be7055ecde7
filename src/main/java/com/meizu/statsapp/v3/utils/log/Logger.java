/*
 * Sends each message to logcat and, when setHook has set a file logger, also to that logger with a
 * one-letter level.
 */
package com.meizu.statsapp.v3.utils.log;

import android.util.Log;

/**
 * The SDK's log: logcat, and the debug hook when one is set.
 */
public class Logger {
    public static boolean sDebug = false;
    /**
     * Null until setHook is called; setting null stops the file copy.
     */
    private static EncryptLogger hook;

    public static void setHook(EncryptLogger logger) {
        hook = logger;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        if (hook != null) hook.log("D", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        if (hook != null) hook.log("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        if (hook != null) hook.log("E", tag, msg);
    }
}
