/*
 * Thin wrappers over android.util.Log debug and warning output.
 */
package com.meizu.statsapp.v3.lib.plugin.utils.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
