package com.meizu.advertise.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.advertise.log.AdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Installs plugins and hands out their class loaders. This build ships the ad plugin's classes
 * inside the app (a stand-in that loads no ads), so installing records the plugin with the app's
 * own class loader instead of unpacking the APK named in the config.
 */
public class PluginManager {
    private static final String PREFS = "MZ_AD_PLUGIN";
    private static final Map<String, PluginInfo> INSTALLED = new HashMap<>();

    /** True until a plugin has been installed for this host version. */
    public static boolean isFirstInstalled(Context context, String hostVersionName) {
        return !hostVersionName.equals(prefs(context).getString("host_version", null));
    }

    public static PluginInfo install(Context context, InstallConfig config) {
        PluginInfo info = new PluginInfo(PluginManager.class.getClassLoader());
        synchronized (INSTALLED) {
            INSTALLED.put(config.packageName, info);
        }
        prefs(context).edit().putString("host_version", config.hostVersionName).apply();
        AdLog.d("plugin installed: " + config.packageName + " " + config.versionName);
        return info;
    }

    public static ClassLoader getClassLoader(String packageName) throws Exception {
        return get(packageName).getClassLoader();
    }

    public static Context newContext(Context context, String packageName) throws Exception {
        return get(packageName).newContext(context);
    }

    /** After a plugin failure the next start counts as a first install again. */
    public static void handleException(Context context, Exception e, String packageName) {
        prefs(context).edit().remove("host_version").apply();
    }

    private static PluginInfo get(String packageName) throws Exception {
        synchronized (INSTALLED) {
            PluginInfo info = INSTALLED.get(packageName);
            if (info == null) {
                throw new IllegalStateException("plugin not installed: " + packageName);
            }
            return info;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
