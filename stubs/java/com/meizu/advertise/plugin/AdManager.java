// Stand-in for the Meizu ad plugin's AdManager (the plugin APK the ads SDK installs and calls by
// reflection): it keeps the host's settings and serves no ads.
package com.meizu.advertise.plugin;

import android.content.Context;

import com.meizu.advertise.plugin.data.AdDataLoader;

public class AdManager {
    private static Context sContext;
    private static String sAppId;
    private static boolean sLocationEnable = true;
    private static final AdDataLoader LOADER = new AdDataLoader();

    public static void init(Context context) {
        sContext = context;
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static void setLocationEnable(boolean enable) {
        sLocationEnable = enable;
    }

    public static AdDataLoader getAdDataLoader() {
        return LOADER;
    }
}
