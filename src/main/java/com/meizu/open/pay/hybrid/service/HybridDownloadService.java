/*
 * Keeps the hybrid payment page resources current. On a dedicated worker thread it fetches a
 * remote config and, when that config describes a newer package, downloads the package, checks it
 * and unzips it into the app cache. checkAndDownload queues the work. downloadConfig fetches
 * config.json using the last stored modify value, and compareConfig weighs it against the config
 * bundled in assets and the stored resource timestamp. downloadH5Package then downloads with an
 * MD5 check and limited retries. cancel stops handling of the config response, and finish stops
 * the worker thread, after which nothing may be queued.
 */
package com.meizu.open.pay.hybrid.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.meizu.open.pay.hybrid.ConfigFileBean;
import com.meizu.open.pay.hybrid.PayHybridPreferenceHelper;
import com.meizu.open.pay.sdk.charge.ChargeLoger;
import com.meizu.open.pay.sdk.helper.Md5Helper;
import com.meizu.open.pay.sdk.loader.FileCheckDownLoader;
import com.meizu.open.pay.sdk.util.FileUtil;
import com.meizu.open.pay.sdk.util.ReadFileUtil;
import com.meizu.pay_hybrid.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class HybridDownloadService {

    private static final String TAG = "HybridDownloadService";
    /**
     * Cache subdirectory that receives both the downloaded zip and its unzipped content.
     */
    public static final String PAY_NATIVE_CACHE_DOWNLOAD_PATH = "/payNativeCache/";
    private Context context;
    private HandlerThread handlerThread;
    private Handler workHandler;
    private DownloadResult downloadResult;
    private Handler mainHandler;
    private String payNativeCachePath;
    private String cacheDirPath;
    /**
     * Checked only in the config response callback, not in the package download callback.
     */
    private boolean cancelled;
    /**
     * The application context is kept instead of the given one, and the worker thread starts here,
     * so every instance must later call finish to stop it.
     */
    public HybridDownloadService(Context context) {
        this.context = context.getApplicationContext();
        payNativeCachePath = this.context.getCacheDir().getPath() + PAY_NATIVE_CACHE_DOWNLOAD_PATH;
        cacheDirPath = this.context.getCacheDir().getPath() + "/";
        handlerThread = new HandlerThread("DownloadOpenPayZip");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        cancelled = false;
    }


    /**
     * Replaces any earlier listener. onFinish runs on the worker thread right after downloadConfig
     * returns, read from the field at that moment.
     */
    public void checkAndDownload(final DownloadResult downloadResult) {
        this.downloadResult = downloadResult;
        postTask(new Runnable() {
            @Override
            public void run() {
                downloadConfig();

                // finish posts its cleanup behind this task on the same single looper, so if
                // checkAndDownload came first, downloadResult is still set here.
                HybridDownloadService.this.downloadResult.onFinish();

            }
        });
    }

    private void downloadConfig() {
        try {
            // If reading or parsing the bundled assets config fails, the outer catch swallows it
            // and no download is attempted.
            final List<ConfigFileBean> assetsConfig = ConfigFileBean.buildToObject(ReadFileUtil.readStreamToString(context.getAssets().open("hybrid/pay/config.json")));
            // The stored modify value is sent with the request; a 304 answer is then treated as no
            // change.
            String modify =  readConfigModify();
            final String configPath = cacheDirPath + "config.json";
            new FileCheckDownLoader().execDownload(context.getString(R.string.static_file_down_load_pay), modify, configPath, new FileCheckDownLoader.DownLoaderResponseWatcher() {
                @Override
                public void onFileDownloaded(File file, String modify, int code) {
                    // A cancelled service ignores the response entirely, including storing the new
                    // modify value.
                    if (cancelled) {
                        return;
                    }
                    if (code == 200) {
                        logInfo("config get success!");
                        if (file != null) {
                            compareConfig(file, assetsConfig);
                        }
                        // The new modify value is stored only when non-empty, after the compare
                        // has run.
                        if (!TextUtils.isEmpty(modify)) {
                            PayHybridPreferenceHelper.writeConfigFileModify(context, modify);
                        }
                    } else if (code == 304) {
                        logInfo("no change modify");
                        // The 304 path reuses config.json from an earlier run; that file is
                        // deleted when it was not newer or after a successful unzip, so it exists
                        // here only if an update is still pending.
                        if (FileUtil.exist(configPath)) {
                            compareConfig(new File(configPath), assetsConfig);
                        }
                    } else {
                        logError("config get fail!!!");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To Compare the new config file  and the old config file in assets
     */
    private void compareConfig(File file, List<ConfigFileBean> assetsConfig) {
        try {
            final List<ConfigFileBean> downloadConfig = ConfigFileBean.buildToObject(ReadFileUtil.readFileToString(file));
            logInfo("compare! assets config : "  + assetsConfig.get(0).getLastmodify() + " download config : " +  downloadConfig.get(0).getLastmodify());
            // Only the first entry of each list is compared; an empty list throws and is caught
            // below. For example, with assets lastmodify 100 and stored resource modify 150, a
            // downloaded 200 with same name and other md5 triggers a download, while 120 does not.
            if (downloadConfig.get(0).getName().equals(assetsConfig.get(0).getName()) && !downloadConfig.get(0).getMd5().equals(assetsConfig.get(0).getMd5()) && downloadConfig.get(0).getLastmodify() > assetsConfig.get(0).getLastmodify() && downloadConfig.get(0).getLastmodify() > PayHybridPreferenceHelper.readH5ResourceModify(context)) {
                // A loopTime of 2 allows up to three download attempts in total.
                downloadH5Package(assetsConfig, downloadConfig, file, 2);
            } else {
                // Deleting the stale config means a later 304 response finds nothing to compare.
                file.delete();
            }
        }catch (IOException e){
            e.printStackTrace();
        }catch (JSONException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * To download H5 package from server
     */
    private void downloadH5Package(final List<ConfigFileBean> assetsConfig, final List<ConfigFileBean> downloadConfig, final File configFile, final int loopTime) throws Exception {
        // The zip sits inside the same directory it is unzipped into.
        String flymeZipPath = payNativeCachePath + "flyme5_pay_h5.zip";

        new FileCheckDownLoader().execDownload(context.getString(R.string.flyme_h5_file_download_pay), "", flymeZipPath, new FileCheckDownLoader.DownLoaderResponseWatcher() {
            @Override
            public void onFileDownloaded(File file, String modify, int code) {
                if (code == 200) {

                    if (file != null) {

                        logInfo("download success!");
                        try {
                            FileInputStream fis = new FileInputStream(file);
                            String md5;
                            try {
                                // The digest is uppercased, so it matches only if the config
                                // stores its md5 in uppercase hex.
                                md5 = Md5Helper.md5sum(fis).toUpperCase();
                            } finally {
                                fis.close();
                            }
                            if (md5.equals(downloadConfig.get(0).getMd5())) {
                                FileUtil.unzipFile(file.getAbsolutePath(), payNativeCachePath);
                                PayHybridPreferenceHelper.writeH5ResourceModify(context, downloadConfig.get(0).getLastmodify());
                                configFile.delete();
                                logInfo("unzip success!");
                            } else {
                                // Trace: the first attempt passes 2, a mismatch retries with 1,
                                // the next with 0, and a mismatch at 0 stops.
                                if (loopTime > 0) {
                                    downloadH5Package(assetsConfig, downloadConfig, configFile, loopTime - 1);
                                }
                                // Logged after every mismatch, including the last one when no
                                // retry remains.
                                logError("retry!!!");
                            }
                        } catch (IOException e) {
                            // On an I/O failure the whole cache directory, zip included, is
                            // removed so no partly unzipped content stays behind.
                            FileUtil.deleteDirectory(payNativeCachePath);
                            logError("error!!!");
                            e.printStackTrace();
                        } catch (Exception e) {
                            logError("error!!!");
                            e.printStackTrace();
                        }
                    }
                } else {
                    logError("download error!!!");
                }
            }
        });
    }

    /**
     * Returns the stored config modify value, or null when none was saved.
     */
    private String readConfigModify() {
        if (PayHybridPreferenceHelper.readConfigFileModify(context) != null) {
            return PayHybridPreferenceHelper.readConfigFileModify(context);
        }
        return null;
    }
    public interface DownloadResult {
        void onFinish();
    }

    /**
     * Only sets the flag; work already queued or a package download in progress continues.
     */
    public void cancel(){
        cancelled = true;
    }
    public void finish() {
        // The thread is copied to a local because the field is nulled below before the posted
        // Runnable runs; quitting inside the queue lets earlier tasks finish first.
        final HandlerThread thread = handlerThread;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                thread.quit();
                downloadResult = null;
                context = null;
            }
        });
        // Nulled at once, so any later checkAndDownload call throws a NullPointerException in
        // postTask.
        workHandler = null;
        handlerThread = null;
        mainHandler = null;
    }

    private void postTask(Runnable r) {
        workHandler.post(r);
    }

    private void logInfo(String s) {
        ChargeLoger.trace(TAG, s);
    }

    private void logError(String s) {
        ChargeLoger.e(TAG, s);
    }

}
