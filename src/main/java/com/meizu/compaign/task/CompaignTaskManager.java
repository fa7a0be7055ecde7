/*
 * Reports a finished campaign task to the server and warns the user when the report fails. The
 * Activity overload pulls the task values from its launching Intent and forwards them only when
 * the caller's type matches the Intent's action type. The second overload sends the request
 * through NetworkRequester and handles the answer on the main thread.
 */
package com.meizu.compaign.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meizu.compaign.sdkcommon.net.NetworkRequester;
import com.meizu.compaign.sdkcommon.utils.ResultCallback;
import com.meizu.flyme.media.lib.compaign.R;

public class CompaignTaskManager {

    /**
     * Missing extras read as 0 and null. With no extras and type 0 the types match, the call goes
     * on with a null uuid, and the next overload returns at once.
     */
    public static void finishTask(final Activity activity, int type) {
        if (activity == null || activity.getIntent() == null) return;
        int compaignType;
        String compaignParam;
        int actionType;
        Intent intent = activity.getIntent();
        compaignType = intent.getIntExtra("compaignType", 0);
        compaignParam = intent.getStringExtra("compaignParam");
        actionType = intent.getIntExtra("actionType", 0);
        if (type == actionType) {
            // compaignType is passed on as the task id and compaignParam as the uuid.
            finishTask(activity, compaignType, compaignParam);
        }
    }

    public static void finishTask(final Activity activity, int taskId,
                                  String uuid) {
        if (TextUtils.isEmpty(uuid)) return;
        // The callback is built with a Handler on the main looper, so onResult can build and show
        // the dialog below.
        ResultCallback callback = new ResultCallback<Boolean>(
                new Handler(Looper.getMainLooper())) {

            @Override
            public void onResult(Boolean result) {

                // A finishing activity gets no dialog.
                if (activity.isFinishing()) return;
                if (!result) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            activity);
                    builder.setMessage(activity
                            .getString(R.string.task_error_message));
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.show();
                }
            }
        };
        NetworkRequester.getInstance(activity)
                .finishTask(taskId, uuid, callback);
    }

}
