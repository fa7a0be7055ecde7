// Stand-in for the Meizu open pay SDK's MzOpenPayPlatform: no pay screen and no money; every payment
// answers RESULT_CANCELLED (unpaid). Only a test's own setResultCodeForTest call makes it answer otherwise; a paid
// answer first tells the store at the order's notify_url, as the pay platform's server does.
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
        if (code == RESULT_PAID) {
            notifyStore(orderInfo);
        }
        listener.onPayResult(code, orderInfo, code == RESULT_PAID ? null : "not paid (pay stand-in)");
    }

    /** A paid order: the pay platform tells the store at the order's notify_url (out_trade_no), as its server does. */
    private static void notifyStore(final OutTradeOrderInfo orderInfo) {
        Thread notify = new Thread(() -> {
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(orderInfo.getNotifyUrl()).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.getOutputStream().write(("out_trade_no=" + java.net.URLEncoder.encode(orderInfo.getOutTrade(), "UTF-8")).getBytes("UTF-8"));
                c.getResponseCode();
                c.disconnect();
            } catch (java.io.IOException e) {
                android.util.Log.w("MzOpenPayPlatform", "notify failed: " + e);
            }
        });
        notify.start();
        try {
            notify.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
