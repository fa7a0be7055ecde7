/*
 * Error and warning messages go to logcat under a general or a plugin tag, while the file variants
 * append a timestamped line to one of two text files under getFilesDir.
 */
package com.meizu.update.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The update platform's log: logcat, and for milestones a file in the app's files folder.
 */
public class Loger {
    private static final String TAG = "MzUpdate";
    private static final String PLUGIN_TAG = "MzUpdatePlugin";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void pluginE(String msg) {
        Log.e(PLUGIN_TAG, msg);
    }

    public static void pluginW(String msg) {
        Log.w(PLUGIN_TAG, msg);
    }

    public static void writeFileLog(Context context, String msg) {
        write(context, "update_log.txt", msg);
    }

    public static void writePluginFileLog(Context context, String msg) {
        write(context, "update_plugin_log.txt", msg);
    }

    /**
     * Synchronized so that concurrent checks and downloads don't interleave lines; the writer
     * opens in append mode, and a failed write only warns in logcat instead of throwing.
     */
    private static synchronized void write(Context context, String name, String msg) {
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), name), true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "write file log: " + e);
        }
    }
}
