/*
 * Runs one text-to-speech plugin install or update flow per reading activity through a single
 * shared instance. It reads the network type from events and asks the user for consent, with a
 * separate prompt on mobile data that can show the download size. It fetches the plugin file list
 * from the server and, once consent holds, broadcasts a start-download state for other listeners
 * to act on. downloadState moves from STATE_INIT to STATE_CHECKING or STATE_PENDING and goes back
 * to STATE_INIT on cancel, failure or success events. Delayed steps (retry, mobile prompt,
 * network-failure dialog) run through a main-looper Handler that stops acting once destroySafely
 * has cleared the context.
 */
package com.meizu.media.ebook.reader.tts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.common.widget.CompleteToast;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.MainThreadStickyEventListener;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.service.IEBookService;

import java.util.List;

import javax.inject.Inject;

public class TtsPluginDownloaderNew {
    /**
     * Read and written both on the main thread and from HTTP callbacks. STATE_INIT means no flow
     * is active, STATE_CHECKING means a first prompt or check has started, and STATE_PENDING means
     * the user has agreed to download.
     */
    private volatile int downloadState = STATE_INIT;

    private static final int STATE_INIT = 0x01;
    private static final int STATE_PENDING = 0x02;
    private static final int STATE_CHECKING = 0x03;
    /**
     * Keeps networkType current. Until the first NetworkEvent arrives, networkType is null, and
     * startDownloadByNetwork then takes its fail-directly branch.
     */
    private MainThreadStickyEventListener<NetworkEvent> networkEventListener = new MainThreadStickyEventListener<NetworkEvent>() {
        @Override
        @MainThread
        public void onEventMainThread(NetworkEvent event) {
            networkType = event.getNetworkType();
        }
    };
    private MainThreadEventListener<TtsDownloadState> downloadStateListener = new MainThreadEventListener<TtsDownloadState>() {
        @Override
        public void onEventMainThread(TtsDownloadState ds) {
            // Cancel hides the progress dialog and resets everything. Failure also clears
            // updateRequired. Success sets only downloadState, so mobileDownloadAllowed and
            // downloadSize keep their values from the finished download.
            switch (ds) {
                case USER_CANCEL_DOWNLOAD:
                    TtsUtilsNew.sendEventToForeground(TtsBackgroundDownloader.HIDE_DOWNLOAD_PROGRESS_DIALOG);
                    resetDownloadState();
                    break;
                case DOWNLOAD_FAIL:
                    resetDownloadState();
                    updateRequired = false;
                    break;
                case DOWNLOAD_SUCCESS_AND_SHOW_TOAST:
                    downloadState = STATE_INIT;
                    updateRequired = false;
                    if (context != null)
                        CompleteToast.makeText(context, R.string.plugin_install_success, Toast.LENGTH_SHORT).show();
                    break;
                // Other states return here and skip the debug log.
                default:
                    return;
            }
            logDebug("TtsPluginDownloader onEventMainThread info.eventType:" + ds + " mState:" + downloadState);
        }
    };
    private TtsUtilsNew.DownloadDialogEventListener dialogEventListener;
    private long downloadSize;
    private ReadConfigs readConfigs;
    private boolean mobileDownloadAllowed;
    private IEBookService bookService;
    private NetworkManager.NetworkType networkType;
    private static TtsPluginDownloaderNew instance;
    private Context context;
    private int retryCount;

    private TtsPluginDownloaderNew(Activity context, IEBookService bookService) {
        this.context = context;
        // Injection must come first because mHttpClientManager is used by the list request in
        // fetchPluginListAndDownload.
        ReaderInjectUtil.getComponent().inject(this);
        readConfigs = ReadConfigs.getInstance();
        downloadStateListener.startListening();
        dialogEventListener = new TtsUtilsNew.DownloadDialogEventListener(this.context);
        dialogEventListener.startListening();
        networkEventListener.startListening();
        this.bookService = bookService;
    }

    /**
     * Once an instance exists, later arguments are ignored, so a new Activity takes over only
     * after destroySafely has cleared the instance.
     */
    public static TtsPluginDownloaderNew getInstance(Activity context, IEBookService service) {
        if (instance == null) {
            instance = new TtsPluginDownloaderNew(context, service);
        }
        return instance;
    }

    public static void destroySafely() {
        if (instance != null) {
            instance.downloadStateListener.stopListening();
            instance.networkEventListener.stopListening();
            instance.dialogEventListener.stopListening();
            TtsUtilsNew.sendEventToBackground(TtsBackgroundDownloader.READING_ACTIVITY_DESTROY);
            // Clearing the context makes queued Handler messages and later entry points return
            // early, since each of them checks context for null.
            instance.context = null;
            instance = null;
        }
    }

