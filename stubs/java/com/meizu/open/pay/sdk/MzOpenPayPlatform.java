// Stand-in for the Meizu open pay SDK's MzOpenPayPlatform: no pay screen and no money; every payment
// answers RESULT_CANCELLED (unpaid). Only a test's own setResultCodeForTest call makes it answer otherwise.
package com.meizu.open.pay.sdk;

import android.app.Activity;

import com.meizu.account.pay.OutTradeOrderInfo;
import com.meizu.account.pay.PayListener;

public class MzOpenPayPlatform {
    /** Paid, as the callers read it. */
    public static final int RESULT_PAID = 0;
    /** The user left the pay screen without paying, as the callers read it. */
    public static final int RESULT_CANCELLED = 2;

    private static volatile int resultCode = RESULT_CANCELLED;

    /** Test hook, never called by the stand-in: the code that later payments answer with. */
    public static void setResultCodeForTest(int code) {
        resultCode = code;
    }

    public static void openPay(Activity activity, OutTradeOrderInfo orderInfo, String payChannel, PayListener listener) {
        int code = resultCode;
        listener.onPayResult(code, orderInfo, code == RESULT_PAID ? null : "not paid (pay stand-in)");
    }
}
