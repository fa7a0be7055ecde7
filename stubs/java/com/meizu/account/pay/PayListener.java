// Stand-in for the Meizu system pay SDK's PayListener: the result of one payment.
package com.meizu.account.pay;

public interface PayListener {
    void onPayResult(int resultCode, OutTradeOrderInfo outTradeOrderInfo, String errorMsg);
}
