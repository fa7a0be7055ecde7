/*
 * Starts a payment through MzOpenPayPlatform when subscribed and turns the platform's callback
 * into RxJava events. The constructor stores the order, channel, params and a PurchaseResult, and
 * holds the activity weakly. subscribe() goes ahead only when that result's status is RECHARGE. On
 * success it changes the same PurchaseResult to CHECK, records the order id, emits it once and
 * completes. Failure codes become PurchaseException errors that carry the PurchaseParams.
 */
package com.meizu.media.ebook.common.pay.purchase;

import android.app.Activity;

import com.meizu.account.pay.OutTradeOrderInfo;
import com.meizu.account.pay.PayListener;
import com.meizu.media.ebook.common.base.enums.OrderStatus;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.open.pay.sdk.MzOpenPayPlatform;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;

public class PaySubscribe implements ObservableOnSubscribe<PurchaseResult> {
    /**
     * Held weakly so a pending subscription does not keep the activity alive; get() returns null
     * once the activity has been collected.
     */
    WeakReference<Activity> activityRef;
    OutTradeOrderInfo orderInfo;
    PurchaseResult purchaseResult;
    String payChannel;
    PurchaseParams purchaseParams;


    public PaySubscribe(Activity activity, OutTradeOrderInfo orderInfo, PurchaseResult result,
                        String payChannel, PurchaseParams params) {
        activityRef = new WeakReference<>(activity);
        this.orderInfo = orderInfo;
        purchaseResult = result;
        this.payChannel = payChannel;
        purchaseParams = params;
    }

    @Override
    public void subscribe(@NonNull final ObservableEmitter<PurchaseResult> emitter) throws Exception {
        Activity activity = activityRef.get();
        // Any other status throws below, and inside Observable.create RxJava passes the thrown
        // exception to the observer's onError.
        if (purchaseResult.status == OrderStatus.RECHARGE) {
            LogUtils.d("openPay: " + activity);
            MzOpenPayPlatform.openPay(activity, orderInfo, payChannel, new PayListener() {
                @Override
                public void onPayResult(int resultCode, OutTradeOrderInfo outTradeOrderInfo, String errorMsg) {
                    LogUtils.d("onPayResult: " + resultCode + ", errorMsg = " + errorMsg);
                    switch (resultCode) {
                        case 0://支付成功
                        // Code 5 takes the same path as 0, and the order id is read from the order
                        // info given to the callback.
                        case 5:
                            purchaseResult.status = OrderStatus.CHECK;
                            purchaseResult.orderID = outTradeOrderInfo.getOutTrade();
                            emitter.onNext(purchaseResult);
                            emitter.onComplete();
                            break;
                        // Code 2 is reported under the fixed code 123123 rather than 2, while
                        // every other code in the default branch passes through unchanged.
                        case 2:
                            emitter.onError(new PurchaseException(123123, errorMsg, purchaseParams));
                            break;
                        default:
                            emitter.onError(new PurchaseException(resultCode, errorMsg, purchaseParams));
                            break;
                    }
                }
            });
        } else {
            throw new PurchaseException(0, "参数错误");
        }
    }
}
