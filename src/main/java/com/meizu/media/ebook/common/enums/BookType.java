/*
 * Declares ten plain book type constants, with UNKNOWN as the last.
 */
package com.meizu.media.ebook.common.enums;

public enum BookType {
    TXT,
    EPUB,
    ONLINE_TXT,
    FB2,
    RTF,
    MOBI,
    PRC,
    PDF,
    PDF_REFLOW,
    UNKNOWN
}
