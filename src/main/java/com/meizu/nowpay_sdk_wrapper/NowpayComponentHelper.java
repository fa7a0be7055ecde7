/*
 * Wraps a WeChat Pay plugin for one payment and turns its result callback into three abstract
 * outcomes for subclasses. startPay binds the plugin singleton to the stored activity, installs a
 * loading dialog and this object as receiver, then starts payment with the token. The result
 * returns through onIpaynowTransResult, which hands the codes to NowpayResult for classification.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.app.Activity;

import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.meizu.pay_base_channel.PayChannelLoger;

abstract class NowpayComponentHelper implements ReceivePayResult {
    private Activity activity;
    private WechatPayPlugin payPlugin;

    NowpayComponentHelper(Activity activity) {
        this.activity = activity;
    }

    public void startPay(String token) {
        PayChannelLoger.w("NowpayComponentHelper", "init nowpay instance");

        payPlugin = WechatPayPlugin.getInstance();
        payPlugin.init(activity);
        payPlugin.setCustomDialog(new NowpayLoading(activity)).setCallResultReceiver(this);
        payPlugin.pay(token);
    }

    public void release() {
        if (payPlugin != null) {
            PayChannelLoger.w("NowpayComponentHelper", "release nowpay instance");
            // Clearing the receiver stops the plugin from calling back into this helper and its
            // activity. Release does nothing if startPay never ran.
            payPlugin.setCustomDialog(null).setCallResultReceiver(null);
            // 释放
            payPlugin = null;
        }
    }

    @Override
    public void onIpaynowTransResult(ResponseParams result) {
        // A null result never reaches NowpayResult; it is reported as an error with code -1 and
        // the unknown-error text.
        if (result == null) {
            PayChannelLoger.e("NowpayComponentHelper", "onIpaynowTransResult result ResponseParams is null!");
            onPayError("-1", activity.getString(R.string.pay_base_channel_pay_unknown_error));
            return;
        }
        new NowpayResult(
                result.respCode,
                result.respMsg,
                result.errorCode)
                .parseResult(activity, new NowpayResult.Result() {
                    @Override
                    public void onNowPaySuccess(String tradeNo) {
                        NowpayComponentHelper.this.onPaySuccess(tradeNo);
                    }

                    @Override
                    public void onNowPayCanceled() {
                        NowpayComponentHelper.this.onPayCanceled();
                    }

                    @Override
                    public void onNowPayError(String errorCode, String msg) {
                        NowpayComponentHelper.this.onPayError(errorCode, msg);
                    }
                });
    }

    protected abstract void onPayError(String errorCode, String msg);

    protected abstract void onPayCanceled();

    protected abstract void onPaySuccess(String tradeNo);
}
