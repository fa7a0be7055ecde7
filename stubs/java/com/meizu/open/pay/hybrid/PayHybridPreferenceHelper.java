// Stand-in for the Meizu open pay SDK's PayHybridPreferenceHelper: the pay pages' download marks in preferences.
package com.meizu.open.pay.hybrid;

import android.content.Context;
import android.content.SharedPreferences;

public class PayHybridPreferenceHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pay_hybrid", Context.MODE_PRIVATE);
    }

    /** The Last-Modified of the config last downloaded, or null. */
    public static String readConfigFileModify(Context context) {
        return prefs(context).getString("config_modify", null);
    }

    public static void writeConfigFileModify(Context context, String modify) {
        prefs(context).edit().putString("config_modify", modify).apply();
    }

    /** The lastmodify of the page package last unpacked, 0 if none. */
    public static long readH5ResourceModify(Context context) {
        return prefs(context).getLong("h5_modify", 0);
    }

    public static void writeH5ResourceModify(Context context, long modify) {
        prefs(context).edit().putLong("h5_modify", modify).apply();
    }
}
