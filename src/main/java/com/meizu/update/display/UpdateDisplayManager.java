/*
 * Builds one AlertDialog from the update info and reports through an optional listener how it
 * closed, with a code for each path: accept, decline or cancel. The push path calls display on the
 * activity's UI thread, since the dialog is created and shown here.
 */
package com.meizu.update.display;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.UpdateEndListener;

/**
 * Offers an available update in a dialog: accepting opens the download address.
 */
public class UpdateDisplayManager {
    private Activity activity;
    private UpdateEndListener endListener;
    private UpdateInfo info;
    private boolean fromUser;

    /** fromUser: the user asked for the check, so the dialog cannot be dismissed by a touch outside. */
    public UpdateDisplayManager(Activity activity, UpdateEndListener endListener, UpdateInfo info, boolean fromUser) {
        this.activity = activity;
        this.endListener = endListener;
        this.info = info;
        this.fromUser = fromUser;
    }

    public void display() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(info.mVersionName)
                .setMessage(info.mVersionDesc)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no address, the accept button only reports code 2 and opens
                        // nothing.
                        if (!TextUtils.isEmpty(info.mUpdateUrl)) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.mUpdateUrl)));
                        }
                        end(2);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        end(3);
                    }
                })
                .create();
        // A back press, or a touch outside when allowed, cancels the dialog and reports code 1;
        // button clicks dismiss rather than cancel, so they don't also report 1.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                end(1);
            }
        });
        // For example, displayUpdateInfo passes false, so there a touch outside cancels the
        // dialog.
        dialog.setCanceledOnTouchOutside(!fromUser);
        dialog.show();
    }

    private void end(int code) {
        // The push path passes no listener, so there the codes go nowhere.
        if (endListener != null) {
            endListener.onUpdateEnd(code, info);
        }
    }
}
