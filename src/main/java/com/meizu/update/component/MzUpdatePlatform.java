package com.meizu.update.component;

import android.app.Activity;
import android.content.Context;

import com.meizu.update.UpdateInfo;
import com.meizu.update.cache.FileCacheHelper;
import com.meizu.update.check.BaseChecker;
import com.meizu.update.check.BasePluginChecker;
import com.meizu.update.check.CheckInterval;
import com.meizu.update.display.UpdateDisplayManager;
import com.meizu.update.util.Loger;
import com.meizu.update.util.PluginUpdateConfig;
import com.meizu.update.util.PluginUpdateInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The update platform's entry points for the app.
 */
public class MzUpdatePlatform {

    /**
     * Checks on a worker thread, at most once per checkInterval ms (24 h when 0 or less) after an
     * update was shown; the listener is called on that thread.
     */
    public static void checkUpdate(Context context, final CheckListener listener, long checkInterval) {
        final BaseChecker checker = new BaseChecker(context.getApplicationContext(), listener, checkInterval);
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateInfo info = checker.invoke(false);
                if (info != null) {
                    checker.endSuccess(info);
                } else {
                    checker.endError();
                }
            }
        }).start();
    }

    /** Offers the update; it counts as the check time of the interval. */
    public static void displayUpdateInfo(Activity activity, UpdateInfo info) {
        CheckInterval.markLastCheckUpdateTime(activity);
        new UpdateDisplayManager(activity, null, info, false).display();
    }

    /**
     * Takes the push messages of the update platform: {"type": "update"}. The next check is no
     * longer held back by the interval and, when an activity of the app is in front, runs now.
     *
     * @return true when the message was the platform's
     */
    public static boolean handlePushMsg(Context context, String message) {
        try {
            if (!"update".equals(new JSONObject(message).optString("type"))) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        CheckInterval.clearLastCheckUpdateTime(context);
        final Activity activity = MzUpdateComponentTracker.startedActivity();
        if (activity != null) {
            checkUpdate(activity, new CheckListener() {
                @Override
                public void onCheckEnd(int code, final UpdateInfo info) {
                    if (code == 0 && info.mExistsUpdate) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isFinishing()) displayUpdateInfo(activity, info);
                            }
                        });
                    }
                }
            }, 0);
        }
        return true;
    }

    public static void checkUpdateForPlugin(Context context, PluginCheckListener listener, PluginUpdateConfig config) {
        new BasePluginChecker(context.getApplicationContext(), listener, config).startCheck();
    }

    /** Downloads the plugin's package into its cache folder, on a worker thread. */
    public static void downloadByPluginUpdateInfo(final Context context, final PluginUpdateInfo info, final DownloadEndListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = FileCacheHelper.getPluginCacheDir(context, info.mPluginName);
                File file = new File(dir, info.mPluginName + "_" + info.mVersionName + ".apk");
                try {
                    dir.mkdirs();
                    try (InputStream in = new URL(info.mUpdateUrl).openStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                    }
                    listener.onDownloadEnd(0, file.getAbsolutePath());
                } catch (Exception e) {
                    Loger.pluginE("download " + info.mPluginName + ": " + e);
                    file.delete();
                    listener.onDownloadEnd(1, file.getAbsolutePath());
                }
            }
        }).start();
    }
}
