/*
 * Gives pages native UI under the key "commonui". It offers a short toast, an OK/cancel dialog
 * whose choice is sent back through the page's callback, and a way to close the hosting activity.
 */
package com.meizu.compaign.hybrid.handler;

import android.content.DialogInterface;
import android.widget.Toast;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.CallBack;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.HandlerMethodInfo;
import com.meizu.compaign.hybrid.method.Parameter;
import com.meizu.compaign.sdkcommon.utils.ActivityDialog;

/** Native UI for the page: toasts, a confirm dialog (answers true for OK), closing the page. */
public class CommonUIUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "commonui";
    }

    @HandlerMethod
    public void toast(@Parameter("message") String message) {
        // The toast is built from the activity context and shown for the short duration.
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    @HandlerMethod
    public void confirm(@Parameter("title") String title, @Parameter("message") String message,
                        @CallBack final HandlerMethodInfo.InvokeWebCallback callback) {
        // Returns at once. The page gets its answer later, through the callback, when a button is
        // pressed: true for OK, false for cancel.
        new ActivityDialog.Builder(mActivity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(false);
                    }
                }).show();
    }

    @HandlerMethod
    public void finish() {
        // Ends the whole hosting activity, not just the web page, so the WebView goes with it.
        mActivity.finish();
    }
}
