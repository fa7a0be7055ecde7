// Stand-in for the Flyme common library's com.meizu.common.widget.CompleteToast: the "done" toast,
// handed on to the platform Toast.
package com.meizu.common.widget;

import android.content.Context;
import android.widget.Toast;

public class CompleteToast extends Toast {

    public CompleteToast(Context context) {
        super(context);
    }

    public static CompleteToast makeText(Context context, CharSequence text, int duration) {
        CompleteToast toast = new CompleteToast(context);
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }

    public static CompleteToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }
}
