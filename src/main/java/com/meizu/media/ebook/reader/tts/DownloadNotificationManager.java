/*
 * Shows download notifications for progress, failure, success and a prompt to continue over mobile
 * data, normally one at a time. Each show method builds a Notification.Builder and hands it to
 * showNotificationInternal. That method cancels the notification named by currentId before posting
 * the new one, except that repeated progress updates replace the progress notification in place.
 * currentId and currentBuilder record what is posted, so updateNotificationIntentTarget can later
 * point its tap action at another activity or service. The progress builder is cached between
 * updates until onDownloadFinish drops it.
 */
package com.meizu.media.ebook.reader.tts;

import android.app.Notification.Builder;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ReflectHelper;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.ReaderActivity;

import java.util.concurrent.TimeUnit;

public class DownloadNotificationManager {
    /**
     * The four ids run consecutively from 345 to 348. getActionForId maps each one to its
     * tap-intent action, and any other id, such as -1, maps to null.
     */
    public static final int NOTIFICATION_DOWNLOAD_PROGRESS_ID = 345;
    public static final int NOTIFICATION_DOWNLOAD_FAIL_ID = NOTIFICATION_DOWNLOAD_PROGRESS_ID + 1;
    public static final int NOTIFICATION_DOWNLOAD_SUCCESS_ID = NOTIFICATION_DOWNLOAD_FAIL_ID + 1;
    public static final int NOTIFICATION_CONTINUE_DOWNLOAD_IN_MOBILE_ID = NOTIFICATION_DOWNLOAD_SUCCESS_ID + 1;

    public static final String EXTRA_TOTAL_SIZE = "total_size";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String EXTRA_WRITTEN_SIZE = "written_size";

    private Context context;
    private NotificationManager notificationManager;
    private Builder progressBuilder;
    /**
     * Id last posted through showNotificationInternal, or -1 after it is cancelled; it starts at
     * 0, which matches none of the ids above.
     */
    private int currentId;
    /**
     * When this equals EBookService, applyContentIntent builds a service PendingIntent instead of
     * an activity one.
     */
    private Class<?> targetClass = ReaderActivity.class;
    /**
     * Builder of the notification named by currentId, kept so its content intent can be rebuilt
     * and reposted.
     */
    private Builder currentBuilder;

    public DownloadNotificationManager(Context context) {
        this.context = context;
    }

