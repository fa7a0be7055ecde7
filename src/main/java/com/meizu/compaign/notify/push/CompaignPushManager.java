/*
 * Keeps the app's push id registered with the server and turns incoming push payloads into local
 * broadcasts. Register and unregister both go through operateCompaignPushId. That method asks
 * RegisterState whether a request is needed, sends it through NetworkRequester, and saves the new
 * state only when the callback reports success. Incoming messages are parsed with Gson into
 * PushDataBean. Those carrying a COMPAIGN part are re-serialised and rebroadcast to the action
 * from CompaignNotificationReceiver.
 */
package com.meizu.compaign.notify.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meizu.compaign.CompaignConfig;
import com.meizu.compaign.notify.CompaignNotificationReceiver;
import com.meizu.compaign.sdkcommon.net.NetworkRequester;
import com.meizu.compaign.sdkcommon.utils.ResultCallback;
import com.meizu.walle.runtime.AspectRule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 推送管理器
 */

public class CompaignPushManager {

    /**
     * Join-point descriptor for the catch clause in getPushData; the static block sets it once, so
     * it is ready before any parse can fail.
     */
    private static JoinPoint.StaticPart getPushDataCatchPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CompaignPushManager.java", CompaignPushManager.class);
        getPushDataCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.notify.push.CompaignPushManager", "java.lang.Exception",
                "e"), 97);
    }

    /**
     * 注册推送id
     * @param context
     * @param id
     */
    public static void registCompaignPushId(Context context, String id) {
        operateCompaignPushId(context, true, id );
    }

    /**
     * 注销推送id
     * @param context
     * @param success
     */
    public static void unRegistCompaignPushId(Context context, boolean success) {
        // The id to unregister is read from RegisterState; if none is stored,
        // operateCompaignPushId stops at its empty check and nothing is sent.
        operateCompaignPushId(context, false, RegisterState.getInstance(context).getPushId() );
    }

    private static void operateCompaignPushId(final Context context, final boolean register, final String id) {

        if ( TextUtils.isEmpty(id) ) {
            return;
        }

        if ( !CompaignConfig.isPushEnabled() ) {
            return;
        }

        // Example: with "A" stored, registering "A" returns false and no request goes out;
        // registering "B", or any unregister, returns true.
        if ( RegisterState.getInstance(context).needUpdate(register, id) ) {

            ResultCallback<Boolean> callback = new ResultCallback<Boolean>(null) {
                @Override
                public void onResult(Boolean result) {
                    // State is written only after a true result, so a failed request keeps the old
                    // stored id and the next call tries again.
                    if ( result ) {
                        RegisterState.getInstance(context).saveState(register, id);
                    }
                }
            };

            NetworkRequester.getInstance(context).operatePushId(id, register, callback);
        }

    }

    /**
     * 处理推送消息
     * @param context
     * @param intent
     * @return 当前消息是否是活动推送消息
     */
    public static boolean handlePushMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        return handlePushMessage(context, message);
    }

    /**
     * 处理推送消息
     * @param context
     * @param message
     * @return 当前消息是否是活动推送消息
     */
    public static boolean handlePushMessage(Context context, String message) {

        PushDataBean pushData = getPushData(message);

        if ( pushData == null || pushData.getCOMPAIGN() == null ) {
            return false;
        }

        // A recognised campaign message still returns true when push is disabled; it just isn't
        // forwarded.
        if ( CompaignConfig.isPushEnabled() ) {
            Intent intent = new Intent(CompaignNotificationReceiver.getAction(context));
            // Only the COMPAIGN part is forwarded, re-serialised as JSON under the same "message"
            // extra name.
            intent.putExtra("message", new Gson().toJson(pushData.getCOMPAIGN()));
            context.sendBroadcast(intent);
        }

        return true;
    }


    /**
     * @param message
     * @return message为null或者无法解析时，返回false
     */
    @Deprecated
    public static boolean isCompaignPushMessage(String message) {
        // True for any payload Gson can map, even one without a COMPAIGN part, unlike
        // handlePushMessage.
        return getPushData(message) != null;
    }

    /**
     * 是否已保存推送id
     * @param context
     * @return
     */
    public static boolean isRegisted(Context context) {
        return !TextUtils.isEmpty(RegisterState.getInstance(context).getPushId());
    }



    private static PushDataBean getPushData(String message) {
        try {
            // Gson returns null for a null message; malformed JSON throws, is reported to
            // AspectRule, and null is returned.
            return new Gson().fromJson(message, PushDataBean.class);
        } catch (Exception e) {
            JoinPoint point = Factory.makeJP(getPushDataCatchPart, null, null, e);
            AspectRule.aspectOf().exceptionCached(point, e);
            return null;
        }
    }

}
