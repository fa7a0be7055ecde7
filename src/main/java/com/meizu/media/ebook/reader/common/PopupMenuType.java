/*
 * Eight constants naming the reader's popup menu kinds; they carry no fields or behavior.
 */
package com.meizu.media.ebook.reader.common;

public enum PopupMenuType {
    MENU_MAIN,
    MENU_BRIGHT,
    MENU_PROGRESS,
    MENU_PAGING,
    MENU_MORE,
    MENU_TTS_SETTING,
    MENU_READ_MODE,
    MENU_READ_SPEED
}