    /**
     * 显示允许在移动网络下继续下载的通知
     */
    public void showContinueDownloadInMobileNotice() {
        if (currentId == NOTIFICATION_CONTINUE_DOWNLOAD_IN_MOBILE_ID) return;
        Intent intent = new Intent(context, targetClass);
        intent.setAction(getActionForId(NOTIFICATION_CONTINUE_DOWNLOAD_IN_MOBILE_ID));
        // Ongoing, so it cannot be swiped away; auto-cancel removes it once tapped.
        Builder builder = new Builder(context).setSmallIcon(R.drawable.mz_push_notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setAutoCancel(true)
                .setShowWhen(false)
                .setOngoing(true);

        applyContentIntent(builder, intent);

        builder.setContentTitle(context.getString(R.string.plugin_download_wait_for_permission))
                .setContentText(context.getString(R.string.click_to_view_detail));
        showNotification(NOTIFICATION_CONTINUE_DOWNLOAD_IN_MOBILE_ID, builder);
    }

    /**
     * With isEnableButton set, the tap opens an activity looked up by class name; if the flag is
     * false or the class cannot be loaded, the app's launch intent is used. The PendingIntent is
     * built here, not by applyContentIntent, so targetClass plays no part and
     * updateNotificationIntentTarget leaves this notification alone.
     */
    public void showDownloadSuccessNotification(boolean isEnableButton) {
        if (currentId == NOTIFICATION_DOWNLOAD_SUCCESS_ID) return;
        Intent intent = null;
        try {
            if (isEnableButton) {
                intent = new Intent(context, Class.forName("com.meizu.media.ebook.bookstore.EBookActivity"));
            }
        } catch (ClassNotFoundException e) {
            LogUtils.e("", e);
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Builder builder = new Builder(context).setSmallIcon(R.drawable.mz_push_notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setAutoCancel(true)
                .setShowWhen(false)
                .setContentIntent(contentIntent);

        builder.setContentTitle(context.getString(R.string.plugin_install_success));
        showNotification(NOTIFICATION_DOWNLOAD_SUCCESS_ID, builder);
    }

    public void showDownloadProgressNotification(int progress, long speed, long totalSize, long writtenSize) {
        // The builder is created once and reused by every update until onDownloadFinish clears it,
        // so only the progress, text and intent change between calls.
        if (progressBuilder == null) {
            progressBuilder = new Builder(context);
            // Requests a circular progress bar through reflection on the mFlymeNotificationBuilder
            // field; if the field or method is absent, the failure is logged and the plain builder
            // is used.
            try {
                Object notification = ReflectHelper.getField(progressBuilder, "mFlymeNotificationBuilder");
                ReflectHelper.invoke(notification, "setCircleProgressBar",
                        new Class[]{boolean.class}, new Object[]{Boolean.valueOf(true)});
            } catch (NoSuchFieldException e) {
                LogUtils.e("", e);
            } catch (Exception e) {
                LogUtils.e("", e);
            }

            progressBuilder.setSmallIcon(R.drawable.mz_push_notification_small_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setShowWhen(false)
                    .setOngoing(true)
                    .setContentTitle(context.getString(R.string.downloading_plugin));
        }

        // A positive progress gives a determinate bar out of 100, while zero or a negative value
        // shows an indeterminate bar.
        if (progress > 0) {
            progressBuilder.setProgress(100, progress, false);
        } else {
            progressBuilder.setProgress(100, 0, true);
        }
        Intent intent = new Intent(context, targetClass);
        intent.setAction(getActionForId(NOTIFICATION_DOWNLOAD_PROGRESS_ID));
        intent.putExtra(EXTRA_TOTAL_SIZE, totalSize);
        intent.putExtra(EXTRA_PROGRESS, progress);
        intent.putExtra(EXTRA_WRITTEN_SIZE, writtenSize);
        applyContentIntent(progressBuilder, intent);
        // Remaining time is computed from the part still to come, totalSize minus writtenSize.
        String remainTime = formatRemainingTime(speed, totalSize - writtenSize);
        progressBuilder.setContentText(formatProgressText(speed, totalSize, remainTime));
        showNotification(NOTIFICATION_DOWNLOAD_PROGRESS_ID, progressBuilder);
    }

    /**
     * Forgets the id as current if it was current; -1 stands for nothing posted and is ignored.
     */
    public synchronized void cancel(int id) {
        if (id == -1) {
            return;
        }
        if (currentId == id) {
            currentId = -1;
        }
        getNotificationManager().cancel(id);
    }

    public void cancelCurrentNotification() {
        cancel(currentId);
    }

    /**
     * If a notification other than the success one is showing, its content intent is rebuilt for
     * the new target with the current action. It is reposted with forceSet, because a plain show
     * of the same id would be skipped. The rebuilt intent has no extras, so the progress extras
     * come back only with the next progress update.
     */
    public void updateNotificationIntentTarget(Class<?> targetClazz) {
        if (targetClazz != null && !targetClazz.equals(targetClass)) {
            targetClass = targetClazz;
            if (currentId != -1 && currentBuilder != null && currentId != NOTIFICATION_DOWNLOAD_SUCCESS_ID) {
                String actionForId = getCurrentNotificationAction();
                Intent intent = new Intent(context, targetClass);
                if (actionForId != null) {
                    intent.setAction(actionForId);
                }
                applyContentIntent(currentBuilder, intent);
                showNotificationInternal(currentId, currentBuilder, true);
            }
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means intents that differ only in extras share one
     * PendingIntent, and the newest extras replace the old ones.
     */
    private void applyContentIntent(Builder builder, Intent intent) {
        PendingIntent pendingIntent;
        if (EBookService.class.equals(targetClass)) {
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(pendingIntent);
    }

    public String getCurrentNotificationAction() {
        return getActionForId(currentId);
    }

    private final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private final synchronized void showNotification(int id, Builder builder) {
        showNotificationInternal(id, builder, false);
    }

    /**
     * The outer test skips reposting the current id, except for progress or forced reposts. The
     * inner test cancels the old notification first, unless progress replaces progress. Example:
     * with current 345, id 345 notifies in place; with current 346, id 346 does nothing, but with
     * forceSet it cancels 346 and posts it again.
     */
    private final synchronized void showNotificationInternal(int id, Builder builder, boolean forceSet) {
        if (id != currentId || id == NOTIFICATION_DOWNLOAD_PROGRESS_ID || forceSet) {
            if (id != currentId || currentId != NOTIFICATION_DOWNLOAD_PROGRESS_ID) {
                cancelCurrentNotification();
            }
            getNotificationManager().notify(id, builder.build());
            currentId = id;
            currentBuilder = builder;
        }
    }

    /**
     * Zero speed gives empty text and also avoids dividing by zero. The quotient is split into
     * hours, minutes and seconds, and the largest non-zero unit picks the format. For example,
     * 7,500,000 remaining at 1,000 per second is 7500 s, which is 2 h 5 min 0 s and uses the hours
     * string.
     */
    private String formatRemainingTime(long downloadSpeed, long remainingSize) {
        if (downloadSpeed == 0) {
            return "";
        }

        String remainingText;
        long remainingTime = remainingSize / downloadSpeed;

        long hours = TimeUnit.SECONDS.toHours(remainingTime);
        long minutes = TimeUnit.SECONDS.toMinutes(remainingTime) % TimeUnit.HOURS.toMinutes(1);
        long seconds = TimeUnit.SECONDS.toSeconds(remainingTime) % TimeUnit.MINUTES.toSeconds(1);

        if (hours > 0) {
            remainingText = String.format(context.getString(R.string.remain_hours_minutes_seconds), hours, minutes, seconds);
        } else if (minutes > 0) {
            remainingText = String.format(context.getString(R.string.remain_minutes_seconds), minutes, seconds);
        } else {
            remainingText = String.format(context.getString(R.string.remain_seconds), seconds);
        }
        return remainingText;
    }

    /**
     * Values above 1048576 are shown in MB, others in KB. Speeds are truncated to whole units and
     * sizes keep one decimal: 3145728 gives 3.0MB, a speed of 512000 gives 500KB, and exactly
     * 1048576 stays as 1024.0KB.
     */
    private String formatSize(long size, boolean isSpeed) {
        float value = size;
        if (value > 1048576.0F) {
            return new StringBuilder().append(isSpeed ? String.format("%d" , (long)(value / 1048576.0F)) : String.format("%.1f" , value / 1048576.0F)).append("MB").toString();
        }
        return new StringBuilder().append(isSpeed ? String.format("%d" , (long)(value / 1024.0F)) : String.format("%.1f" ,value / 1024.0F)).append("KB").toString();
    }

    private final String formatProgressText(long speed, long totalSize, String remainTime) {
        return formatSize(totalSize, false) + "  " + formatSize(speed, true) + "/s" + "  " + remainTime;
    }

    /**
     * Dismissing the notification sends user_cancel_download to EBookService, and tapping it opens
     * targetClass with the retry action. Each newly shown failure is also reported to StatsUtils.
     */
    public void showDownloadFailNotification() {
        if (currentId == NOTIFICATION_DOWNLOAD_FAIL_ID) return;
        Intent deleteIntent = new Intent(context, EBookService.class);
        deleteIntent.setAction("user_cancel_download");
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, deleteIntent, 0);

        Intent intent = new Intent(context, targetClass);
        intent.setAction(getActionForId(NOTIFICATION_DOWNLOAD_FAIL_ID));
        Builder builder = new Builder(context).setSmallIcon(R.drawable.mz_push_notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setAutoCancel(true)
                .setShowWhen(false)
                .setDeleteIntent(pendingIntent)
                .setContentText(context.getString(R.string.click_here_to_download_again))
                .setContentTitle(context.getString(R.string.plugin_install_fail));
        applyContentIntent(builder, intent);
        showNotification(NOTIFICATION_DOWNLOAD_FAIL_ID, builder);
        StatsUtils.onDownloadPluginFail();
    }

    /**
     * Drops the cached builder so the next progress notification is built fresh, with its title
     * and icons.
     */
    public void onDownloadFinish() {
        progressBuilder = null;
    }

    /**
     * Cancels all four ids through the application context, without touching any instance's
     * currentId or builders.
     */
    public static final void cancelAllDownloadNotification() {
        NotificationManager notificationManager = (NotificationManager) Abase.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(DownloadNotificationManager.NOTIFICATION_DOWNLOAD_PROGRESS_ID);
        notificationManager.cancel(DownloadNotificationManager.NOTIFICATION_DOWNLOAD_FAIL_ID);
        notificationManager.cancel(DownloadNotificationManager.NOTIFICATION_DOWNLOAD_SUCCESS_ID);
        notificationManager.cancel(DownloadNotificationManager.NOTIFICATION_CONTINUE_DOWNLOAD_IN_MOBILE_ID);
    }

    private String getActionForId(int id) {
        switch (id) {
            case NOTIFICATION_DOWNLOAD_PROGRESS_ID:
                return "action_show_plugin_download_progress";
            case NOTIFICATION_DOWNLOAD_FAIL_ID:
                return "action_retry_download";
            case NOTIFICATION_DOWNLOAD_SUCCESS_ID:
                return Intent.ACTION_MAIN;
            case NOTIFICATION_CONTINUE_DOWNLOAD_IN_MOBILE_ID:
                return "action_continue_download_in_mobile";
            default:
                return null;
        }
    }
}
