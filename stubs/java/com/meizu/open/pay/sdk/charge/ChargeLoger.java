// Stand-in for the Meizu open pay SDK's ChargeLoger: logs to logcat.
package com.meizu.open.pay.sdk.charge;

import android.util.Log;

public class ChargeLoger {
    public static void trace(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
