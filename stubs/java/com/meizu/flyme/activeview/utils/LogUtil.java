// Stand-in for Flyme ActiveView's LogUtil: logs to logcat.
package com.meizu.flyme.activeview.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("ActiveView", msg);
    }
}
