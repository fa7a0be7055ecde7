/*
 * Implements the plugin installer's Updater hook: it decides from the network class and stored
 * preferences whether to look for a newer plugin, then runs a check and a download through the
 * update platform's callback APIs and returns the downloaded file. CheckFuture and DownloadFuture
 * bridge those callbacks into blocking calls; each listener stores a result or an exception and
 * notifies, while update() waits on awaitInfo and then awaitFile in turn. Any failure is logged
 * and yields null.
 */
package com.meizu.advertise.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.advertise.log.AdLog;
import com.meizu.advertise.update.Updater;
import com.meizu.advertise.utils.NetworkUtils;
import com.meizu.update.component.DownloadEndListener;
import com.meizu.update.component.MzUpdatePlatform;
import com.meizu.update.component.PluginCheckListener;
import com.meizu.update.util.PluginUnity;
import com.meizu.update.util.PluginUpdateConfig;
import com.meizu.update.util.PluginUpdateInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AdUpdater implements Updater {

    private Context context;

    public AdUpdater(Context context) {
        // Keeps only the application context, since the instance is held by the install config.
        this.context = context.getApplicationContext();
    }

    /**
     * Blocks the calling thread with no timeout through both waits. Returns null when updates are
     * disabled for the current network or when any step throws, including a check that reported no
     * update info.
     */
    @Override
    public File update(final String packageName, final String versionName, final int networkType) {
        final boolean updateEnable = isUpdateEnabled();
        AdLog.d("updateEnable: " + updateEnable);
        if(!updateEnable){
            return null;
        }
        AdLog.d("update start...");
        PluginUpdateConfig config = new PluginUpdateConfig();
        config.setCheckInterval(getCheckInterval());
        config.addPluginUnity(new PluginUnity(packageName, versionName, context.getPackageName(), 2));
        CheckFuture checkFuture = CheckFuture.create();
        MzUpdatePlatform.checkUpdateForPlugin(context, checkFuture, config);
        try {
            // Throws ExecutionException when the check reported a null or empty list; the catch
            // below logs it and null is returned.
            PluginUpdateInfo info = checkFuture.awaitInfo();
            DownloadFuture download = DownloadFuture.create();
            MzUpdatePlatform.downloadByPluginUpdateInfo(context, info, download);
            File file = download.awaitFile();
            AdLog.d("update success: " + file.getAbsolutePath());
            return file;
        } catch (Exception e) {
            AdLog.e("update fail", e);
        }
        return null;
    }

    /**
     * Classes 1 to 3 use the WEAK_NETWORK_UPDATE flag (default false), class 4 uses
     * STRONG_NETWORK_UPDATE (default true), and any other value disables updating. Example: class
     * 4 with nothing stored gives true.
     */
    private boolean isUpdateEnabled(){
        int networkclasss = NetworkUtils.getNetworkClass(context);
        AdLog.d("networkClass: " + networkclasss);
        switch(networkclasss){
        case 1:
        case 2:
        case 3:
            return isWeakNetworkUpdateEnabled();
        case 4:
            return isStrongNetworkUpdateEnabled();
        default:
            return false;
        }
    }

    private boolean isWeakNetworkUpdateEnabled(){
        SharedPreferences sp = context.getSharedPreferences("MZ_AD_CONFIG", Context.MODE_PRIVATE);
        return sp.getBoolean("WEAK_NETWORK_UPDATE", false);
    }
    private boolean isStrongNetworkUpdateEnabled(){
        SharedPreferences sp = context.getSharedPreferences("MZ_AD_CONFIG", Context.MODE_PRIVATE);
        return sp.getBoolean("STRONG_NETWORK_UPDATE", true);
    }
    /**
     * Defaults to 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; a stored value of 0 or below, such
     * as -5, falls back to the same default.
     */
    private long getCheckInterval(){
        SharedPreferences sp = context.getSharedPreferences("MZ_AD_CONFIG", Context.MODE_PRIVATE);
        long interval = sp.getLong("UPDATE_CHECK_INTERVAL", 24 * 60 * 60 * 1000);
        if(interval <= 0){
            interval = 24 * 60 * 60 * 1000;
        }
        AdLog.d("update check interval: " + interval);
        return interval;
    }

    /**
     * All result state is guarded by this object's monitor; cancel never succeeds and isCancelled
     * is always false.
     */
    static class CheckFuture implements PluginCheckListener, Future<PluginUpdateInfo> {

        private Exception exception;
        private PluginUpdateInfo info;
        private boolean done = false;

        private CheckFuture() {
        }

        static CheckFuture create() {
            return new CheckFuture();
        }

        @Override
        public synchronized boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public PluginUpdateInfo get() throws InterruptedException, ExecutionException {
            return awaitInfo();
        }

        @Override
        public PluginUpdateInfo get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return awaitInfoWithTimeout(timeout, unit);
        }

        /**
         * With no timeout the wait loop ends only on a result or an exception, so TimeoutException
         * cannot arise and is turned into an AssertionError.
         */
        public PluginUpdateInfo awaitInfo() throws InterruptedException, ExecutionException {
            try {
                return awaitInfoMillis(null);
            } catch (TimeoutException e) {
                throw new AssertionError(e);
            }
        }

        public PluginUpdateInfo awaitInfoWithTimeout(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            // Example: awaitInfoWithTimeout(2, TimeUnit.SECONDS) becomes a 2000 ms wait.
            return awaitInfoMillis(TimeUnit.MILLISECONDS.convert(timeout, unit));
        }

        /**
         * The exception is checked before done, so once a callback has reported failure every
         * later await throws, even after an earlier success. A timeout of 0 or below does not wait
         * at all and throws TimeoutException unless a result is already in.
         */
        private synchronized PluginUpdateInfo awaitInfoMillis(Long timeoutMillis)
                throws InterruptedException, ExecutionException, TimeoutException {
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            if (done) {
                return info;
            }
            if (timeoutMillis == null) {
                while (!done && exception == null) {
                    wait(0);
                }
            } else if (timeoutMillis > 0) {
                wait(timeoutMillis);
            }
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            if (!done) {
                throw new TimeoutException();
            }
            return info;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public synchronized boolean isDone() {
            return done || exception != null || isCancelled();
        }

        /**
         * Only the first list entry is kept; a null or empty list becomes an exception carrying
         * the status code. notifyAll wakes every waiting thread.
         */
        @Override
        public synchronized void onCheckEnd(int status, List<PluginUpdateInfo> pluginList) {
            if (pluginList != null && !pluginList.isEmpty()) {
                done = true;
                info = pluginList.get(0);
            } else {
                exception = new Exception("no plugin update info, code=" + status);
            }
            notifyAll();
        }
    }

    /**
     * Mirrors CheckFuture for the download callback, except that the untimed path does a single
     * wait(0) rather than looping, then reports the same way as the timed path.
     */
    static class DownloadFuture implements DownloadEndListener, Future<File> {

        private Exception exception;
        private File file;
        private boolean done = false;

        private DownloadFuture() {
        }

        static DownloadFuture create() {
            return new DownloadFuture();
        }

        @Override
        public synchronized boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public File get() throws InterruptedException, ExecutionException {
            return awaitFile();
        }

        @Override
        public File get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return awaitFileWithTimeout(timeout, unit);
        }

        public File awaitFile() throws InterruptedException, ExecutionException {
            try {
                return awaitFileMillis(null);
            } catch (TimeoutException e) {
                throw new AssertionError(e);
            }
        }

        public File awaitFileWithTimeout(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return awaitFileMillis(TimeUnit.MILLISECONDS.convert(timeout, unit));
        }

        private synchronized File awaitFileMillis(Long timeoutMillis)
                throws InterruptedException, ExecutionException, TimeoutException {
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            if (done) {
                return file;
            }
            if (timeoutMillis == null) {
                wait(0);
            } else if (timeoutMillis > 0) {
                wait(timeoutMillis);
            }
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            if (!done) {
                throw new TimeoutException();
            }
            return file;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public synchronized boolean isDone() {
            return done || exception != null || isCancelled();
        }

        @Override
        public synchronized void onDownloadEnd(int status, String path) {
            // Status 0 counts as success and the path becomes the result file; any other status
            // becomes an exception carrying both status and path.
            if (status == 0) {
                done = true;
                file = new File(path);
            } else {
                exception = new Exception("download exception, code=" + status + ", path=" + path);
            }
            notifyAll();
        }
    }
}
