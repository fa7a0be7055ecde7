/*
 * Shows a themed Android alert dialog and reports the user's choice through an RxJava Single: the
 * positive button gives true, and the negative button or a cancel gives false. The constructors
 * take the title and message either as resource ids or as strings. subscribe has to run on the
 * main thread. It builds the dialog, shows it, and then recolours the window background, both
 * buttons, the title and the message from ReadConfigs. The dialog's views are looked up after
 * show, once the content is in place.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.annotation.MainThread;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class RemindDialogObservable implements SingleOnSubscribe<Boolean> {
    Context context;


    /**
     * Negative button label; subscribe adds the negative button only when this is above zero.
     */
    @StringRes
    int negativeTextResId;


    /**
     * Positive button label; subscribe adds the positive button only when this is above zero.
     */
    @StringRes
    int positiveTextResId;

    ReadConfigs configs;
    String title;
    String message;
    /**
     * Selects a centred or default title alignment in subscribe. Both constructors overwrite the
     * default of true.
     */
    boolean centerText = true;

    public RemindDialogObservable(Context context,
                                  final @StringRes int positiveTextResId,
                                  final @StringRes int negativeTextResId,
                                  final @StringRes int titleResId,
                                  final @StringRes int messageResId,
                                  boolean centerText) {
        this.context = context;
        this.positiveTextResId = positiveTextResId;
        this.negativeTextResId = negativeTextResId;
        // A resource id of 0 means no message. message then stays null, and subscribe neither sets
        // nor styles any message text.
        if (messageResId != 0) {
            this.message = context.getResources().getString(messageResId);
        }
        if (titleResId != 0) {
            this.title = context.getResources().getString(titleResId);
        } else {
            // Without a title resource an empty string is used, so this constructor never passes a
            // null title to setTitle.
            this.title = "";
        }
        configs = ReadConfigs.getInstance();
        this.centerText = centerText;
    }

    /**
     * Takes ready-made strings. A null message skips the message text and its styling, the same as
     * in the resource-id constructor.
     */
    public RemindDialogObservable(Context context,
                                     final @StringRes int positiveTextResId,
                                     final @StringRes int negativeTextResId,
                                     String title,
                                     String message,
                                  boolean centerText
                                     ) {
        this.context = context;
        this.positiveTextResId = positiveTextResId;
        this.negativeTextResId = negativeTextResId;
        this.message = message;
        this.title = title;
        configs = ReadConfigs.getInstance();
        this.centerText = centerText;
    }

    public static RemindDialogObservable getNewSingleButttonNotice(Context context,
                                                                   final @StringRes int titleResId,
                                                                   final @StringRes int messageResId,
                                                                   boolean centerText) {
        // The negative label is passed as 0, so subscribe adds only the positive button.
        return new RemindDialogObservable(context, titleResId, 0, messageResId, 0, centerText);
    }

    @Override
    @MainThread
    public void subscribe(final SingleEmitter<Boolean> emitter) throws Exception {
        // Android views must be touched on the main thread, so a call from any other thread fails
        // the subscription before a dialog is built.
        if (!EBookUtils.isInMainThread()) {
            throw new RuntimeException("在错误的线程中调用");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_Theme_Flyme_AppCompat_Light_Dialog_Alert);
        if (positiveTextResId > 0) {
            // Each listener dismisses the dialog before emitting. A Single keeps only its first
            // result, so the dialog delivers at most one answer.
            builder.setPositiveButton(positiveTextResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    emitter.onSuccess(true);
                }
            });
        }
        if (negativeTextResId > 0) {
            builder.setNegativeButton(negativeTextResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    emitter.onSuccess(false);
                }
            });
        }
        if (negativeTextResId <= 0 && positiveTextResId <= 0) {
            emitter.onError(new Error("错误的参数"));
        }

        builder.setTitle(title);
        if (message != null) {
            builder.setMessage(message);
        }
        AlertDialog dialog = builder.create();
        // A back press or any other cancel counts as a refusal and emits false. Touch-outside
        // cancelling is turned off just below.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                emitter.onSuccess(false);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        Resources resources = context.getResources();
        // Background and colours come from ReadConfigs, so the dialog follows the current reader
        // theme.
        window.setBackgroundDrawable(resources.getDrawable(configs.getDialogBackground()));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(configs.getHighLightColor()));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(configs.getHighLightColor()));
        // The title view id is resolved by name from the android package. A result of 0 means the
        // id was not found, and the title is then left unstyled.
        int titleId = resources.getIdentifier("alertTitle", "id", "android");
        if (titleId > 0) {
            TextView dialogTitle = (TextView) dialog.findViewById(titleId);
            if (dialogTitle != null) {
                if (!centerText) {
                    dialogTitle.setGravity(Gravity.NO_GRAVITY);
                } else {
                    dialogTitle.setGravity(Gravity.CENTER);
                }
                dialogTitle.setTextColor(resources.getColor(configs.getPrimaryTextColorWithAlpha()));
            }
        }
        // The message is always centred; centerText affects only the title.
        if (message != null) {
            ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(resources.getColor(configs.getPrimaryTextColorWithAlpha()));
            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
        }
    }
}
