package com.meizu.media.comment.util;

import android.util.Log;

/**
 * The SDK's debug log; LOGED is off in release.
 */
public class DLog {
    public static final boolean LOGED = false;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Exception e) {
        Log.d(tag, msg, e);
    }
}
