package com.meizu.media.ebook.reader.reader.common;

/**
 * Reading mode that decides how pages advance.
 */
public enum ReaderStatus {
    //普通阅读模式
    Normal,
    //语音朗读模式
    Speech,
    //自动翻页
    Auto
}
