/*
 * Runs an app update check on a background AsyncTask while a cancelable wait dialog blocks the
 * activity, then turns the outcome into an UpdateEndListener result. startCheck shows the dialog
 * and starts the task, and postResult, on the main thread, dismisses the dialog and hands the
 * result to the BaseChecker through endSuccess or endError. That checker was built with
 * checkListener, which either shows the update display or maps the check code to an end code: 0 to
 * 0, 1 to 1 and 2 to 4. Canceling the dialog cancels the task and calls endCancel on the checker.
 */
package com.meizu.update.check;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.CheckListener;
import com.meizu.update.component.UpdateEndListener;
import com.meizu.update.display.UpdateDisplayManager;
import com.meizu.update.util.WidgetHelper;

public class BlockUiChecker {
    private BaseChecker checker;
    private Activity activity;
    private ProgressDialog waitDialog;
    private UpdateInfo updateInfo;
    private UpdateEndListener endListener;
    private AsyncTask<Void, Void, UpdateInfo> updateTask;

    private CheckListener checkListener = new CheckListener() {
        @Override
        public void onCheckEnd(int code, UpdateInfo info) {
            // maps check result codes to update end codes
            switch (code) {
                case 0:
                    // The info is kept in the field because notifyUpdateEnd always passes this
                    // field; for codes 1 and 2 it carries whatever an earlier code 0 stored, or
                    // null.
                    updateInfo = info;
                    if(updateInfo.mExistsUpdate) {
                        // The check time is recorded only when an update exists, so a no-update
                        // result leaves the next needCheck decision unchanged.
                        CheckInterval.markLastCheckUpdateTime(activity);
                        UpdateDisplayManager displayer = new UpdateDisplayManager(activity,endListener, info, false);
                        displayer.display();
                    }else{
                        notifyUpdateEnd(0);
                    }
                    break;
                case 1:
                    notifyUpdateEnd(1);
                    break;
                case 2:
                    notifyUpdateEnd(4);
                    break;
                default:
                    break;
            }
        }
    };

    public BlockUiChecker(Activity activity,UpdateEndListener endListener,String waitTip,long checkInterval){
        this.activity = activity;
        this.endListener = endListener;
        // The checker is built before waitTip is validated, so an empty tip throws after the
        // checker already exists.
        checker = new BaseChecker(activity, checkListener,checkInterval);

        if(TextUtils.isEmpty(waitTip)){
            throw new  IllegalArgumentException("waitTip cant be empty!");
        }

        waitDialog = WidgetHelper.getWaitDialog(activity);
        waitDialog.setMessage(waitTip);
        waitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelUpdateTask();
                checker.endCancel();
            }
        });

    }

    public void startCheck(){


        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        showWaitDialog();


        updateTask = new AsyncTask<Void, Void, UpdateInfo>() {

            @Override
            protected UpdateInfo doInBackground(Void... params) {
                return runCheck(params);
            }

            @Override
            protected void onPostExecute(UpdateInfo updateInfo) {
                postResult(updateInfo);
            }

            protected UpdateInfo runCheck(Void... params){
                return checker.invoke(false);
            }

            protected void postResult(UpdateInfo updateInfo){
                // If the activity went away while the task ran, the method returns before
                // dismissing the dialog or ending the checker, so no listener is notified.
                if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                dismissWaitDialog();
                if(updateInfo != null) {
                    checker.endSuccess(updateInfo);
                }else{
                    checker.endError();
                }
            }

        };

        updateTask.execute();

    }

    private void showWaitDialog() {
        if(waitDialog != null){
            waitDialog.show();
        }
    }

    private   void dismissWaitDialog() {
        if(waitDialog != null){
            waitDialog.dismiss();
        }
    }

    private void cancelUpdateTask(){
        if(updateTask != null) {
            // cancel(true) may interrupt doInBackground, and a canceled AsyncTask does not call
            // onPostExecute, so postResult is skipped.
            updateTask.cancel(true);
        }
    }

    private void notifyUpdateEnd(int result){
        if(endListener != null){
            endListener.onUpdateEnd(result,updateInfo);
        }
    }


}
