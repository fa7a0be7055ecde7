/*
 * Hooks into the shared EBookService to turn plugin-download intents into download-dialog events
 * and download state changes. init has to run before onStartCommand, because the dialog listener
 * is built from the context captured there. The first plugin-download intent creates and starts
 * one DownloadDialogEventListener, which stays alive until onDestroy stops it. Progress intents
 * are repackaged as a BackgroundDownloadState and handed straight to that listener. Retry and
 * cancel intents become TtsDownloadState values sent through TtsUtilsNew, and the mobile-data
 * intent shows a confirmation dialog.
 */
package com.meizu.media.ebook.reader.tts;

import android.content.Context;
import android.content.Intent;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.utils.StatsUtils;

import java.lang.ref.WeakReference;

public class PluginDownloadServiceCallback implements EBookService.EBookLifeCycleCallback {
    private Context context;
    private TtsUtilsNew.DownloadDialogEventListener downloadListener;
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        if (downloadListener != null) {
            downloadListener.stopListening();
        }
    }

    @Override
    public void init(WeakReference<EBookService> service) {
        // Only the service itself is kept as context; if the weak reference has already been
        // cleared, context becomes null.
        if (service != null) {
            context = service.get();
        }

    }

    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {
        if (TtsUtilsNew.isPluginDownloadAction(intent)) {
            // The listener is created once and then reused, so repeated intents do not register
            // several listeners.
            if (downloadListener == null) {
                downloadListener = new TtsUtilsNew.DownloadDialogEventListener(context);
                downloadListener.startListening();
            }
            switch (intent.getAction()) {
                case "action_show_plugin_download_progress" :
                    // Missing extras default to 0, so a bare progress intent shows 0 percent and 0
                    // of 0 bytes.
                    downloadListener.onEventMainThread(new TtsBackgroundDownloader.BackgroundDownloadState(TtsBackgroundDownloader.SHOW_DOWNLOAD_PROGRESS_DIALOG,
                            intent.getIntExtra("progress", 0), intent.getLongExtra("written_size", 0L),
                            intent.getLongExtra("total_size", 0L), TtsBackgroundDownloader.BackgroundDownloadState.TARGET_TYPE_EBOOK_SERVICE));
                    break;
                case "action_retry_download":
                    TtsUtilsNew.sendDownloadState(TtsDownloadState.CHECK_NETWORK_AND_START_DOWNLOAD);
                    StatsUtils.onRetryDownloadPlugin();
                    break;
                case "action_continue_download_in_mobile":
                    TtsUtilsNew.showContinueDownloadMobileDialog(Abase.getContext());
                    break;
                default:break;
            }
        } else if (intent != null && "user_cancel_download".equals(intent.getAction())){
            TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
        }
    }

    @Override
    public void onTaskRemove() {

    }
}