    public static void onReadingActivityEnter() {
        TtsUtilsNew.sendEventToBackground(TtsBackgroundDownloader.READING_ACTIVITY_ENTER);
    }

    public static void onReadingActivityExit() {
        TtsUtilsNew.sendEventToBackground(TtsBackgroundDownloader.READING_ACTIVITY_EXIT);
    }

    @Inject
    HttpClientManager mHttpClientManager;

    @MainThread
    private void showInstallDialog() {
        if (context == null) return;

        // On confirm, the state becomes STATE_PENDING and the flow re-enters
        // startDownloadByNetwork, which on Wi-Fi then fetches the list. The stats call runs only
        // on the first consent. Cancel broadcasts USER_CANCEL_DOWNLOAD, and downloadStateListener
        // resets the state when it receives it.
        TtsUtilsNew.showDialog(context, new Runnable() {
            @Override
            public void run() {
                if (downloadState != STATE_PENDING) {
                    StatsUtils.onUserAllowPluginDownload();
                }
                downloadState = STATE_PENDING;
                startDownloadByNetwork();
            }
        }, new Runnable() {
            @Override
            public void run() {
                StatsUtils.onUserDisallowPluginDownload();
                handler.removeMessages(MSG_WIFI_PENDING_TIMEOUT);
                TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
            }
        }, context.getString(updateRequired ? R.string.need_to_update_plugin : R.string.need_to_install_tts_plugin),
                updateRequired ? R.string.update : R.string.install, R.string.cancel);
    }

    public boolean isInDownloadingActivity(Context context) {
        // Compares by identity, so it is false for any other Activity and false for every Activity
        // after destroySafely.
        return context == this.context && this.context != null;
    }

