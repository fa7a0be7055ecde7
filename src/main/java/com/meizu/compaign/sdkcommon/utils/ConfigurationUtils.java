/*
 * Stores the SDK's long and string-set settings in one private SharedPreferences file, which is
 * fetched again on each call.
 */
package com.meizu.compaign.sdkcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/** The SDK's own settings, kept in one preferences file. */
public class ConfigurationUtils {
    private static final String PREF_NAME = "com.meizu.compaign.configuration";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        // apply writes asynchronously, so this returns before the value reaches disk, though a
        // following get in the same process already sees it.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> def) {
        return prefs(context).getStringSet(key, def);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        prefs(context).edit().putStringSet(key, value).apply();
    }
}
