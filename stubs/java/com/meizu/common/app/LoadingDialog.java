// Stand-in for the Flyme common library's com.meizu.common.app.LoadingDialog: a spinner with a
// message, handed on to the platform ProgressDialog.
package com.meizu.common.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(int resId) {
        setMessage(getContext().getText(resId));
    }

    /** The flag is whether back cancels the dialog. */
    public static LoadingDialog show(Context context, CharSequence title, CharSequence message, boolean cancelable) {
        return show(context, title, message, cancelable, null);
    }

    public static LoadingDialog show(Context context, CharSequence title, CharSequence message, boolean cancelable,
                                     DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
