// Stand-in for the Flyme common library's com.meizu.common.app.PermissionDialogBuilder: the consent
// dialog (message, an "always allow" box, allow / refuse) whose buttons call back the app's listener.
package com.meizu.common.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.common.R;

public class PermissionDialogBuilder {

    public interface OnPermissionClickListener {
        void onPerMisssionClick(DialogInterface dialog, boolean isAlwaysAllow, boolean isOk);
    }

    private final Context context;
    private final TextView messageView;
    private final CheckBox alwaysAllow;
    private OnPermissionClickListener listener;

    public PermissionDialogBuilder(Context context) {
        this.context = context;
        messageView = new TextView(context);
        alwaysAllow = new CheckBox(context);
        alwaysAllow.setText(R.string.mc_pm_dlg_remember_choice);
        alwaysAllow.setChecked(true);
    }

    public PermissionDialogBuilder setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public PermissionDialogBuilder setOnPermissonListener(OnPermissionClickListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog show() {
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, 0);
        content.addView(messageView);
        content.addView(alwaysAllow);
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onPerMisssionClick(dialog, alwaysAllow.isChecked(), which == DialogInterface.BUTTON_POSITIVE);
                }
            }
        };
        // No answer but a button: the app goes on (or finishes) only from the listener.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(R.string.mc_pm_dlg_ok, answer)
                .setNegativeButton(R.string.mc_pm_dlg_cancel, answer)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
