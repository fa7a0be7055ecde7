/*
 * Installs and checks the text-to-speech plugin, and drives the UI around downloading it.
 * installPlugin runs in a fixed order: it verifies the downloaded voice package and plugin APK by
 * MD5, copies the APK, unzips the package into the resource directory, then loads the plugin once
 * in check mode. The background downloader and the foreground UI talk only through EventBus.
 * BackgroundDownloadState events are turned by DownloadDialogEventListener into themed
 * AlertDialogs, and button handlers post TtsDownloadState or ForegroundState back. Progress
 * travels as sticky DialogProgress events, so a progress dialog created late still shows the last
 * value. Shared state lives in one SharedPreferences file (install flag, time of the last update
 * check) and in the ReadConfigs singleton, which themes every dialog.
 */
package com.meizu.media.ebook.reader.tts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.support.annotation.MainThread;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.base.dxplugin.PluginInitializer;
import com.meizu.media.ebook.common.base.dxplugin.PluginManager;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.MainThreadStickyEventListener;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.IOUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.SecurityUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.ebooklibrary.Constants;
import com.meizu.media.ebook.ebooklibrary.IReaderManager;
import com.meizu.media.ebook.ebooklibrary.IReaderPlayerControl;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigInteger;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and nested types; it keeps no instance state.
 */
public final class TtsUtilsNew {
    public static final String TAG = "TtsUtils";

    /**
     * Engine state codes 1 to 7, each distinct, grouped under the TTS_ENGINE_STATE marker
     * annotation below.
     */
    public static final int TTS_ENGINE_STATE_PAUSE = 1;
    public static final int TTS_ENGINE_STATE_PLAYING = 2;
    public static final int TTS_ENGINE_STATE_UNINIT = 3;
    public static final int TTS_ENGINE_STATE_STOP = 4;
    public static final int TTS_ENGINE_SPEECH_START = 5;
    public static final int TTS_ENGINE_ALL_SPEECH_FINISH = 6;
    public static final int TTS_ENGINE_LOAD_DATA = 7;

    /**
     * Intent actions recognised by handleNewIntentAction and isPluginDownloadAction.
     */
    public static final String ACTION_SHOW_PLUGIN_DOWNLOAD_PROGRESS = "action_show_plugin_download_progress";
    public static final String ACTION_CONTINUE_DOWNLOAD_IN_MOBILE = "action_continue_download_in_mobile";
    public static final String ACTION_RETRY_DOWNLOAD = "action_retry_download";

    /**
     * handleNewIntentAction and isPluginDownloadAction do not match these two actions.
     */
    public static final String ACTION_USER_CANCEL_DOWNLOAD = "user_cancel_download";
    public static final String ACTION_DOWNLOAD_SUCCESS = "action_download_success";

