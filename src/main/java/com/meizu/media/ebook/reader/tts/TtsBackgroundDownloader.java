/*
 * Downloads a TTS plugin and a voice resource pack in the background, installs them, and reports
 * progress and results as event-bus messages and notifications. A start event on stateListener
 * calls fetchDownloadInfo, which asks the server for the package list on its own thread. A valid
 * reply fills pluginInfo and resourcePackInfo and sends a RETRY_DOWNLOAD event, and
 * foregroundListener answers that code with startDownload. startDownload runs two FileDownloader
 * requests into .tmp files; each success calls checkDownloadsComplete, and once both files exist
 * installAsync installs them off the main thread. handleFailure retries through retryHandler
 * before giving up, networkListener restarts or pauses work as the network changes, and
 * inBackground and readerTarget decide whether outcomes go to dialogs or notifications.
 */
package com.meizu.media.ebook.reader.tts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.MainThreadStickyEventListener;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.ReaderActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.Header;

public class TtsBackgroundDownloader {

    /**
     * Event codes shared by two message types: postState and postProgressState send the
     * SHOW_/HIDE_ codes out in BackgroundDownloadState, while foregroundListener acts on
     * DOWNLOAD_IN_BACKGROUND, DOWNLOAD_IN_FOREGROUND, the three READING_ACTIVITY_ codes and
     * RETRY_DOWNLOAD arriving in ForegroundState. RETRY_DOWNLOAD is also the message code used by
     * retryHandler.
     */
    public static final int SHOW_DOWNLOAD_PROGRESS_DIALOG = 1;
    public static final int HIDE_DOWNLOAD_PROGRESS_DIALOG = 2;

    public static final int DOWNLOAD_IN_BACKGROUND = 5;
    public static final int SHOW_CONTINUE_DOWNLOAD_IN_MOBILE = 9;
    public static final int HIDE_CONTINUE_DOWNLOAD_IN_MOBILE = 10;

    public static final int DOWNLOAD_IN_FOREGROUND = 13; // 继续下载
    public static final int SHOW_DOWNLOAD_FAIL_AND_RETRY_DIALOG = 14; //下载失败，请重试
    public static final int SHOW_LOW_STORAGE_DIALOG = 15; // 存储空间不足

    public static final int READING_ACTIVITY_EXIT = 16;
    public static final int READING_ACTIVITY_ENTER = 17;
    public static final int READING_ACTIVITY_DESTROY = 18;

    public static final int SHOW_DOWNLOAD_FAIL_DIALOG = 7; // 网络不正常 ，下载失败
    public static final int RETRY_DOWNLOAD = 20;
    public static final int SHOW_NETWORK_NOT_AVAILABLE = 21;

    public static class ForegroundState {
        public int eventType;
        public String extra;

        public ForegroundState(int eventType) {
            this.eventType = eventType;
        }

        public ForegroundState(int eventType,String extra) {
            this.eventType = eventType;
            this.extra = extra;
        }
    }

