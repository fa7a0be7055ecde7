package com.meizu.nowpay_sdk_wrapper;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The loading dialog the WeChat pay plugin shows while it talks to its server: a spinner that
 * cannot be cancelled.
 */
public class NowpayLoading extends Dialog {
    public NowpayLoading(Activity activity) {
        super(activity);
        setCancelable(false);
        setContentView(new ProgressBar(activity));
    }
}
