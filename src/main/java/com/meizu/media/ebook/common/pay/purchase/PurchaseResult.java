/*
 * Mutable outcome of a purchase step that holds the request, status, order id and recharge
 * details. PaySubscribe requires status RECHARGE before paying, then sets it to CHECK along with
 * the order id.
 */
package com.meizu.media.ebook.common.pay.purchase;

import com.meizu.media.ebook.common.base.enums.OrderStatus;
import com.meizu.media.ebook.common.serverapi.api.Pay;

public class PurchaseResult {
    public PurchaseParams params;
    /**
     * Starts at 200 while status starts at UNKNOWN, until a step changes them.
     */
    public int resultCode = 200;
    public OrderStatus status = OrderStatus.UNKNOWN;
    public boolean needShowToast = true;

    //充值完毕，获得订单信息
    public String orderID;

    /** 充值订单的具体信息*/
    public Pay.OrderDetail rechargeOrder;

    @Override
    public String toString() {
        return "PurchaseResult{" +
                ", resultCode=" + resultCode +
                ", status=" + status +
                ", orderID='" + orderID + '\'' +
                ", rechargeOrder=" + rechargeOrder +
                '}';
    }
}