    /**
     * Kept only in source. It declares no list of allowed values, so it marks ints without
     * checking them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TTS_ENGINE_STATE {
    }

    /**
     * Synchronized on the class, so two installs cannot interleave file copies or plugin setup. A
     * null pluginPackage or pluginApk skips that file's check, copy or unzip. Plugin loading still
     * always reads the installed APK path, so a null pluginApk relies on an APK copied earlier.
     * Returns true only after the check-mode init reports success.
     */
    public static synchronized boolean installPlugin(Context context, File pluginPackage,
            File pluginApk, String packageMd5, String apkMd5) {
        final SharedPreferences preferences =
                context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        // Checks the package before anything is copied, so a bad download never reaches installed
        // files. compareMD5Strings returns false when getFileMD5 failed and gave null, so a read
        // error counts as a mismatch and the temp file is deleted.
        if (pluginPackage != null) {
            final String md5 = getFileMD5(pluginPackage);
            if (!compareMD5Strings(packageMd5, md5)) {
                LogUtils.e("语音包MD5校验失败，删除临时文件，文件MD5:" + md5);
                pluginPackage.delete();
                return false;
            }
        }

        // Same check for the APK. When only this check fails, the already-verified package file is
        // left in place.
        if (pluginApk != null) {
            final String md5 = getFileMD5(pluginApk);
            if (!compareMD5Strings(apkMd5, md5)) {
                LogUtils.e("插件SDK MD5校验失败，删除临时文件，文件MD5:" + md5);
                pluginApk.delete();
                return false;
            }
        }

        editor.apply();

        if (pluginApk != null) {
            // copyFile leaves the destination untouched when it already matches the source, so
            // reinstalling the same APK does no write.
            if (!copyFile(pluginApk, Constants.getPluginApkFile(context))) {
                LogUtils.e("拷贝插件SDK失败");
                return false;
            }
            LogUtils.d("拷贝插件SDK成功");
        }

        //解压语音包
        if (pluginPackage != null) {
            // The trailing separator is needed because unzipAndCopyResourceFile joins the
            // directory and the entry's file name by plain string concatenation.
            final String resourceDir = Constants.getResourceDirectory(context).getAbsolutePath()
                    + File.separator;
            if (!unzipAndCopyResourceFile(pluginPackage, resourceDir)) {
                LogUtils.e("语音包解压失败!");
                return false;
            }
            LogUtils.d("unzip file to " + resourceDir + " success!");
        }

        // 插件初始化，检查语音包
        IReaderManager readerManager = null;
        try {
            // The order matters. The old native APK is deleted, the copy is refreshed from the
            // installed file, and plugins are loaded synchronously before the two interfaces are
            // fetched. A missing installed APK surfaces as FileNotFoundException from the
            // FileInputStream opened here.
            final File pluginFile = Constants.getPluginApkFile(context);
            PluginManager.getInstance(context).deleteNativeApkFile();
            PluginManager.getInstance(context).copyApk(new FileInputStream(pluginFile),
                    Constant.isInternalTest());
            PluginManager.getInstance(context).initPluginsSync(true);
            readerManager = PluginInitializer.getInstance(Abase.getContext()).getIReaderManager();
            final IReaderPlayerControl readerPlayer =  PluginInitializer.getInstance(Abase.getContext()).getIReaderPlayerControl();

            // Both the manager and the player control must be present. If either is null, the
            // install fails without deleting anything.
            if (readerManager == null || readerPlayer == null) {
                LogUtils.e("插件初始化失败 readerManager " + readerManager + " readerPlayer " + readerPlayer);
                return false;
            }
        } catch (FileNotFoundException e) {
            LogUtils.e("copyApk()时发生错误", e);
            return false;
        }

        try {
            //仅仅只是检查语音包是否可用
            int ret = readerManager.init(context, getPluginInitJSONObject(null, true));
            // A return of 1 or 4 is logged as a plugin init failure and deletes nothing.
            if (ret == 4 || ret == 1) {
                LogUtils.e("百度插件初始化失败");
                return false;
            } else if (ret == 4 || ret == 2) {
                deleteResourceFiles(context);
                Constants.getPluginApkFile(context).delete();
                LogUtils.e("语音包校验失败");
                return false;
            } else {
                readerManager.release();
            }

        } catch (Throwable throwable) {
            //防止百度插件在初始化时抛出异常
            deleteResourceFiles(context);
            Constants.getPluginApkFile(context).delete();
            LogUtils.e("初始化插件失败", throwable);
            return false;
        }

        LogUtils.d("安装成功！");
        return true;
    }

