package com.meizu.media.ebook.common.utils;

import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.serverapi.ServerApi;

public class EBookStatus {

    /** Whole-book orders pay by book; the others pay by chapter. */
    public static int getPayTypeFromPurchaseType(PurchaseType type) {
        return type == PurchaseType.TOTAL ? ServerApi.Book.PAY_TYPE_BY_BOOK : ServerApi.Book.PAY_TYPE_BY_CHAPTER;
    }
}
