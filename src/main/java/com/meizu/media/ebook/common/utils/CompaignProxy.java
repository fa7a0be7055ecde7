/*
 * Wraps campaign SDK calls behind static methods: finishing tasks, reading task and award data
 * carried in an intent, setting notification icons and push enablement, registering a push id, and
 * handing push messages and URLs to the SDK. Most methods forward their arguments unchanged and
 * return the SDK's result.
 */
package com.meizu.media.ebook.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meizu.compaign.Compaign;
import com.meizu.compaign.CompaignConfig;
import com.meizu.compaign.notify.push.CompaignPushManager;
import com.meizu.compaign.task.CompaignTaskManager;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.enums.CompaignTaskType;

import meizu.sdk.compaign.CompaignAward;
import meizu.sdk.compaign.CompaignTask;

public class CompaignProxy {
    public static final String ACTION_TYPE_KEY = "actionType";
    public static final String COMPAIGN_TYPE_KEY = "compaignParam";
    public static final String COMPAIGN_PARAM_KEY = "compaignType";

    public static void finshTask(Activity activity, int taskId, String taskData) {
        CompaignTaskManager.finishTask(activity, taskId, taskData);
    }


    public static void finshTaskByIntent(Intent intent, Context context) {
        // The campaign id, task id, type and data all come from the intent, and they are logged
        // before any decision is made.
        CompaignTask taskInfo = new CompaignTask(intent);
        LogUtils.d("taskInfo : " + taskInfo.getCompaignId()
                + ", " + taskInfo.getTaskId()
                + ", " + taskInfo.getTaskType()
                + ", " + taskInfo.getTaskData());

        // Only a launch task is finished here, with null task data; any other type is logged and
        // ignored.
        if (CompaignTaskType.Launch.toString().equals(taskInfo.getTaskType())) {
            // This is the SDK task manager, built per call from a context, unlike the static one
            // that finshTask uses.
            meizu.sdk.compaign.CompaignTaskManager taskManager = new meizu.sdk.compaign.CompaignTaskManager(context);
            // 完成启动任务
            taskManager.finishTask(taskInfo.getCompaignId(), taskInfo.getTaskId(), null);
        }
    }

    /**
     * 获取此次启动获得的奖励类型
     */
    public static String getAwardStringByIntent(Intent intent) {
        CompaignAward compaignAward = new CompaignAward(intent);
        String awardType = compaignAward.getAwardType();
        return awardType;
    }

    public static void config() {
        //设置通知栏小图标
        CompaignConfig.setStatusIconRsid(R.drawable.mz_push_notification_small_icon);
        //设置通知栏大图标
        CompaignConfig.setNotifyIconRsid(R.drawable.ic_launcher);
    }

    public static void registCompaignPushId(Context context, String pushId) {
        CompaignPushManager.registCompaignPushId(context, pushId);
    }

    public static void unRegistCompaignPushId(Context context, boolean success) {
        CompaignPushManager.unRegistCompaignPushId(context, success);
    }

    public static boolean handlePushMessage(Context context, String message) {
        return CompaignPushManager.handlePushMessage(context, message);
    }

    public static boolean handleUrl(Context context, String url) {
        return Compaign.handleUrl(context, url);
    }

    public static void setPushEnabled(boolean enabled) {
        CompaignConfig.setPushEnabled(enabled);
    }

}