    /**
     * Runs automatic retries on the looper of the thread that built the singleton; each
     * RETRY_DOWNLOAD message refetches the package list with retryFetchDownloadFiles true, so the
     * progress dialog and notification are not reset to zero.
     */
    private Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RETRY_DOWNLOAD) {
                fetchDownloadInfo(true);
            }
            // Collapses a burst of queued retries into one: if more RETRY_DOWNLOAD messages are
            // waiting after this one, they are dropped and a single new one is scheduled 500 ms
            // later.
            if (hasMessages(RETRY_DOWNLOAD)) {
                removeMessages(RETRY_DOWNLOAD);
                sendEmptyMessageDelayed(RETRY_DOWNLOAD, 500);
            }
        }
    };
    @Inject
    HttpClientManager mHttpClientManager;

    //是否允许在用非WIFI情况下下载
    private boolean mobileDownloadAllowed;
    /**
     * Counts automatic retries since the last start; START_DOWNLOAD, START_DOWNLOAD_IN_MOBILE and
     * a switch to Wi-Fi reset it to zero, and handleFailure stops retrying once it passes 2.
     */
    private volatile int retryCount;

    /**
     * Outgoing status message posted on the default EventBus; targetType tells a receiver whether
     * it is meant for the reading screen or for the service.
     */
    public static class BackgroundDownloadState {
        public int eventType;
        public int progress;
        public long writtenSize;
        public long totalSize;

        public static final int TARGET_TYPE_EBOOK_SERVICE = 2;
        public static final int TARGET_TYPE_READING_ACTIVITY = 3;

        public int targetType;

        public BackgroundDownloadState(int eventType, int progress, long writtenSize, long totalSize) {
            this.eventType = eventType;
            this.progress = progress;
            this.writtenSize = writtenSize;
            this.totalSize = totalSize;
            // With no explicit target, the message defaults to the reading screen; postState and
            // postProgressState always pass a target derived from readerTarget.
            targetType = TARGET_TYPE_READING_ACTIVITY;
        }

        public BackgroundDownloadState(int eventType, int progress, long writtenSize, long totalSize,
                int target) {
            this.eventType = eventType;
            this.progress = progress;
            this.writtenSize = writtenSize;
            this.totalSize = totalSize;
            this.targetType = target;
        }
    }

    private Context context;
    //当前下载的状态：1 空闲，3 获取下载信息中，4 仍有文件未下载完成，5 全部下载完成
    private volatile int state = 1;

    //返回的语音库的信息和插件的信息
    private ServerApi.TtsPlugin.Value resourcePackInfo;
    private ServerApi.TtsPlugin.Value pluginInfo;

    private DownloadNotificationManager notificationManager;

    /**
     * The package-list request currently in flight; it is replaced on every fetch, cancelled by
     * cancelDownloads, and checked before an automatic retry sends RETRY_DOWNLOAD.
     */
    private HttpRequestHelper<HttpResult<List<ServerApi.TtsPlugin.Value>>> infoRequest;

    private boolean inBackground = false;
    /**
     * 正在读书页面或者一般情况下为true,其它为false
     */
    private boolean readerTarget = true;
    /**
     * Set only by READING_ACTIVITY_DESTROY and cleared on enter or exit; it is passed to the
     * success notification so it knows whether the reading screen still exists.
     */
    private boolean readingDestroyed = false;

    //网络状态的改变
    private MainThreadStickyEventListener<NetworkEvent> networkListener =
            new MainThreadStickyEventListener<NetworkEvent>() {
                // On Wi-Fi, any non-idle download whose downloaders are missing or cancelled is
                // cancelled outright, including pending retries, and fetched again with a fresh
                // progress display. On mobile data, a fetch (state 3) or transfer (state 4) that
                // the user has not allowed is stopped, and the user is asked whether to continue.
                @Override
                @WorkerThread
                public void onEventMainThread(NetworkEvent event) {
                    networkType = event.getNetworkType();
                    switch (networkType) {
                        case WIFI:
                            //如果当前TTS引擎还没有下载的，之前没有Wi-Fi,而且移动网络下下载被取消了，
                            //重新开始下载
                            if (state != 1) {
                                // Wi-Fi resets the retry budget even when the running downloaders
                                // are kept, so later failures get three new retries.
                                retryCount = 0;
                                // If both downloaders are still live, the transfer is left
                                // running, which avoids restarting a download that Wi-Fi did not
                                // interrupt.
                                if (resourceDownloader == null || pluginDownloader == null
                                        || resourceDownloader.isCancelled()
                                        || pluginDownloader.isCancelled()) {
                                    cancelDownloads(true);
                                    fetchDownloadInfo(false);
                                }
                            }
                            break;
                        case MOBILE:
                            // Only states 3 and 4 count as active; in idle (1) or
                            // finished-and-installing (5) nothing is stopped.
                            if (((state == 3)
                                    || (state == 4)) &&
                                    !mobileDownloadAllowed) {
                                // cancelDownloads(true) also drops queued retries, so no automatic
                                // retry restarts the transfer on mobile data; the notice is always
                                // shown, and the in-app prompt is added only when the UI is in the
                                // foreground.
                                cancelDownloads(true);
                                postState(HIDE_DOWNLOAD_PROGRESS_DIALOG);
                                notificationManager.showContinueDownloadInMobileNotice();
                                if (!inBackground) {
                                    postState(SHOW_CONTINUE_DOWNLOAD_IN_MOBILE);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };

    private static TtsBackgroundDownloader instance;

    /**
     * Building the instance injects mHttpClientManager and registers all three listeners, so the
     * singleton reacts to network, foreground and download-state events from creation onwards; the
     * sticky network listener is expected to deliver the current network type right away.
     */
    private TtsBackgroundDownloader() {
        ReaderInjectUtil.getComponent().inject(this);
        context = Abase.getContext();
        networkListener.startListening();
        foregroundListener.startListening();
        stateListener.startListening();
        notificationManager = new DownloadNotificationManager(context);
    }

    /**
     * Created lazily on first use and kept for the life of the process.
     */
    public static TtsBackgroundDownloader getInstance() {
        if (instance == null) {
            instance = new TtsBackgroundDownloader();
        }
        return instance;
    }

    /**
     * One HTTP GET for one file; the request starts in the constructor, so creating a
     * FileDownloader begins the transfer. cancelled is set by cancel() or by the library's cancel
     * callback, and the other callbacks check it so that late events from a cancelled request
     * change nothing.
     */
    class FileDownloader {
        public long downloadedSize;
        private File file;
        private volatile boolean cancelled;
        private RequestHandle requestHandle;

        public FileDownloader(String url, File file) {
            super();
            LogUtils.d("FileDownloader Start Download url:" + url + " file:" + file
                    .getAbsolutePath());
            // The device async client runs the request, and RangeFileAsyncHttpResponseHandler
            // writes the response body into the given file.
            requestHandle = mHttpClientManager.getDeviceAsyncClient().get(context, url,
                    new RangeFileAsyncHttpResponseHandler(file) {

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                File file) {
                            // A 400 reply deletes the partial file, so the next attempt does not
                            // build on it.
                            if (statusCode == 400) {
                                LogUtils.e("FileDownloader onFailure() Get Bad Request url: " +
                                        this.getRequestURI() + " file:"
                                        + file.getAbsolutePath() +"! Delete File!" );
                                file.delete();
                            }
                            LogUtils.e("FileDownloader onFailure(): status code " + statusCode
                                    + " uri: " + this.getRequestURI()
                                    + " file:" + file.getAbsolutePath());

                            // Failures of a request that was deliberately cancelled are not
                            // counted as errors; every other failure goes to handleFailure and the
                            // shared retry budget.
                            if (!FileDownloader.this.cancelled) {
                                handleFailure(throwable);
                            }
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {

                            // Keeps the last positive byte count, so a zero report cannot send the
                            // combined progress backwards.
                            if (bytesWritten > 0) {
                                downloadedSize = bytesWritten;
                            }
                            // Progress is published only while the request is live; updateProgress
                            // itself throttles how often the UI and notification change.
                            if (requestHandle != null && !requestHandle.isCancelled()) {
                                updateProgress(false);
                            }
                            super.onProgress(bytesWritten, totalSize);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                File file) {
                            LogUtils.d("FileDownloader onSuccess() url:" + this.getRequestURI() + " file:"
                                    + file.getAbsolutePath());
                            // file is set only here, so checkDownloadsComplete treats this
                            // download as unfinished until its success callback has run, even
                            // though its .tmp file already exists on disk.
                            FileDownloader.this.file = file;
                            downloadedSize = FileDownloader.this.file == null ? 0 :
                                    FileDownloader.this.file.length();
                            // A cancelled downloader neither reports progress nor triggers
                            // installation, even when its bytes arrived.
                            if (isDownloaderCancelled(FileDownloader.this)) {
                                return;
                            }
                            //最后再更新一次UI上的进度
                            updateProgress(true);
                            checkDownloadsComplete(FileDownloader.this);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            // Mirrors a library-side cancel into the flag that
                            // isDownloaderCancelled reads.
                            FileDownloader.this.cancelled = true;
                        }
                    });
        }

        public File getFile() {
            return file;
        }

        public long getDownloadedSize() {
            return downloadedSize;
        }

        @WorkerThread
        public boolean cancel() {
            cancelled = true;
            return requestHandle == null ? false : (requestHandle.cancel(true));
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * Finished means the handle completed in any way, success, failure or cancel;
         * startDownload replaces finished downloaders.
         */
        public boolean isFinished() {
            return requestHandle == null ? false : requestHandle.isFinished();
        }
    }

    private FileDownloader pluginDownloader;
    private FileDownloader resourceDownloader;

    /**
     * Wraps a bare event code with zero progress; the target follows readerTarget at the moment of
     * posting.
     */
    private void postState(int eventType) {
        EventBus.getDefault().post(new BackgroundDownloadState(eventType, 0, 0, 0,
                readerTarget ? BackgroundDownloadState.TARGET_TYPE_READING_ACTIVITY :
                        BackgroundDownloadState.TARGET_TYPE_EBOOK_SERVICE));
    }

    private void postProgressState(int eventType, int progress, long writtenSize, long totalSize) {
        EventBus.getDefault().post(new BackgroundDownloadState(eventType, progress, writtenSize,
                totalSize,
                readerTarget ? BackgroundDownloadState.TARGET_TYPE_READING_ACTIVITY :
                        BackgroundDownloadState.TARGET_TYPE_EBOOK_SERVICE));
    }

    /**
     * Accepts the package list as JSON in snake_case field style and handles it like a server
     * reply; a parse error or a null list is logged and leaves the previous info in place.
     */
    public void setDownloadInfo(String json) {
        try {
            HttpResult<List<ServerApi.TtsPlugin.Value>> response = EBookUtils.getUnderscoreGson()
                    .fromJson(json,
                            new TypeToken<HttpResult<List<ServerApi.TtsPlugin.Value>>>() {
                            }.getType());
            handleDownloadInfo(response);
        } catch (Throwable e) {
            LogUtils.e("setDownloadInfo() Caught Exception", e);
        }
    }

    // 类型2为插件，类型1为语音库
    private void handleDownloadInfo(HttpResult<List<ServerApi.TtsPlugin.Value>> response) {
        // Scans every entry; a later entry of the same type overrides an earlier one, and other
        // types are ignored. Fields are not cleared first, so a reply lacking one type keeps the
        // old value. totalSize is recomputed from whatever is set.
        int size = response.value.size();
        for (int index = 0; index < size; index++) {
            ServerApi.TtsPlugin.Value value = response.value.get(index);
            if (value.type == 2) {
                pluginInfo = value;
            } else if (value.type == 1) {
                resourcePackInfo = value;
            }
        }
        // Example: a 3,000,000-byte plugin and a 17,000,000-byte voice pack give totalSize
        // 20,000,000, the divisor for every progress percentage.
        totalSize = (pluginInfo == null ? 0 : pluginInfo.size) + (resourcePackInfo == null ? 0 :
                resourcePackInfo.size);
    }

    /**
     * Starts or resumes the two file transfers. It does nothing on unapproved mobile data, counts
     * missing package info as a failure that enters the retry path, and stops with a low-storage
     * dialog before any request is made.
     */
    public void startDownload() {
        logDebug("startDownload");
        if (networkType == NetworkManager.NetworkType.MOBILE && !mobileDownloadAllowed) {
            return;
        }
        // Registers the network listener again, in case it had stopped, so network changes keep
        // steering this download.
        networkListener.startListening();
        if (resourcePackInfo == null || pluginInfo == null) {
            handleFailure(new Throwable("mResourcePackInfo and mPluginInfo are null"));
            return;
        }

        if (EBookUtils.isLowStorage()) {
            postState(HIDE_DOWNLOAD_PROGRESS_DIALOG);
            postState(SHOW_LOW_STORAGE_DIALOG);
            return;
        }

        totalSize = (pluginInfo == null ? 0 : pluginInfo.size) + (resourcePackInfo == null ? 0 :
                resourcePackInfo.size);
        String pluginFileName = TtsUtilsNew.getFileNameFromUrl(pluginInfo.downloadUrl);
        String resourceFileName = TtsUtilsNew.getFileNameFromUrl(resourcePackInfo.downloadUrl);
        // Progress throttling and speed measurement restart from zero for this round of transfers.
        speedMeter.reset();
        lastWrittenSize = 0;
        lastProgressTime = 0;


        // A downloader still in flight is kept; only a missing, cancelled or finished one is
        // replaced, so a retry re-requests just the files that need it.
        if ((pluginDownloader == null) || pluginDownloader.isCancelled()
                || pluginDownloader.isFinished()) {
            // The temporary file name comes from the URL's file name plus .tmp in the app cache
            // directory, so each retry for the same URL writes to the same file.
            File file = new File(context.getCacheDir() + File.separator + pluginFileName + ".tmp");
            pluginDownloader = new FileDownloader(pluginInfo.downloadUrl, file);
        }

        if ((resourceDownloader == null) || resourceDownloader.isCancelled()
                || resourceDownloader.isFinished()) {
            File resourceFile = new File(context.getCacheDir() + File.separator + resourceFileName +
                    ".tmp");
            resourceDownloader = new FileDownloader(resourcePackInfo.downloadUrl, resourceFile);
        }
    }

    /**
     * Verifies and installs the two files on an IO thread, then handles the outcome on the main
     * thread; downloader is the one whose success triggered installation, and its cancel flag is
     * checked at both ends.
     */
    private void installAsync(final File resourceFile, final File pluginFile, final
            FileDownloader downloader) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                // When the downloader was cancelled nothing is emitted, only completion, so the
                // main-thread consumer below never runs and no state or notification changes.
                if (!isDownloaderCancelled(downloader)) {
                    try {
                        e.onNext(TtsUtilsNew.installPlugin(context, resourceFile, pluginFile,
                                resourcePackInfo.md5, pluginInfo.md5));
                    } catch (Exception ex) {
                        LogUtils.e("installAsync() Failed!", ex);
                        e.onNext(false);
                    }
                } else {
                    LogUtils.d("installAsync()完成 但FileDownloader被取消");
                }
                // An exception during install counts as a failed install (false) rather than as an
                // error on the stream.
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean success) throws Exception {
                        // A cancel that lands while installation runs still suppresses every UI
                        // and preference change.
                        if (isDownloaderCancelled(downloader)) {
                            LogUtils.d("accept()完成 但requestHandle被取消");
                            return;
                        }
                        postState(HIDE_DOWNLOAD_PROGRESS_DIALOG);
                        notificationManager.cancelCurrentNotification();
                        // Its one listener, TtsPluginDownloaderNew, takes this as the end of the
                        // download and goes back to INIT; a background success sends nothing else.
                        TtsUtilsNew.sendDownloadState(TtsDownloadState.DOWNLOAD_FAIL);
                        // Success records the installed md5s and versions, which later fetches
                        // send back as sdk_version and voice_version, and marks the install as
                        // done.
                        if (success == Boolean.TRUE) {
                            SharedPreferences.Editor editor = context.getSharedPreferences(
                                    "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                                    .edit();
                            editor.putString("preference_resource_md5",
                                    resourcePackInfo.md5);
                            editor.putInt("preference_voice_version",
                                    resourcePackInfo.version);
                            editor.putString("preference_plugin_md5", pluginInfo.md5);
                            editor.putInt("preference_sdk_version", pluginInfo.version);
                            editor.putBoolean("preference_install_success", true)
                                    .apply();
                            // In the background the user gets a success notification; in the
                            // foreground a state event asks for a toast instead.
                            if (inBackground) {
                                notificationManager.showDownloadSuccessNotification(readingDestroyed);
                            } else {
                                TtsUtilsNew.sendDownloadState(TtsDownloadState
                                        .DOWNLOAD_SUCCESS_AND_SHOW_TOAST);
                            }
                            //关闭插件假更新标签
                            context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                                    Context.MODE_PRIVATE)
                                    .edit().putInt("preference_force_update_plugin",
                                    0).apply();
                            StatsUtils.onTtsPluginInstallSuccess();
                            // Returns to idle and clears mobile permission, so a later download on
                            // mobile data must be approved again.
                            onDownloadFinish();
                            postState(HIDE_DOWNLOAD_PROGRESS_DIALOG);
                        } else {
                            handleDownloadFail();
                        }
                    }
                });
    }

    /**
     * Handles a failed install rather than a failed transfer: it goes idle directly without using
     * the retry budget, then either notifies or offers a retry dialog depending on inBackground.
     */
    private void handleDownloadFail() {
        state = 1;
        if (inBackground) {
            notificationManager.showDownloadFailNotification();
            StatsUtils.onDownloadPluginFail();
        } else {
            postState(SHOW_DOWNLOAD_FAIL_AND_RETRY_DIALOG);
        }
    }

    /**
     * 从服务器获取下载信息，成功后发出RETRY_DOWNLOAD事件开始下载
     * @param retryFetchDownloadFiles 是否是失败后的自动重试；为false时显示下载进度并将进度重置为0
     */
    private void fetchDownloadInfo(final boolean retryFetchDownloadFiles) {
        // Checked before any UI is shown, so an unapproved mobile network leaves the state and
        // display untouched.
        if (networkType == NetworkManager.NetworkType.MOBILE && !mobileDownloadAllowed) {
            return;
        }
        // Only a user-started fetch resets the dialog and notification to 0 of totalSize; at that
        // point totalSize still holds the previous reply's sum, or 0 on the first run.
        if (!retryFetchDownloadFiles) {
            postProgressState(SHOW_DOWNLOAD_PROGRESS_DIALOG,  0, 0, totalSize);
            notificationManager.showDownloadProgressNotification(0, 0, totalSize, 0);
        }
        // State 3 marks a fetch in progress, which the mobile-network handler treats as active
        // work to stop.
        state = 3;
        // The request helper is built and run on a fresh thread for each fetch, and its callbacks
        // call back into the shared state.
        new Thread() {
            @Override
            public void run() {
                infoRequest = new HttpRequestHelper<HttpResult<List<ServerApi.TtsPlugin.Value>>>(ServerApi.TtsPlugin.METHOD, true) {
                    @Override
                    public void onFailure(int statusCode, HttpResult<List<ServerApi.TtsPlugin.Value>> response, Throwable
                            throwable) {
                        handleFailureResponse(statusCode, response, throwable);
                    }

                    @Override
                    public void onSuccess(int statusCode, HttpResult<List<ServerApi.TtsPlugin.Value>> response) {
                        handleSuccessResponse(statusCode, response);
                    }

                    @Override
                    public String getUrl() {
                        return ServerApi.TtsPlugin.getUrl();
                    }

                    @Override
                    public void getParams(RequestParams requestParams) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences(
                                "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
                        // The server is told which versions are installed; 0 is sent when nothing
                        // has been installed yet.
                        requestParams.put("sdk_version", sharedPreferences.getInt
                                ("preference_sdk_version", 0));
                        requestParams.put("voice_version", sharedPreferences
                                .getInt("preference_voice_version", 0));
                    }

                    public void handleSuccessResponse(int statusCode, HttpResult<List<ServerApi.TtsPlugin.Value>> response) {
                        // A reply needs at least two entries, one plugin and one voice pack;
                        // anything shorter is treated as a failure and enters the retry path.
                        if ((response == null) || (response.value == null) || (response.value.size() < 2)) {
                            LogUtils.e(
                                    "getFileListAndDownload() onSuccess() Response Is Not Valid! response: "
                                            + response + " getRawData:" + getRawData());
                            handleFailure(new Throwable());
                            return;
                        }
                        handleDownloadInfo(response);
                        if (!retryFetchDownloadFiles) {
                            //如果是“自动重试”，则现在UI应该已经有下载进度值了，不用将进度值设置为0
                            TtsUtilsNew.postDownloadProgressSticky(0, 0, totalSize);
                        }
                        // An automatic retry goes ahead only if its request was not cancelled
                        // meanwhile, for example by a user cancel or a switch to mobile data; a
                        // user-started fetch always proceeds.
                        if (retryFetchDownloadFiles) {
                            if ((infoRequest != null) && !infoRequest.isCancelled()) {
                                TtsUtilsNew.sendEventToBackground(RETRY_DOWNLOAD);
                            }
                        } else {
                            TtsUtilsNew.sendEventToBackground(RETRY_DOWNLOAD);
                        }
                    }

                    public void handleFailureResponse(int statusCode, HttpResult<List<ServerApi.TtsPlugin.Value>> response, Throwable
                            throwable) {
                        handleFailure(throwable);
                    }

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        return mHttpClientManager.getUserSyncClient();
                    }
                };
                infoRequest.doRequest();
            }

        }.start();
    }

    private long lastWrittenSize;
    private long lastProgressTime;
    /**
     * Combined byte size of plugin and voice pack; held as an int, so each package size is
     * narrowed to int.
     */
    private int totalSize;

    /**
     * Synchronized because download callbacks and the fetch thread can fail at the same time.
     * Every failure stops all transfers; then retryCount 0, 1 and 2 each schedule a retry 500 ms
     * later, so the fourth failure in a row (retryCount 3) gives up.
     */
    private synchronized void handleFailure(Throwable t) {
        LogUtils.e("onResponseFailure! Retry Time " + retryCount, t);
        // cancelDownloads(false) keeps already-queued retry messages, so retries scheduled by
        // earlier failures still run.
        cancelDownloads(false);
        if (retryCount <= 2) {
            retryCount++;
            logDebug("Retry Times:" + retryCount + " mState:" + state);
            retryHandler.sendEmptyMessageDelayed(RETRY_DOWNLOAD, 500);
        } else {
            retryHandler.removeMessages(RETRY_DOWNLOAD);
            postState(HIDE_DOWNLOAD_PROGRESS_DIALOG);
            notificationManager.cancelCurrentNotification();
            // When giving up in the background, the failure is reported by notification and by a
            // DOWNLOAD_FAIL state event.
            if (inBackground) {
                notificationManager.showDownloadFailNotification();
                TtsUtilsNew.sendDownloadState(TtsDownloadState.DOWNLOAD_FAIL);
            } else if (state != 1) {
                onDownloadFinish();
                if( (networkType==NetworkManager.NetworkType.WIFI) || (networkType==NetworkManager.NetworkType.MOBILE)) {
                    postState(SHOW_DOWNLOAD_FAIL_DIALOG);
                } else {
                    postState(SHOW_NETWORK_NOT_AVAILABLE);
                }
            }
        }
    }

    /**
     * Cancels both transfers and the package-list request. Only a definite cancel (true) also
     * removes queued retries; a false call lets pending retries go on.
     */
    private void cancelDownloads( boolean cancelForSure) {
        if (cancelForSure) {
            retryHandler.removeMessages(RETRY_DOWNLOAD);
        }
        if (pluginDownloader != null) {
            pluginDownloader.cancel();
        }
        if (resourceDownloader != null) {
            resourceDownloader.cancel();
        }
        if (infoRequest != null) {
            infoRequest.cancel(true);
        }
    }

    /**
     * Resets to idle and clears mobile permission; the notification manager is told too, so it can
     * update its own bookkeeping.
     */
    private void onDownloadFinish() {
        logDebug("onDownloadFinish");
        mobileDownloadAllowed = false;

        state = 1;
        notificationManager.onDownloadFinish();
    }

    /**
     * 当FileDownloader下载完毕后会接受回调，之后会调用checkDownloadsComplete检查所有下载是否都已经完成
     */
    private synchronized void checkDownloadsComplete(FileDownloader downloader) {
        // Synchronized because both downloaders can finish on separate callbacks at once. Each
        // package with info gets 1 (its file is not yet reported) or 2 (its file exists). Example:
        // if the plugin finishes first, the resource's getFile() is still null, so resState is 1
        // and state becomes 4; when the resource finishes, both are 2 and state becomes 5.
        int resState = 0;
        int pState = 0;
        if (resourcePackInfo != null) {
            if (resourceDownloader == null || resourceDownloader.getFile() == null ||
                    !resourceDownloader.getFile().exists()) {
                resState = 1;
            } else {
                resState = 2;
            }
        }
        if (pluginInfo != null) {
            if (pluginDownloader == null || pluginDownloader.getFile() == null || !pluginDownloader
                    .getFile().exists()) {
                pState = 1;
            } else {
                pState = 2;
            }
        }
        // If neither package has info, both stay 0 and state is left as it was.
        if ((resState == 1) || (pState == 1)) {
            state = 4;//仍有文件未下载完成，下次回调时继续检查
        } else if ((resState == 2) || (pState == 2)) {
            state = 5;
        }
        // Installation starts only from the callback of a live downloader; the downloader passed
        // in is the last one to finish, and its cancel flag guards installAsync.
        if ((state == 5) && !isDownloaderCancelled(downloader)) {
            installAsync(resourceDownloader == null ? null : resourceDownloader.getFile(),
                    pluginDownloader == null ? null : pluginDownloader.getFile(),
                    downloader);
        } else {
            LogUtils.d("isRequestCancelled() FileDownloader is cancelled:");
        }
    }

    /**
     * A null downloader counts as cancelled, so code that has no downloader never installs or
     * reports.
     */
    private static final boolean isDownloaderCancelled( FileDownloader downloader) {
        return ((downloader==null) || downloader.cancelled);
    }

    private static final void logDebug(String msg) {
    }

    /**
     * Last percentage published by updateProgress.
     */
    private volatile int progress;

    /**
     * Estimates download speed in bytes per second from successive byte totals, sampling no more
     * often than every 400 ms.
     */
    static class SpeedMeter {
        private SpeedMeter() {
        }

        public void reset() {
            lastNanoTime = 0;
            lastBytes = 0;
            speed = 0;
        }

        private long lastNanoTime;

        private long lastBytes;

        private long speed;

        /**
         * Between samples it returns the previous speed. Example: 250,000 more bytes over 500 ms
         * gives 250,000 × 1000 / 500 = 500,000 bytes per second.
         */
        public long updateSpeed(long bytes) {
            long nanoTime = System.nanoTime();
            long ellapsedMillis = (nanoTime - lastNanoTime) / 1000000l;
            if (ellapsedMillis > 400) {
                speed = ((bytes - lastBytes) * 1000l) / ellapsedMillis;
                lastBytes = bytes;
                lastNanoTime = nanoTime;
            }
            return speed;
        }

    }

    private SpeedMeter speedMeter = new SpeedMeter();

    /**
     * Sums the bytes of both downloaders and publishes only when more than 0.5% of totalSize has
     * arrived and more than 100 ms have passed since the last publish, unless force is set. With
     * totalSize 20,000,000 that means more than 100,000 new bytes.
     */
    private void updateProgress(boolean force) {
        long downloadedSize = (pluginDownloader == null ? 0l : pluginDownloader.getDownloadedSize())
                + (resourceDownloader == null ? 0l : resourceDownloader.getDownloadedSize());

        // Computed in long arithmetic before narrowing; for example, 7,000,000 of 20,000,000 bytes
        // gives 35.
        int percent = (int) (100l * (downloadedSize) / totalSize);
        float bytesPercentDiff = 100f * (downloadedSize - lastWrittenSize) / (float) (totalSize);
        long timeDiff = System.currentTimeMillis() - lastProgressTime;
        // force is used by each success callback, so the final count always reaches the UI even
        // when the last step was below the threshold.
        if ((bytesPercentDiff > 0.5 && (timeDiff > 100)) || force) {
            TtsUtilsNew.postDownloadProgressSticky(percent, downloadedSize, totalSize);
            this.progress = percent;
            notificationManager.showDownloadProgressNotification(progress, speedMeter.updateSpeed(downloadedSize),
                            totalSize, downloadedSize);
            lastWrittenSize = downloadedSize;
            lastProgressTime = System.currentTimeMillis();
        }
    }


    /**
     * Returns a new Intent that carries only the notification manager's current action string.
     */
    public Intent getCurrentNotificationAction() {

        Intent intent = new Intent();
        intent.setAction(notificationManager.getCurrentNotificationAction());
        return intent;
    }

    /**
     * readerTarget chooses the target of every later posted state, and the notification's intent
     * is pointed at ReaderActivity or at EBookService to match.
     */
    public void onReadingActivityStateChanged(boolean enter) {
        readerTarget = enter;
        notificationManager.updateNotificationIntentTarget(enter ? ReaderActivity.class : EBookService
                .class);
    }

    private final void enterForeground() {
        inBackground = false;
    }

    /**
     * Last type reported by networkListener; it stays null until the first network event arrives,
     * and a null type is treated as neither Wi-Fi nor mobile.
     */
    private NetworkManager.NetworkType networkType;
    /**
     * Applies ForegroundState commands on the main thread: background/foreground switches decide
     * between notifications and dialogs, reading-screen changes retarget messages, and
     * RETRY_DOWNLOAD starts the file transfers.
     */
    private MainThreadEventListener<ForegroundState> foregroundListener = new
            MainThreadEventListener<ForegroundState>() {
        @Override
        public void onEventMainThread(ForegroundState event) {
            logDebug("mForegroundStateListener " + event.eventType);
            switch (event.eventType) {
                case DOWNLOAD_IN_BACKGROUND:
                    inBackground = true;
                    break;
                case DOWNLOAD_IN_FOREGROUND:
                    enterForeground();
                    break;
                case READING_ACTIVITY_ENTER:
                    readingDestroyed = false;
                    onReadingActivityStateChanged(true);
                    break;
                case READING_ACTIVITY_EXIT:
                    readingDestroyed = false;
                    onReadingActivityStateChanged(false);
                    break;
                case READING_ACTIVITY_DESTROY:
                    readingDestroyed = true;
                    onReadingActivityStateChanged(false);
                    break;
                case RETRY_DOWNLOAD:
                    startDownload();
                    break;
            }
        }
    };

    /**
     * Applies user-level download commands on the main thread. A user cancel hides the dialog,
     * cancels everything including pending retries, removes the notification and returns to idle.
     */
    private MainThreadEventListener<TtsDownloadState> stateListener = new
            MainThreadEventListener<TtsDownloadState>() {
        @Override
        public void onEventMainThread(TtsDownloadState state) {
            switch (state) {
                case USER_CANCEL_DOWNLOAD: {
                    postState(HIDE_DOWNLOAD_PROGRESS_DIALOG);
                    cancelDownloads(true);
                    notificationManager.cancelCurrentNotification();
                    onDownloadFinish();
                    break;
                }
                // Only Wi-Fi or mobile counts as connected; on mobile without permission the user
                // is prompted instead of starting.
                case CHECK_NETWORK_AND_START_DOWNLOAD: {
                    if(networkType==NetworkManager.NetworkType.MOBILE || networkType==NetworkManager.NetworkType.WIFI) {
                        if (networkType == NetworkManager.NetworkType.MOBILE && !mobileDownloadAllowed) {
                            postState(SHOW_CONTINUE_DOWNLOAD_IN_MOBILE);
                            break;
                        }
                        // Re-enters this handler directly instead of posting another event, so the
                        // start runs at once.
                        onEventMainThread(TtsDownloadState.START_DOWNLOAD);
                    } else {
                        postState(SHOW_NETWORK_NOT_AVAILABLE);
                    }
                    break;
                }
                case START_DOWNLOAD: {
                    retryCount = 0;
                    // Earlier transfers and the old package-list request are stopped before a
                    // fresh fetch resets the progress display.
                    cancelDownloads(false);
                    fetchDownloadInfo(false);
                    break;
                }
                // Grants mobile permission until the next onDownloadFinish; unlike START_DOWNLOAD
                // it does not cancel running transfers before fetching.
                case START_DOWNLOAD_IN_MOBILE: {
                    mobileDownloadAllowed = true;
                    retryCount = 0;
                    fetchDownloadInfo(false);
                    break;
                }
				default:
				    break;
            }

        }
    };


}
