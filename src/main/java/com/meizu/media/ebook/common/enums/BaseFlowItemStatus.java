/*
 * Declares four plain status constants with no fields or behavior.
 */
package com.meizu.media.ebook.common.enums;

public enum  BaseFlowItemStatus {
    FREE,
    SPECIAL,
    NORMAL,
    FULLCUT
}
