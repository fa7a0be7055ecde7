/*
 * Looks up the app id in a private preferences file; if the stored value equals the permission
 * string, onPositive runs at once with no dialog. Otherwise a non-cancelable dialog shows the
 * permission text. Only the OK button stores the answer, so a refusal asks again next time.
 */
package com.meizu.creator.commons.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Asks the user once whether a mini app may use what it declares; the answer "allow" is kept per
 * app id, so later starts go on without asking.
 */
public class PermissionManager {
    public interface DialogCallBack {
        void onPositive();

        void onNegative();
    }

    public static void hasPermission(Context context, String appName, final String appId, final String permission,
                                     final DialogCallBack callBack) {
        final SharedPreferences prefs = context.getSharedPreferences("creator_permissions", Context.MODE_PRIVATE);
        // A stored value for a different permission string does not match, so the user is asked
        // again and the new string replaces the old one.
        if (permission.equals(prefs.getString(appId, null))) {
            callBack.onPositive();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(appName)
                .setMessage(permission)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply saves in the background but updates the in-memory preferences at
                        // once, so a later check already sees the answer.
                        prefs.edit().putString(appId, permission).apply();
                        callBack.onPositive();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onNegative();
                    }
                })
                .show();
    }
}
