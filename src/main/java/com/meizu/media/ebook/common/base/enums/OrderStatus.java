/*
 * Seven order status constants with no fields or methods.
 */
package com.meizu.media.ebook.common.base.enums;

public enum OrderStatus {
    UNKNOWN, SUCCEED, FAILED, RECHARGE, CHANGED, CHECK,ALREADY_PAID;
}
