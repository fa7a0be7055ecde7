/*
 * Two constants, EBook and SDK, with no fields or methods.
 */
package com.meizu.media.ebook.common.base.enums;

public enum Flavor {
    EBook,
    SDK
}
