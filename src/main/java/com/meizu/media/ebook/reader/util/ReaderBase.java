/*
 * Registers reader-side lifecycle callbacks with the shared EBookService so the reader module can
 * react to service events. One callback cancels every download notification when the app task is
 * removed. The other gets a TTS helper during init and forwards start commands and destruction to
 * it.
 */
package com.meizu.media.ebook.reader.util;

import android.content.Intent;

import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.reader.tts.DownloadNotificationManager;
import com.meizu.media.ebook.reader.tts.PluginDownloadServiceCallback;
import com.meizu.media.ebook.reader.tts.TTSServiceHelper;

import java.lang.ref.WeakReference;

public class ReaderBase {
    /**
     * Passes the three callback classes rather than instances of them.
     */
    public static void initEBookServicePlugins() {
        EBookService.addEBookServicePlugin(EBookServiceCancelNotificationCallback.class);
        EBookService.addEBookServicePlugin(PluginDownloadServiceCallback.class);
        EBookService.addEBookServicePlugin(EBookServiceTtsCallback.class);
    }

    public static class EBookServiceCancelNotificationCallback implements EBookService.EBookLifeCycleCallback {

        @Override
        public void onCreate() {
        }

        @Override
        public void onStartCommand(Intent intent, int flags, int startId) {
        }

        @Override
        public void init(WeakReference<EBookService> service) {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onTaskRemove() {
            // Only onTaskRemove does work in this callback: it clears download notifications left
            // behind when the task is removed.
            DownloadNotificationManager.cancelAllDownloadNotification();
        }
    }

    public static class EBookServiceTtsCallback implements EBookService.EBookLifeCycleCallback {

        /**
         * Stays null until init receives a live service, and every use below checks for null
         * first.
         */
        private TTSServiceHelper ttsHelper;

        @Override
        public void onCreate() {
        }

        @Override
        public void onStartCommand(Intent intent, int flags, int startId) {
            // A start command that arrives before init, or one with a null intent, is ignored.
            if (ttsHelper != null && intent != null) {
                ttsHelper.onStartCommand(intent, flags, startId);
            }
        }

        @Override
        public void init(WeakReference<EBookService> service) {
            if (service != null) {
                // The reference is weak, so the service may already be gone; in that case no
                // helper is created and the callback stays inert.
                EBookService eBookService = service.get();
                if (eBookService != null) {
                    ttsHelper = TTSServiceHelper.getInstance(eBookService);
                }
            }
        }

        @Override
        public void onDestroy() {
            if (ttsHelper != null) {
                ttsHelper.onDestroy();
            }
        }

        @Override
        public void onTaskRemove() {
        }
    }
}
