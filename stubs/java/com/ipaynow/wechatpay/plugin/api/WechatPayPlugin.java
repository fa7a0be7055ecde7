// Stand-in for the IPayNow WeChat-pay plugin: no WeChat and no money; every payment answers respCode
// "02" (cancelled, unpaid). Only a test's own setRespCodeForTest call makes it answer otherwise.
package com.ipaynow.wechatpay.plugin.api;

import android.app.Activity;
import android.app.Dialog;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

public class WechatPayPlugin {
    private static final WechatPayPlugin INSTANCE = new WechatPayPlugin();
    private static volatile String respCode = "02";

    private ReceivePayResult receiver;

    /** Test hook, never called by the stand-in: the respCode that later payments answer with ("00" paid). */
    public static void setRespCodeForTest(String code) {
        respCode = code;
    }

    public static WechatPayPlugin getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    /** The plugin would show this while it waits for WeChat; the stand-in answers at once. */
    public WechatPayPlugin setCustomDialog(Dialog dialog) {
        return this;
    }

    public WechatPayPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /** Answers the receiver at once; a payment with no receiver set is dropped. */
    public void pay(String token) {
        ResponseParams result = new ResponseParams();
        result.respCode = respCode;
        result.respMsg = "00".equals(result.respCode) ? "paid" : "not paid (pay stand-in)";
        result.errorCode = "";
        if (receiver != null) {
            receiver.onIpaynowTransResult(result);
        }
    }
}
