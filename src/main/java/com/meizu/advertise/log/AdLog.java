/*
 * Sends host messages to the Android log under one fixed tag, at debug or error level, with an
 * optional stack trace.
 */
package com.meizu.advertise.log;

import android.util.Log;

/**
 * The ad SDK's host-side log.
 */
public class AdLog {
    private static final String TAG = "AdLog-Host";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
