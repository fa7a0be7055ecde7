// Stand-in for the Meizu push SDK's MzPushMessageReceiver: turns the broadcasts that the stand-in
// PushManager sends (action ACTION, declared in the manifest for the app's receivers) into callbacks.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.meizu.cloud.pushsdk.action.PUSH_EVENT";
    static final String EXTRA_EVENT = "event", EXTRA_VALUE = "value", EXTRA_TYPE = "type", EXTRA_ON = "on";
    static final String EVENT_REGISTER = "register", EVENT_SWITCH = "switch", EVENT_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(EXTRA_EVENT);
        String value = intent.getStringExtra(EXTRA_VALUE);
        if (EVENT_REGISTER.equals(event)) {
            onRegister(context, value);
            onRegisterStatus(context, new RegisterStatus(value));
        } else if (EVENT_SWITCH.equals(event)) {
            onPushStatus(context, new PushSwitchStatus(value, intent.getIntExtra(EXTRA_TYPE, 0), intent.getBooleanExtra(EXTRA_ON, true)));
        } else if (EVENT_MESSAGE.equals(event)) {
            if (value != null) {
                onMessage(context, value);
            } else {
                onMessage(context, intent);
            }
        }
    }

    public abstract void onRegister(Context context, String pushId);

    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onMessage(Context context, String message);

    public void onMessage(Context context, Intent intent) {
    }

    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
    }

    public abstract void onPushStatus(Context context, PushSwitchStatus status);

    public abstract void onRegisterStatus(Context context, RegisterStatus status);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);
}
