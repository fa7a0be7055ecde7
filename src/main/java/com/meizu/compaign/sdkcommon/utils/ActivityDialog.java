/*
 * Shows an AlertDialog from any Context, including one that is not an Activity. When the builder's
 * context is not an Activity, show() parks the builder in a static map under a unique serial
 * number and starts ActivityDialog in a new task with that serial. onCreate looks the builder up
 * and shows it against the new activity. Dismissing the dialog finishes the activity, and finish()
 * drops the map entry.
 */
package com.meizu.compaign.sdkcommon.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.mason.meizu.reflect.RClass;
import com.mason.meizu.reflect.RInstance;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * 用于处理AlertDialog 支持ApliccationContext.
 */
public class ActivityDialog extends Activity {
    private static final String TAG = "ActivityDialog";
    private static final String SN_KEY = "SN_KEY";

    /**
     * Shared across all instances; an entry lives from Builder.show() until the hosting activity's
     * finish() removes it.
     */
    private static HashMap<Long, Builder> sBuilderMap = new HashMap<Long, Builder>();
    /**
     * Stays 0 when the intent has no serial extra, so the map lookup then finds no builder.
     */
    private long mSn = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        UiUtils.initWindowAttribute(this);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        mSn = getIntent().getLongExtra(SN_KEY, 0);
        try {
            // A missing builder makes get() return null, and the resulting exception is caught
            // below, which finishes the activity. Reflection failures inside show(activity) take
            // the same path.
            sBuilderMap.get(mSn).show(this);
        } catch (Exception e) {
            Log.e(TAG, "onCreate, init Error: " + e.toString());
            finish();
        }
    }

    @Override
    public void finish() {
        // Runs on both the normal and the error path, so the static map does not keep the builder
        // alive after the activity is gone.
        sBuilderMap.remove(mSn);
        super.finish();
    }

    public static class Builder extends AlertDialog.Builder {
        private Context context = null;
        /**
         * Kept here so show(activity) can chain the caller's listener into its own dismiss
         * handler.
         */
        private DialogInterface.OnDismissListener onDismissListener = null;

        public Builder(Context context) {
            super(context);
            this.context = context;
        }

        public Builder setOnDismissListener(final DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            super.setOnDismissListener(onDismissListener);
            return this;
        }

        public AlertDialog create() {
            // A non-Activity context can only go through show(), which routes it through
            // ActivityDialog.
            if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("Do not Supoort create!!");
            }

            return super.create();
        }

        public AlertDialog show() {
            if (context instanceof Activity) {
                return super.show();
            }

            // The serial starts at the current time in milliseconds and is bumped until it is
            // free. For example, two calls in the same millisecond t get t and t+1.
            long sn = System.currentTimeMillis();
            while (sBuilderMap.containsKey(sn)) {
                sn++;
            }
            sBuilderMap.put(sn, this);

            Intent intent = new Intent(context, ActivityDialog.class);
            // Needed because the activity is started from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(SN_KEY, sn);
            context.startActivity(intent);
            // The dialog is built later, inside ActivityDialog, so no instance exists to return
            // yet.
            return null;
        }

        private AlertDialog show(final Activity activity) throws NoSuchFieldException,
                IllegalAccessException,
                NoSuchMethodException, InvocationTargetException {
            RInstance builderR = new RInstance(AlertDialog.Builder.class, this);

            // Get style type
            RClass alertDialogR = new RClass(AlertDialog.class);
            // Calls AlertDialog.resolveDialogTheme(activity, 5) through reflection to get the
            // theme resource id used to wrap the activity.
            final int style = (Integer) alertDialogR.execute("resolveDialogTheme", new Object[]{
                    Context.class, activity, int.class, 5});

            // Set Activity to owner the dialog
            Context context = new ContextThemeWrapper(activity, style);
            // Replaces mContext in the builder's hidden P params, so the dialog created next is
            // owned by the hosting activity.
            RInstance paramsR = new RInstance(builderR.getValue("P"));
            paramsR.setValue("mContext", context);

            final AlertDialog dialog = super.create();
            // This replaces the listener set through setOnDismissListener. It calls that listener,
            // then finishes the host activity, so the transparent activity never outlives the
            // dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(dialog);
                    }
                    activity.finish();
                }
            });
            dialog.show();

            return dialog;
        }
    }
}
