package com.meizu.pay_base_channel;

import android.util.Log;

/**
 * The pay channels' log: one tag for messages without their own, "trace" for the progress of a
 * payment.
 */
public class PayChannelLoger {
    private static final String TAG = "PayChannel";

    public static void trace(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
