// Stand-in for the IPayNow WeChat-pay plugin's ReceivePayResult: where the plugin reports a payment.
package com.ipaynow.wechatpay.plugin.manager.route.impl;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams result);
}
