/*
 * Keeps one collector per process, tied to the application context so that it never holds an
 * activity, and writes each plugin check event as a line of the plugin file log.
 */
package com.meizu.update.usage;

import android.content.Context;

import com.meizu.update.util.Loger;

/**
 * Records update-platform usage events in the update log.
 */
public class CommonUsageCollector {
    private static CommonUsageCollector instance;
    private Context context;

    private CommonUsageCollector(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context fixes the instance; later contexts are ignored.
     */
    public static synchronized CommonUsageCollector getInstance(Context context) {
        if (instance == null) {
            instance = new CommonUsageCollector(context);
        }
        return instance;
    }

    public void onPluginBaseCheck(String packageName, String plugins, String checkInterval) {
        Loger.writePluginFileLog(context, "usage plugin_check host=" + packageName + " plugins=" + plugins
                + " interval=" + checkInterval);
    }
}