    /**
     * Returns false for a null argument or after logging any IOException. It also returns true
     * when no bytes were written because the destination already matched. FileOutputStream
     * truncates the destination before writing.
     */
    public static boolean copyFile(File sourceFile, File destFile) {
        if (sourceFile == null || destFile == null) {
            return false;
        }
        try {
            final FileInputStream inputStream = new FileInputStream(sourceFile);
            try {
                // The || short-circuits, so MD5s are computed only when the sizes match. Example:
                // a 5 MB source over a 3 MB destination is copied straight away; two equal 5 MB
                // files are hashed, and copied only if the digests differ.
                if (destFile.length() != inputStream.available()
                        || !compareMD5Strings(getFileMD5(sourceFile), getFileMD5(destFile))) {
                    final FileOutputStream outputStream = new FileOutputStream(destFile);
                    try {
                        final byte[] buffer = new byte[4096];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                    } finally {
                        outputStream.close();
                    }
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            LogUtils.e("Error Occur While copyFile() From " + sourceFile.getAbsolutePath() + " To "
                    + destFile.getAbsolutePath(), e);
            return false;
        }
        return true;
    }

    /**
     * Needs three things at once: the resource files present, the native APK directory present,
     * and the install-success flag in the shared preference file set to true.
     */
    public static boolean isPluginAvailable(Context context) {
        final boolean hasNativePlugin =
                Constants.isResourceExist(context) && new File(PluginManager.getNativeApkDir(context)).exists();
        final SharedPreferences sharedPreferences =
                context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        final boolean stateOk =
                sharedPreferences.getBoolean("preference_install_success", false);
        return hasNativePlugin && stateOk;
    }

    /**
     * True when no check has been stored (default -1), when the stored time is later than now (for
     * example after the clock moved back), or when at least one whole day has passed.
     */
    public static boolean needCheckUpdate(Context context) {
        final SharedPreferences sharedPreferences =
                context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        final long currTime = System.currentTimeMillis();
        final long lastCheckTs = sharedPreferences.getLong("preference_last_check_update_time", -1);
        // lastCheckHour holds the elapsed time truncated to whole days. Example: 30 hours ago
        // gives 1, so a check is due; 23 hours ago gives 0.
        final long lastCheckHour = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - sharedPreferences
                .getLong("preference_last_check_update_time", -1));
        return lastCheckTs == -1
                || lastCheckTs > currTime
                || lastCheckHour >= 1;
    }

    /**
     * Pairs with needCheckUpdate. apply() writes the preference asynchronously.
     */
    public static void markCurrentTimeAsLastUpdateCheck(final Context context) {
        context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit()
                .putLong("preference_last_check_update_time", System.currentTimeMillis()).apply();
    }

    /**
     * Posts to whatever subscribes to ForegroundState on the default bus; the hint-text overload
     * below adds a message.
     */
    public static void sendEventToBackground(int eventType) {
        EventBus.getDefault().post(new TtsBackgroundDownloader.ForegroundState(eventType));
    }

    public static void sendEventToBackground(int eventType, String hintText) {
        EventBus.getDefault().post(new TtsBackgroundDownloader.ForegroundState(eventType, hintText));
    }

    /**
     * 向前台发送正在下载的进度。
     *
     * @param eventType   事件类型
     * @param progress    当前进度。
     * @param writeLength 写入了多少
     * @param totalLength 总共多少
     */
    public static void sendEventToForeground(int eventType, int progress, long writeLength, long totalLength) {
        EventBus.getDefault().post(new TtsBackgroundDownloader.BackgroundDownloadState(eventType, progress, writeLength, totalLength));
    }

    /**
     * Sticky, so a DownloadProgressDialog that registers later still receives the latest progress.
     * Each sticky post of this type replaces the previous one.
     */
    public static void postDownloadProgressSticky(int progress, long writeLength, long totalLength) {
        EventBus.getDefault().postSticky(new DialogProgress(progress, writeLength, totalLength));
    }

    /**
     * Used for state changes that carry no progress: progress and both sizes are zero.
     */
    public static void sendEventToForeground(int eventType) {
        EventBus.getDefault().post(new TtsBackgroundDownloader.BackgroundDownloadState(eventType, 0, 0, 0));
    }

    /**
     * Maps BackgroundDownloadState events for one host onto at most one visible dialog. The dialog
     * is held in dialog, and lastEventType is used to skip duplicates and to close the previous
     * dialog when the type changes.
     */
    public static class DownloadDialogEventListener
            extends MainThreadEventListener<TtsBackgroundDownloader.BackgroundDownloadState> {
        private Context context;
        private DownloadProgressDialog progressDialog;
        private int lastEventType;
        private ReadConfigs readConfigs;
        private AlertDialog dialog;
        /**
         * Events whose targetType differs from this one belong to the other kind of host and are
         * not acted on.
         */
        private int targetType;

        public DownloadDialogEventListener(Context context) {
            this.context = context;
            readConfigs = ReadConfigs.getInstance();
            // Any EBookService context is the service target; every other context is treated as
            // the reading activity.
            targetType = (context instanceof EBookService) ? TtsBackgroundDownloader.BackgroundDownloadState.TARGET_TYPE_EBOOK_SERVICE : TtsBackgroundDownloader.BackgroundDownloadState.TARGET_TYPE_READING_ACTIVITY;
        }

        public void setReadConfigs(ReadConfigs readConfigs) {
            this.readConfigs = readConfigs;
        }

        /**
         * Reuses the progress dialog while it is showing. Otherwise it builds a new one, unless
         * the host activity is finishing, in which case it returns null. A non-negative
         * state.progress is re-posted as sticky so the new dialog's listener picks it up; the -1
         * from handleNewIntentAction skips this, so the dialog shows the last sticky value
         * instead.
         */
        private AlertDialog showProgressDialog(TtsBackgroundDownloader.BackgroundDownloadState state) {
            if (progressDialog != null && progressDialog.showing()) {
                progressDialog.dialog.show();
            } else {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return null;
                }

                progressDialog = new DownloadProgressDialog(context);

                if (state.progress >= 0) {
                    TtsUtilsNew.postDownloadProgressSticky(state.progress, state.writtenSize, state.totalSize);
                }
            }

            return progressDialog.dialog;
        }

        @Override
        public void onEventMainThread(TtsBackgroundDownloader.BackgroundDownloadState state) {
            // When an event for the other host arrives, this listener closes whatever it is
            // showing, so only one host displays download UI. HIDE_DOWNLOAD_PROGRESS_DIALOG passes
            // through to the switch, which returns at default; that event is handled by
            // DownloadProgressDialog itself.
            if (targetType != state.targetType
                    && state.eventType != TtsBackgroundDownloader.HIDE_DOWNLOAD_PROGRESS_DIALOG) {
                //只处理事件类型2和自己类型对应的事件
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }

            //防止在连续事件处理的时候重新创建dialog，表现效果就是闪一下
            if ((state.eventType == TtsBackgroundDownloader.SHOW_DOWNLOAD_PROGRESS_DIALOG
                    || state.eventType == TtsBackgroundDownloader.SHOW_DOWNLOAD_FAIL_DIALOG
                    || state.eventType == TtsBackgroundDownloader.SHOW_DOWNLOAD_FAIL_AND_RETRY_DIALOG
                    || state.eventType == TtsBackgroundDownloader.SHOW_CONTINUE_DOWNLOAD_IN_MOBILE
                    || state.eventType == TtsBackgroundDownloader.SHOW_LOW_STORAGE_DIALOG)
                    && lastEventType == state.eventType
                    && dialog != null
                    && dialog.isShowing()) {
                return;
            }

            // Closes the mobile-data prompt only if it is the current dialog. Dismissing it posts
            // HIDE_CONTINUE_DOWNLOAD_IN_MOBILE again through its own dismiss listener; that second
            // event finds nothing showing, so there is no loop. The event then hits default below
            // and returns, so dialog and lastEventType are kept.
            if (state.eventType == TtsBackgroundDownloader.HIDE_CONTINUE_DOWNLOAD_IN_MOBILE
                    && dialog != null
                    && dialog.isShowing()
                    && lastEventType == TtsBackgroundDownloader.SHOW_CONTINUE_DOWNLOAD_IN_MOBILE) {
                dialog.dismiss();
            }

            AlertDialog stateDialog = null;
            // The fail, no-network and low-storage cases also post a TtsDownloadState so the
            // downloader side learns the outcome. A null from a builder is still stored as the
            // current dialog.
            switch (state.eventType) {
                case TtsBackgroundDownloader.SHOW_DOWNLOAD_PROGRESS_DIALOG:
                    stateDialog = showProgressDialog(state);
                    break;
                case TtsBackgroundDownloader.SHOW_DOWNLOAD_FAIL_DIALOG:
                    TtsUtilsNew.sendDownloadState(TtsDownloadState.DOWNLOAD_FAIL);
                    stateDialog = showDownloadFailDialog(context);
                    break;
                case TtsBackgroundDownloader.SHOW_CONTINUE_DOWNLOAD_IN_MOBILE:
                    stateDialog = showContinueDownloadMobileDialog(context);
                    break;
                case TtsBackgroundDownloader.SHOW_DOWNLOAD_FAIL_AND_RETRY_DIALOG:
                    stateDialog = showDownloadFailAndTryAgainDialog(context);
                    break;
                case TtsBackgroundDownloader.SHOW_NETWORK_NOT_AVAILABLE:
                    stateDialog = showNetworkNotAvailable(context, null);
                    TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
                    break;
                case TtsBackgroundDownloader.SHOW_LOW_STORAGE_DIALOG:
                    stateDialog = TtsUtilsNew.showLowStorageWithReadConfigs(this.context,
                            R.string.insufficent_room_space_plugin_download_failed);
                    TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
                    break;
                default:
                    return;
            }

            // The previous dialog is closed only after the new one has been shown, so the screen
            // is never left empty in between.
            if (lastEventType != state.eventType && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            this.dialog = stateDialog;
            this.lastEventType = state.eventType;
        }

        /**
         * Drops the progress dialog's view references so the finished listener no longer holds
         * them; updateProgress then does nothing. The dialog itself is not dismissed here.
         */
        @Override
        public void stopListening() {
            if (progressDialog != null) {
                progressDialog.dialog = null;
                progressDialog.progressBar = null;
                progressDialog.hintView = null;
            }
            super.stopListening();
        }
    }

    /**
     * The downloader side receives these states; the dialogs' buttons report user choices through
     * this method.
     */
    public static void sendDownloadState(TtsDownloadState state) {
        EventBus.getDefault().post(state);
    }

    /**
     * Registers two listeners while alive: sticky DialogProgress for the bar and text, and
     * BackgroundDownloadState for hiding. Both are unregistered on dismiss. progress, totalSize
     * and writtenSize keep the last valid values so the view can be redrawn at any time.
     */
    public static class DownloadProgressDialog {
        private TextView hintView;
        private ProgressBar progressBar;
        private AlertDialog dialog;
        private int progress;
        private long totalSize;
        private long writtenSize;
        private MainThreadStickyEventListener<DialogProgress> progressListener = new MainThreadStickyEventListener<DialogProgress>() {
            @Override
            public void onEventMainThread(DialogProgress dialogProgress) {
                // Only all-non-negative events update the stored values. Any negative field just
                // redraws what was stored, so a placeholder event cannot reset the bar.
                if (dialogProgress.progress >= 0
                        && dialogProgress.totalSize >= 0
                        && dialogProgress.writtenSize >= 0) {

                    progress = dialogProgress.progress;
                    totalSize = dialogProgress.totalSize;
                    writtenSize = dialogProgress.writtenSize;
                    updateProgress(dialogProgress.progress, dialogProgress.writtenSize, dialogProgress.totalSize);

                } else {
                    updateProgress(progress, writtenSize, totalSize);
                }
            }
        };

        /**
         * Dismisses on HIDE_DOWNLOAD_PROGRESS_DIALOG whatever its target type, unlike
         * DownloadDialogEventListener.
         */
        private MainThreadEventListener<TtsBackgroundDownloader.BackgroundDownloadState> backgroundStateListener
                = new MainThreadEventListener<TtsBackgroundDownloader.BackgroundDownloadState>() {
            @Override
            public void onEventMainThread(TtsBackgroundDownloader.BackgroundDownloadState downloadState) {
                if (downloadState.eventType == TtsBackgroundDownloader.HIDE_DOWNLOAD_PROGRESS_DIALOG
                        && dialog != null
                        && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };

        /**
         * The progress listener starts before the dialog exists. A sticky value arriving now is
         * stored, but updateProgress skips the views until the dialog shows, and onShow then draws
         * the stored values.
         */
        public DownloadProgressDialog(Context context) {
            final ReadConfigs readConfigs = ReadConfigs.getInstance();
            progressListener.startListening();
            final View progressView =
                    LayoutInflater.from(context).inflate(R.layout.plugin_download_progress_dialog, null);
            progressBar = (ProgressBar) progressView.findViewById(R.id.download_progress_bar);
            LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();
            // mutate() keeps the colour filters on this bar's drawable from changing other bars
            // that share the same drawable state.
            drawable.mutate();
            // Layer 2 takes the theme highlight colour, and layer 0 takes a night or day colour
            // chosen by isNight.
            drawable.getDrawable(2).setColorFilter(
                    context.getResources().getColor(readConfigs.getHighLightColor()), PorterDuff.Mode.SRC);
            drawable.getDrawable(0).setColorFilter(
                    context.getResources().getColor(isNight(readConfigs) ? R.color.text_color_white_15 : R.color.text_color_black_15),
                    PorterDuff.Mode.SRC);
            hintView = (TextView) progressView.findViewById(R.id.download_progress_hint);

            dialog = new AlertDialog.Builder(context, R.style.Theme_Flyme_Light_Dialog_Alert)
                    .setView(progressView)
                    .setTitle(R.string.downloading_plugin)
                    .setNegativeButton(R.string.cancel_download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StatsUtils.cancelDownloadPlugin();
                            TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
                        }
                    })
                    .setPositiveButton(R.string.download_in_background, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StatsUtils.onDownloadPluginInBackground();
                        }
                    })
                    .create();

            if (context instanceof Service) {
                //确保在Service中也能显示对话框
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            // Dismissal unregisters both listeners, so a dismissed dialog stops reacting to
            // events. onShow re-registers only the progress listener.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    backgroundStateListener.stopListening();
                    progressListener.stopListening();
                }
            });

            // Outside touches do nothing. The back key cancels, and onCancel dismisses, which
            // triggers the unregistering above; back posts no TtsDownloadState, unlike the cancel
            // button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // 显示时重新监听进度，并刷新为已记录的进度
                    progressListener.startListening();
                    updateProgress(progress, writtenSize, totalSize);
                }
            });
            // Shown before theming: setDialogReadConfigs and the title lookup below need the
            // buttons and title views, which exist only once the dialog has been created.
            dialog.show();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
            hintView.setTextColor(context.getResources().getColor(
                    isNight(readConfigs) ? R.color.text_color_white_30 : R.color.text_color_black_40));
            setDialogReadConfigs(dialog);
            if (isNight(readConfigs)) {
                final View titleView = dialog.findViewById(dialog.getContext()
                        .getResources().getIdentifier("alertTitle", "id", "android"));
                if (titleView instanceof TextView) {
                    ((TextView) titleView).setTextColor(dialog.getContext().getResources().
                            getColor(readConfigs.getPrimaryTextColorWithAlpha()));
                }
            }
            // The hide listener starts last, once dialog is assigned and showing.
            backgroundStateListener.startListening();
        }

        /**
         * Skips all work unless the views are set and the dialog is showing. Sizes are bytes
         * turned into megabytes by two divisions by 1024; for example, 3145728 of 10485760 formats
         * as 3.0 of 10.0.
         */
        private void updateProgress(int progress, long writtenSize, long totalSize) {
            if (progressBar != null && hintView != null && dialog != null && dialog.isShowing()) {
                progressBar.setProgress(progress);
                hintView.setText(String.format(dialog.getContext()
                        .getString(R.string.download_progress_hint), writtenSize / 1024f / 1024f, totalSize / 1024f / 1024f));
            }
        }

        public boolean showing() {
            return dialog != null && dialog.isShowing();
        }
    }

    @MainThread
    public static AlertDialog showContinueDownloadMobileDialog(final Context context) {
        AlertDialog alertDialog = showDialog(context, new Runnable() {
            @Override
            public void run() {
                TtsUtilsNew.sendDownloadState(TtsDownloadState.START_DOWNLOAD_IN_MOBILE);
            }
        }, new Runnable() {
            @Override
            public void run() {
                StatsUtils.cancelDownloadPlugin();
                TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
            }
        }, context.getString(R.string.continue_download_plugin_in_mobile), R.string.continue_download, R.string.cancel);
        if (alertDialog != null) {
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    TtsUtilsNew.sendEventToForeground(TtsBackgroundDownloader.HIDE_CONTINUE_DOWNLOAD_IN_MOBILE);
                }
            });
        }
        return alertDialog;
    }

    /**
     * Has only an OK button, which posts USER_CANCEL_DOWNLOAD and records the failure. The -1
     * means there is no negative button. Outside touch is switched off after creation; back still
     * closes the dialog, and with no negative listener it posts nothing.
     */
    public static AlertDialog showDownloadFailDialog(Context context) {
        AlertDialog alertDialog = showDialogWithReadConfigs(context,
                context.getString(R.string.plugin_download_fail_and_retry_later),
                R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
                        StatsUtils.onDownloadPluginFail();
                    }
                }, -1, null);
        if (alertDialog != null) {
            alertDialog.setCanceledOnTouchOutside(false);
        }
        return alertDialog;
    }

    /**
     * Download posts CHECK_NETWORK_AND_START_DOWNLOAD so the downloader re-checks the network
     * before retrying. Cancel, back or an outside touch posts USER_CANCEL_DOWNLOAD.
     */
    public static AlertDialog showDownloadFailAndTryAgainDialog(Context context) {
        final AlertDialog alertDialog = showDialog(context, new Runnable() {
            @Override
            public void run() {
                StatsUtils.onRetryDownloadPlugin();
                TtsUtilsNew.sendDownloadState(TtsDownloadState.CHECK_NETWORK_AND_START_DOWNLOAD);
            }
        }, new Runnable() {
            @Override
            public void run() {
                TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
                StatsUtils.onDownloadPluginFail();
            }
        }, context.getString(R.string.plugin_install_fail_please_download_again),
                R.string.download,
                R.string.cancel);
        return alertDialog;
    }

    /**
     * Returns null for a null context or a finishing activity. The Runnables are wrapped as click
     * listeners and either may be null. Back or an outside touch runs negativeRunner through the
     * cancel handler.
     */
    public static final AlertDialog showDialog(Context context, final Runnable positiveRunner, final Runnable negativeRunner, String message, @StringRes int positiveTextID, @StringRes int negativeTextID) {
        final AlertDialog alertDialog = (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
                ? null :
                showDialogWithReadConfigs(context,
                        message,
                        positiveTextID,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (positiveRunner != null) {
                                    positiveRunner.run();
                                }
                            }
                        }, negativeTextID, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (negativeRunner != null) {
                                    negativeRunner.run();
                                }
                            }
                        });
        return alertDialog;
    }

    /**
     * The settings button only opens network settings and posts no state; the caller in
     * DownloadDialogEventListener posts USER_CANCEL_DOWNLOAD right after showing it.
     */
    public static final AlertDialog showNetworkNotAvailable(final Context context, DialogInterface.OnDismissListener dismissListener) {
        return showDialogWithReadConfigs(context,
                context.getString(R.string.network_not_available_tip),
                R.string.setup_network_connect,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EBookUtils.startSetting(context);
                    }
                },
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
                    }
                },
                dismissListener);
    }

    /**
     * Passes -1 as the negative text, so the dialog has only the one button.
     */
    public static AlertDialog showSingleButtonDialog(Context context, String message, @StringRes int buttonText, DialogInterface.OnClickListener listener) {
        return showDialogWithReadConfigs(context, message, buttonText, listener, -1, null);
    }

    public static AlertDialog showDialogWithReadConfigs(Context context, String message, @StringRes int positiveText, DialogInterface.OnClickListener positiveTextOnClickListener, @StringRes int negativeText, DialogInterface.OnClickListener negativeTextOnClickListener) {
        return showDialogWithReadConfigs(context, message, positiveText, positiveTextOnClickListener, negativeText, negativeTextOnClickListener, null);
    }

    /**
     * Returns null only for a finishing activity. The steps run in order: build, set the window
     * type for a Service, attach the dismiss listener, show, apply the theme, allow outside-touch
     * cancel, then map cancel to the negative listener.
     */
    public static AlertDialog showDialogWithReadConfigs(Context context, String message, @StringRes int positiveText, DialogInterface.OnClickListener positiveTextOnClickListener, @StringRes int negativeText, DialogInterface.OnClickListener negativeTextOnClickListener, DialogInterface.OnDismissListener dismissListener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Flyme_Light_Dialog_Alert);
        builder.setMessage(message)
                .setPositiveButton(positiveText, positiveTextOnClickListener);
        // -1 is the sentinel for "no negative button".
        if (negativeText != -1) {
            builder.setNegativeButton(negativeText, negativeTextOnClickListener);
        }

        final AlertDialog dialog = builder.create();
        if (context instanceof Service) {
            //确保在Service中也能显示对话框
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        dialog.show();
        setDialogReadConfigs(dialog);
        dialog.setCanceledOnTouchOutside(true);
        final DialogInterface.OnClickListener cancelListener = negativeTextOnClickListener;
        // Any cancel, whether by back key or outside touch, is treated as the negative button,
        // called with which = -1, and then dismissed.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dialogInterface == null) {
                    return;
                }
                if (cancelListener != null) {
                    cancelListener.onClick(dialogInterface, -1);
                }
                dialogInterface.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Call only after show(), since the window and views must exist. Buttons that are absent come
     * back null and are skipped. Colours always come from ReadConfigs.getInstance(). The title is
     * found by identifier lookup because its id is not public in android.R.
     */
    public static void setDialogReadConfigs(AlertDialog dialog) {
        final Window window = dialog.getWindow();
        final ReadConfigs readConfigs = ReadConfigs.getInstance();
        final Resources resources = dialog.getContext().getResources();
        window.setBackgroundDrawable(resources.getDrawable(readConfigs.getDialogBackground()));

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (button != null) {
            button.setTextColor(resources.getColor(readConfigs.getHighLightColor()));
        }
        button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (button != null) {
            button.setTextColor(resources.getColor(readConfigs.getHighLightColor()));
        }

        final View messageView = dialog.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextColor(resources.getColor(readConfigs.getPrimaryTextColorWithAlpha()));
        }

        final View titleView = dialog.findViewById(resources
                .getIdentifier("alertTitle", "id", "android"));
        if (titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(resources.getColor(readConfigs.getPrimaryTextColorWithAlpha()));
        }
    }

    /**
     * The release button starts an intent for a storage cleanup screen; for an Activity it uses
     * startActivityForResult with request code 10000. Cancel, back or an outside touch posts
     * USER_CANCEL_DOWNLOAD.
     */
    public static final AlertDialog showLowStorageWithReadConfigs(final Context context, @StringRes int messageId) {
        return showDialogWithReadConfigs(context,
                context.getString(messageId),
                R.string.release_sdcard_storage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setData(Uri
                                .parse("content://com.meizu.safe.junkclean/source?event=ebook"));
                        intent.setAction("com.meizu.safe.junkclean");
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(intent, 10000);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                },
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TtsUtilsNew.sendDownloadState(TtsDownloadState.USER_CANCEL_DOWNLOAD);
                    }
                });
    }

    /**
     * Payload of the sticky progress event. A negative field marks "no new value" for
     * DownloadProgressDialog.
     */
    public static class DialogProgress {
        public int progress;
        public long totalSize;
        public long writtenSize;

        public DialogProgress(int progress, long writtenSize, long totalSize) {
            this.progress = progress;
            this.writtenSize = writtenSize;
            this.totalSize = totalSize;
        }
    }

    protected static boolean isNight(ReadConfigs readConfigs) {
        return readConfigs.getCurrentTheme() == ThemeMode.Night;
    }

    /**
     * Returns true only for the three download actions, false for a null argument or any other
     * action. The progress action posts -1 values so the dialog shows the last known progress. The
     * mobile-data prompt is shown directly on the given context, not through an event.
     */
    public static boolean handleNewIntentAction(final Intent intent, final Context context) {
        if (context == null || intent == null || TextUtils.isEmpty(intent.getAction())) {
            return false;
        }
        switch (intent.getAction()) {
            case ACTION_SHOW_PLUGIN_DOWNLOAD_PROGRESS:
                LogUtils.d("handleNewIntent showDownloadProgressDialog");
                TtsUtilsNew.sendEventToForeground(TtsBackgroundDownloader.SHOW_DOWNLOAD_PROGRESS_DIALOG, -1, -1L, -1L);
                break;
            case ACTION_CONTINUE_DOWNLOAD_IN_MOBILE:
                LogUtils.d("handleNewIntent User Retry Download");
                showContinueDownloadMobileDialog(context);
                break;
            case ACTION_RETRY_DOWNLOAD:
                LogUtils.d("handleNewIntent User Retry Download");
                TtsUtilsNew.sendDownloadState(TtsDownloadState.CHECK_NETWORK_AND_START_DOWNLOAD);
                StatsUtils.onRetryDownloadPlugin();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Accepts exactly the three actions that handleNewIntentAction handles; a null intent or empty
     * action gives false.
     */
    public static boolean isPluginDownloadAction(Intent intent) {
        final String action = intent == null ? null : intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return false;
        }

        switch (action) {
            case ACTION_SHOW_PLUGIN_DOWNLOAD_PROGRESS:
            case ACTION_RETRY_DOWNLOAD:
            case ACTION_CONTINUE_DOWNLOAD_IN_MOBILE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads the whole file through the digest stream and returns lowercase hex with leading zeros
     * dropped by BigInteger, so a digest whose first byte is 0x0a gives 31 characters. Returns
     * null after logging any error.
     */
    public static String getFileMD5(File file) {
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[4096];
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            DigestInputStream dis = new DigestInputStream(in, digest);
            while (dis.read(buffer) > 0) ;
            BigInteger bi = new BigInteger(1, digest.digest());
            return bi.toString(16);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("", e);
        } catch (FileNotFoundException e) {
            LogUtils.e("", e);
        } catch (IOException e) {
            LogUtils.e("", e);
        } finally {
            IOUtils.close(in);
        }
        return null;
    }

    /**
     * Compares by numeric value, so leading zeros and letter case do not matter: "0a1f" equals
     * "A1F". Null on either side gives false. Text that is not hex makes the BigInteger
     * constructor throw NumberFormatException to the caller.
     */
    public static boolean compareMD5Strings(String expectedMD5, String actualMD5) {
        if (expectedMD5 == null || actualMD5 == null) {
            return false;
        }
        final BigInteger expectedBig = new BigInteger(expectedMD5, 16);
        final BigInteger actualBig = new BigInteger(actualMD5, 16);
        return expectedBig.compareTo(actualBig) == 0;
    }

    /**
     * Deletes only the direct children of the resource directory, then the directory itself; the
     * result is whether the directory was removed. A child directory that still has contents fails
     * silently and makes the final delete return false.
     */
    public static boolean deleteResourceFiles(Context context) {
        final File ttsRootFile = Constants.getResourceDirectory(context);
        if (ttsRootFile == null) {
            return false;
        }

        if (ttsRootFile.isDirectory()) {
            final File[] subFiles = ttsRootFile.listFiles();
            if (subFiles != null) {
                for (File file : subFiles) {
                    file.delete();
                }
            }
        }
        return ttsRootFile.delete();
    }

    /**
     * Returns the text after the last '/'. With no slash, lastIndexOf gives -1 and the whole
     * string comes back. Example: "voices/a.dat" gives "a.dat"; "voices/" gives an empty string.
     */
    public static final String getFileNameFromUrl(String url) {
        // 从路径中获取
        int position = url.lastIndexOf('/');
        if (position >= url.length()) {
            return null;
        }

        return url.substring(position + 1, url.length());
    }

    /**
     * Flattens the archive: each file entry is written to directory plus its last path segment,
     * directory entries are skipped, and files with the same name overwrite each other. Any
     * exception is logged and turned into false, leaving files already written in place.
     */
    public static boolean unzipAndCopyResourceFile(File zipFile, String directory) {
        try {
            if (!zipFile.isDirectory()) {
                zipFile.mkdirs();
            }

            ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
            try {
                ZipEntry zipEntry;
                String szName;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    szName = zipEntry.getName();
                    String decodeFileName = (directory == null ? zipFile.getAbsolutePath() : directory) + getFileNameFromUrl(szName);
                    if (zipEntry.isDirectory()) {
                        continue;
                    } else {
                        FileOutputStream outputStream = new FileOutputStream(decodeFileName, false);
                        try {
                            byte[] bytes = new byte[4096];
                            int num;
                            while ((num = zipInputStream.read(bytes)) > 0) {
                                outputStream.write(bytes, 0, num);
                            }
                            zipInputStream.closeEntry();
                        } catch (Exception e) {
                            LogUtils.e("error in unzipAndCopyResourceFile() writing files", e);
                            throw e;
                        } finally {
                            outputStream.close();
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e("error in unzipAndCopyResourceFile()", e);
                throw e;
            } finally {
                LogUtils.d("unzip success");
                zipInputStream.close();
            }
        } catch (Exception e) {
            LogUtils.e("error in unzipFile() ", e);
            return false;
        }
        return true;
    }

    /**
     * Starts from otherInitOptions parsed as JSON, or from an empty object, then adds the three
     * credential values from SecurityUtils, plus test_plugin=1 when isCheck is set. If
     * otherInitOptions fails to parse, null is returned; a later put failure returns the object
     * filled so far.
     */
    public static JSONObject getPluginInitJSONObject(String otherInitOptions, boolean isCheck) {
        Context context = Abase.getContext();
        JSONObject mInitJsonObj = null;
        try {
            if (otherInitOptions == null) {
                mInitJsonObj = new JSONObject();
            } else {
                mInitJsonObj = new JSONObject(otherInitOptions);
            }
            mInitJsonObj.put("AppId", SecurityUtils.getBaiduVoiceAppId(context));
            mInitJsonObj.put("ApiKey", SecurityUtils.getBaiduVoiceApiKey(context));
            mInitJsonObj.put("ApiSecrect", SecurityUtils.getBaiduVoiceApiSecretKey(context));
            if (isCheck) {
                mInitJsonObj.put("test_plugin", 1);
            }
        } catch (JSONException e) {
            LogUtils.e("", e);
        }
        return mInitJsonObj;
    }
}
