/*
 * Receives push callbacks and forwards registration, unregistration and message events to
 * EBookPushManager, while the status callbacks only log. Each forwarding callback runs injection
 * first, because the manager field is set only by that injection. The static helpers let other
 * code clear notifications through the manager without an instance.
 */
package com.meizu.media.ebook.receiver;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.manager.EBookPushManager;
import com.meizu.media.ebook.common.utils.LogUtils;

import javax.inject.Inject;

public class PushMessageReceiver extends MzPushMessageReceiver {
    @Inject
    EBookPushManager mEBookPushManager;

    /**
     * The injectable constructor lets PushMessageReceiver_Factory build instances; it does not run
     * injection itself.
     */
    @Inject
    public PushMessageReceiver(){

    }

    @Override
    public void onRegister(Context context, String pushid) {
        // Injection repeats on every forwarding callback, so each one finds the manager set,
        // whichever callback arrives first.
        Abase.getAppComponent().inject(this);
        mEBookPushManager.onRegister(context, pushid);
    }

    public static void clearBookCommentNotifications() {
        EBookPushManager.clearBookCommentNotifications();
    }

    @Override
    public void onMessage(Context context, String message) {
        Abase.getAppComponent().inject(this);
        mEBookPushManager.onMessage(context, message);
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        // Gives push notifications this app's small status bar icon.
        pushNotificationBuilder.setmStatusbarIcon(R.drawable.mz_push_notification_small_icon);
    }


    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        // The status callbacks need no manager, so they skip injection and only log.
        LogUtils.i("" + pushSwitchStatus.toString());
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        LogUtils.i("" + registerStatus.toString());
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        LogUtils.i("" + unRegisterStatus.toString());
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        LogUtils.i("" + subTagsStatus.toString());
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        LogUtils.i("" + subAliasStatus.toString());
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        Abase.getAppComponent().inject(this);
        mEBookPushManager.onUnRegister(context, success);
    }

    public static void clearNotificationBooks() {
        EBookPushManager.clearNotificationBooks();
    }

    public static void clearCommentNotification(Context context) {
        EBookPushManager.clearCommentNotification(context);
    }
}
