package com.meizu.media.ebook.common.pay.purchase;

/**
 * Each PurchaseParams factory fixes one value; autoBuyChapter reuses SINGLE_CHAPTER.
 */
public enum PurchaseType {
    /** 全本购买*/
    TOTAL,
    /** 批量购买*/
    BULK,
    /** 章节购买*/
    CHAPTERS,
    /** 单章购买*/
    SINGLE_CHAPTER,
    /** 充值*/
    RECHARGE
}
