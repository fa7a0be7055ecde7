// Stand-in for the IPayNow WeChat-pay plugin's ResponseParams: the result of one payment
// (respCode "00" paid, "01"/"03" failed, "02" cancelled).
package com.ipaynow.wechatpay.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String respMsg;
    public String errorCode;
}
