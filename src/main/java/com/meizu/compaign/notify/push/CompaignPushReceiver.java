/*
 * Takes callbacks through MzPushMessageReceiver and passes registration, unregistration and
 * incoming messages to CompaignPushManager. The status callbacks are empty, so switch,
 * register-status, tag and alias results are ignored.
 */
package com.meizu.compaign.notify.push;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class CompaignPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegister(Context context, String pushId) {
        // Each new push id goes to registCompaignPushId, which skips the request when
        // RegisterState already holds that same id.
        CompaignPushManager.registCompaignPushId(context, pushId);
    }

    @Override
    public void onMessage(Context context, String message) {
        // The boolean result is dropped; messages that aren't campaign messages simply have no
        // effect here.
        CompaignPushManager.handlePushMessage(context, message);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // Reads the payload from the intent's "message" extra, then handles it the same way as the
        // string form.
        CompaignPushManager.handlePushMessage(context, intent);
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        // success is passed along, but the id that gets unregistered is always the stored one.
        CompaignPushManager.unRegistCompaignPushId(context, success);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }
}
