/*
 * Callback interface through which a purchase reports its outcome: failure with a code and
 * message, success with type, book ids and order id, automatic chapter-purchase success or
 * failure, a request for confirmation carrying three codes, and exceptions. @Keep protects it from
 * removal or renaming during code shrinking.
 */
package com.meizu.media.ebook.common.pay.purchase;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 购买监听
 */
@Keep
public interface PurchaseListener {
    /**
     * 购买失败
     *
     * @param code 错误码
     */
    void onFailed(int code, String message);

    /**
     * 购买成功
     *
     * @param needShowToast 是否需要显示吐丝
     */
    void onSuccess(PurchaseType type, List<Long> bookIDs, boolean needShowToast, String orderID);

    void needConfirm(int alipayCode, int operatorCode, int mzAccountCode);

    /**
     * 自动购买成功
     */
    void onAutoBuySuccess(long bookID, long chapterID, String orderID);

    /**
     * 自动购买失败
     */
    void onAutoBuyFailed(long bookID, long chapterID, int errCode);

    /**
     * 异常
     */
    void onException(String errorMessage);

}
