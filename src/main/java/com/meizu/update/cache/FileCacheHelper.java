package com.meizu.update.cache;

import android.content.Context;

import java.io.File;

/**
 * Downloaded plugin packages, one folder per plugin in the app's cache.
 */
public class FileCacheHelper {
    public static File getPluginCacheDir(Context context, String pluginPackageName) {
        return new File(context.getCacheDir(), "update/plugin/" + pluginPackageName);
    }

    /** Deletes the files downloaded for the plugin. */
    public static void clearPluginCache(Context context, String pluginPackageName) {
        File[] files = getPluginCacheDir(context, pluginPackageName).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
