package com.meizu.update.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class WidgetHelper {
    /** A spinning, cancelable wait dialog; the caller sets its message. */
    public static ProgressDialog getWaitDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