    private static final int MSG_SHOW_MOBILE_PENDING = 2;
    private static final int MSG_NETWORK_FAIL = 3;
    private static final int MSG_START_DOWNLOAD_CHECK = 1;
    /**
     * Serializes the delayed steps on the main thread and drops every message once context is
     * null.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (context == null)
                return;
            switch (msg.what) {
                case MSG_START_DOWNLOAD_CHECK:
                    fetchPluginListAndDownload();
                    break;
                case MSG_SHOW_MOBILE_PENDING:
                    TtsUtilsNew.showDialog(context, new Runnable() {
                        @Override
                        public void run() {
                            if (downloadState != STATE_PENDING) {
                                StatsUtils.onUserAllowPluginDownload();
                            }
                            mobileDownloadAllowed = true;
                            downloadState = STATE_PENDING;
                            startDownloadByNetwork();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            StatsUtils.onUserDisallowPluginDownload();
                            handler.removeMessages(MSG_WIFI_PENDING_TIMEOUT);
                            TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
                        }
                    }, downloadSize > 0 ? String.format(context.getString(
                            updateRequired ? R.string.need_to_update_plugin_in_mobile_with_size : R.string.need_to_install_tts_plugin_in_mobile_with_size),
                            downloadSize / ((float) 1048576)) : context.getString(
                            updateRequired ? R.string.need_to_update_plugin_in_mobile : R.string.need_to_install_tts_plugin_in_mobile),
                            updateRequired ? R.string.update : R.string.download, R.string.cancel);
                    break;
                case MSG_NETWORK_FAIL:
                    // Dismissing the dialog returns the state to STATE_INIT, which lets a later
                    // check start a new flow.
                    TtsUtilsNew.showNetworkNotAvailable(context, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            downloadState = STATE_INIT;
                        }
                    });
                    break;
            }

        }
    };
    private boolean updateRequired;

    private static final int MSG_WIFI_PENDING_TIMEOUT = 20;

    private boolean menuShown = true;

    public void checkPluginAndDownloadIfNeeded(boolean isPluginUpdate) {
        if (context == null) return;
        TtsBackgroundDownloader bg = TtsBackgroundDownloader.getInstance();
        TtsUtilsNew.sendEventToBackground(TtsBackgroundDownloader.DOWNLOAD_IN_FOREGROUND);
        // If handleNewIntent returns true for the background downloader's current notification
        // action, the flow is left to that action and no new check starts.
        if (bg == null || !handleNewIntent(bg.getCurrentNotificationAction())) {
            updateRequired = isPluginUpdate;
            startDownloadCheck();
        }
    }

    public boolean handleNewIntent(Intent intent) {
        return TtsUtilsNew.handleNewIntentAction(intent, context);
    }

    public void onMenuShow() {
        menuShown = true;
    }

    public void onMenuHide() {
        menuShown = false;
    }

    private static final void logDebug(String str) {
    }

    private void startDownloadCheck() {
        if (context == null) return;
        // The check time is recorded even when a flow is already active, but only STATE_INIT
        // actually starts one.
        TtsUtilsNew.markCurrentTimeAsLastUpdateCheck(context);
        if (downloadState == STATE_INIT) {
            downloadStateListener.startListening();
            //Now no such files, start check with server
            logDebug("Plugin Not Exist, Download And Install");
            startDownloadByNetwork();
        }
    }

    private void startDownloadByNetwork() {
        // On mobile data: with consent and mobile allowed it fetches; from STATE_INIT, or when
        // pending without mobile permission, it shows the mobile prompt. On Wi-Fi, pending fetches
        // and STATE_INIT shows the install prompt. A network type that is null or any other value
        // fails directly.
        if (networkType == NetworkManager.NetworkType.MOBILE) {
            if (mobileDownloadAllowed && downloadState == STATE_PENDING) {
                fetchPluginListAndDownload();
            } else if (downloadState == STATE_INIT) {
                showMobileDownloadDialog();
            } else if (downloadState == STATE_PENDING && !mobileDownloadAllowed) {
                showMobileDownloadDialog();
            }
        } else if (networkType == NetworkManager.NetworkType.WIFI) {
            if (downloadState == STATE_PENDING) {
                fetchPluginListAndDownload();
            } else if (downloadState == STATE_INIT) {
                showInstallDialog();
            }
        } else {
            retryOrFail(true);
            // For NONE the flow falls through so that STATE_INIT becomes STATE_CHECKING. The
            // network-failure dialog's dismiss listener later resets it to STATE_INIT.
            if (networkType != NetworkManager.NetworkType.NONE) {
                return;
            }
        }
        // Marking the flow as underway stops repeated startDownloadCheck calls from opening a
        // second prompt.
        if (downloadState == STATE_INIT) {
            downloadState = STATE_CHECKING;
        }
    }

    private void showMobileDownloadDialog() {
        // When the size is unknown, the list is requested first and the prompt is queued 500 ms
        // later. A successful response re-posts the prompt at once with the size, and an invalid
        // one removes it.
        if (downloadSize <= 0) {
            LogUtils.d("getFileListAndShowMobileDialog() " + System.currentTimeMillis());
            fetchPluginListAndDownload();
            handler.sendEmptyMessageDelayed(MSG_SHOW_MOBILE_PENDING, 500);
        } else {
            handler.sendEmptyMessage(MSG_SHOW_MOBILE_PENDING);
        }
    }

    private void fetchPluginListAndDownload() {
        // Requests the list when the size is unknown before consent, or when off Wi-Fi without
        // mobile permission. Otherwise it goes straight to startDownload. For example, on Wi-Fi in
        // STATE_PENDING both clauses are false, so no request is made.
        if ((downloadSize <= 0 && downloadState != STATE_PENDING)
                || (networkType != NetworkManager.NetworkType.WIFI && !mobileDownloadAllowed)) {
            // The request is started from a background thread, not the main thread.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    new HttpRequestHelper<HttpResult<List<ServerApi.TtsPlugin.Value>>>(ServerApi.TtsPlugin.METHOD, true) {
                        @Override
                        public void onFailure(int statusCode, HttpResult<List<ServerApi.TtsPlugin.Value>> errorResponse, Throwable e) {
                            handleError(statusCode, errorResponse, e);
                        }

                        @Override
                        public void onSuccess(int statusCode, HttpResult<List<ServerApi.TtsPlugin.Value>> response) {
                            handleResult(statusCode, response);
                        }

                        @Override
                        public String getUrl() {
                            return ServerApi.TtsPlugin.getUrl();
                        }

                        @Override
                        public void getParams(RequestParams params) {
                            if (context == null) return;
                            // If the stored versions are absent, 0 is sent for each.
                            SharedPreferences sharedPrefs = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
                            int sdkVer = sharedPrefs.getInt("preference_sdk_version", 0);
                            int voiceVer = sharedPrefs.getInt("preference_voice_version", 0);
                            params.put("sdk_version", sdkVer);
                            params.put("voice_version", voiceVer);
                        }


                        protected void handleResult(int statusCode, HttpResult<List<ServerApi.TtsPlugin.Value>> response) {
                            // When an entry type appears more than once, the last entry of that
                            // type wins. downloadSize is the sum of both sizes: a voice size of
                            // 3000 and an engine size of 2000 give 5000.
                            if (response != null && response.value != null && response.value.size() >= 1) {
                                LogUtils.d("getFileListAndDownload onSuccess() " + System.currentTimeMillis());
                                List<ServerApi.TtsPlugin.Value> list = response.value;
                                ServerApi.TtsPlugin.Value voice = null;
                                ServerApi.TtsPlugin.Value engine = null;
                                ServerApi.TtsPlugin.Value v;
                                int len = list.size();
                                for (int i = 0; i < len; i++) {
                                    v = list.get(i);
                                    if (v.type == 2) {
                                        voice = v;
                                    } else if (v.type == 1) {
                                        engine = v;
                                    }
                                }
                                downloadSize = (voice == null ? 0 : voice.size) + (engine == null ? 0 : engine.size);

                                // && binds before ||, so this reads as (no voice and no engine) or
                                // a non-positive total. Either case counts as a failed attempt.
                                if (voice == null && engine == null || downloadSize <= 0) {
                                    retryOrFail(false);
                                    return;
                                }
                                TtsBackgroundDownloader.getInstance().setDownloadInfo(getRawData());
                                // After consent on an allowed network, the download starts. Before
                                // consent, a queued mobile prompt is moved forward so it shows now
                                // with the size.
                                if (downloadState == STATE_PENDING) {
                                    if (networkType == NetworkManager.NetworkType.WIFI || mobileDownloadAllowed) {
                                        startDownload();
                                    }
                                } else {
                                    if (handler.hasMessages(MSG_SHOW_MOBILE_PENDING)) {
                                        handler.removeMessages(MSG_SHOW_MOBILE_PENDING);
                                        handler.sendEmptyMessage(MSG_SHOW_MOBILE_PENDING);
                                    }
                                }
                                // A usable list resets the retry budget.
                                retryCount = 0;
                            } else {
                                LogUtils.e("getFileListAndDownload() onSuccess() Response Is Not Valid! response: " + response + " getRawData:" + getRawData());
                                // Drops the queued mobile prompt so it is not shown without a file
                                // list.
                                handler.removeMessages(MSG_SHOW_MOBILE_PENDING);
                                retryOrFail(false);
                            }
                        }


                        protected void handleError(int statusCode, HttpResult<List<ServerApi.TtsPlugin.Value>> errorResponse, Throwable e) {
                            LogUtils.d("getFileListAndDownload onFailure ", e);
                            retryOrFail(false);
                        }

                        @Override
                        public AsyncHttpClient getAsyncHttpClient() {
                            return mHttpClientManager.getUserSyncClient();
                        }

                    }.doRequest();
                    return null;
                }
            }.execute();
        } else {
            startDownload();
        }
    }

    private void retryOrFail(boolean directFail) {
        // Without directFail there are up to four retries, 200 ms apart: retryCount goes
        // 0→1→2→3→4, and the next failure sees 4 > 3 and gives up. With no network, the failure
        // dialog is queued only once and downloadState is kept. Otherwise the fail dialog shows
        // only if a flow was underway, and then everything resets.
        if (retryCount > 3 || directFail) {
            if (networkType == NetworkManager.NetworkType.NONE) {
                if (!handler.hasMessages(MSG_NETWORK_FAIL)) {
                    handler.sendEmptyMessage(MSG_NETWORK_FAIL);
                }
                resetDownloadInfo();
            } else {
                if (downloadState != STATE_INIT) {
                    TtsUtilsNew.sendEventToForeground(TtsBackgroundDownloader.SHOW_DOWNLOAD_FAIL_DIALOG);
                }
                resetDownloadState();
            }
        } else {
            //Something wrong happen, retry
            retryCount++;
            // The retry message calls fetchPluginListAndDownload directly and skips the
            // startDownloadCheck gate.
            handler.sendEmptyMessageDelayed(MSG_START_DOWNLOAD_CHECK, 200);
        }
    }

    /**
     * Only broadcasts the state. The actual transfer is done by whichever listeners receive it,
     * and the mobile variant is chosen while mobile download is allowed.
     */
    private void startDownload() {
        downloadState = STATE_PENDING;
        if (mobileDownloadAllowed) {
            TtsUtilsNew.sendDownloadState(TtsDownloadState.START_DOWNLOAD_IN_MOBILE);
        } else {
            TtsUtilsNew.sendDownloadState(TtsDownloadState.START_DOWNLOAD);
        }
    }

    private void resetDownloadState() {
        downloadState = STATE_INIT;
        mobileDownloadAllowed = false;
        downloadSize = 0;
        retryCount = 0;
    }

    /**
     * Unlike resetDownloadState, this keeps downloadState, which the network-failure dialog resets
     * on dismissal.
     */
    private void resetDownloadInfo() {
        mobileDownloadAllowed = false;
        downloadSize = 0;
        retryCount = 0;
    }

}
