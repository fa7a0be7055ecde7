// Stand-in for the Meizu push SDK's PushManager: no push server; registering gives a local push id,
// and a message handed to deliverMessage reaches the app's MzPushMessageReceiver as a broadcast.
package com.meizu.cloud.pushsdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "mz_push_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The id is made once and kept, as a registration with the push server would be. */
    public static void register(Context context, String appId, String appKey) {
        String pushId = getPushId(context);
        if (pushId == null) {
            pushId = "local-" + UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("push_id", pushId).apply();
        }
        send(context, MzPushMessageReceiver.EVENT_REGISTER, pushId);
    }

    /** Null until register has run. */
    public static String getPushId(Context context) {
        return prefs(context).getString("push_id", null);
    }

    /** Records the switch of one message type (0 notification, 1 through message) and reports it. */
    public static void switchPush(Context context, String appId, String appKey, String pushId, int type, boolean on) {
        prefs(context).edit().putBoolean("switch_" + type, on).apply();
        Intent intent = event(context, MzPushMessageReceiver.EVENT_SWITCH, pushId)
                .putExtra(MzPushMessageReceiver.EXTRA_TYPE, type).putExtra(MzPushMessageReceiver.EXTRA_ON, on);
        context.sendBroadcast(intent);
    }

    public static void clearNotification(Context context, int... notifyIds) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : notifyIds) {
            manager.cancel(id);
        }
    }

    /** What the push server does: hands a through message to the app's receivers. */
    public static void deliverMessage(Context context, String message) {
        send(context, MzPushMessageReceiver.EVENT_MESSAGE, message);
    }

    private static Intent event(Context context, String event, String value) {
        return new Intent(MzPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_EVENT, event).putExtra(MzPushMessageReceiver.EXTRA_VALUE, value);
    }

    private static void send(Context context, String event, String value) {
        context.sendBroadcast(event(context, event, value));
    }
}
