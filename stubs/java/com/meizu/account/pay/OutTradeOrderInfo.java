// Stand-in for the Meizu system pay SDK's OutTradeOrderInfo: the merchant order handed to pay.
package com.meizu.account.pay;

public class OutTradeOrderInfo {
    private String body, extContent, notifyUrl, outTrade, partner, payAccounts, sign, signType, subject, totalFee;

    public OutTradeOrderInfo setBody(String body) { this.body = body; return this; }

    public OutTradeOrderInfo setExtContent(String extContent) { this.extContent = extContent; return this; }

    public OutTradeOrderInfo setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; return this; }

    public OutTradeOrderInfo setOutTrade(String outTrade) { this.outTrade = outTrade; return this; }

    public OutTradeOrderInfo setPartner(String partner) { this.partner = partner; return this; }

    public OutTradeOrderInfo setPayAccounts(String payAccounts) { this.payAccounts = payAccounts; return this; }

    public OutTradeOrderInfo setSign(String sign) { this.sign = sign; return this; }

    public OutTradeOrderInfo setSignType(String signType) { this.signType = signType; return this; }

    public OutTradeOrderInfo setSubject(String subject) { this.subject = subject; return this; }

    public OutTradeOrderInfo setTotalFee(String totalFee) { this.totalFee = totalFee; return this; }

    public String getOutTrade() { return outTrade; }

    public String getNotifyUrl() { return notifyUrl; }
}
