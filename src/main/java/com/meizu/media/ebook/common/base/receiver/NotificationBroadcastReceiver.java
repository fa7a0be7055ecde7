/*
 * Logs each received action. When the action equals NOTIFICATION_REMOVED, it calls
 * PushMessageReceiver.clearNotificationBooks. The public string constants let other code build
 * matching intents.
 */
package com.meizu.media.ebook.common.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.receiver.PushMessageReceiver;

public class NotificationBroadcastReceiver extends BroadcastReceiver{
    public static final String TAG = "com.meizu.media.ebook.common.base.receiver.NotificationBroadcastReceiver";
    public static final String NOTIFICATION_REMOVED = "com.meizu.media.ebook.notification_removed";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("onReceive: "+intent.getAction());
        // TextUtils.equals accepts a null action without throwing.
        if(TextUtils.equals(intent.getAction(),NOTIFICATION_REMOVED)){
            PushMessageReceiver.clearNotificationBooks();
        }
    }
}
