/*
 * Defines integer codes for a chapter's purchase, download and shelf state; the values are
 * distinct, running from -1 for not downloaded to 6 for downloading. The source-retained
 * annotation is discarded at compile time.
 */
package com.meizu.media.ebook.common.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ChapterStatus {
    @Retention(RetentionPolicy.SOURCE)
    public @interface CHAPTER_STATE {
    }

    public static final int DOWNLOAD_STATE_NONE = -1;//未下载

    public static final int CHAPTER_STATUS_DOWNLOADED = 2;//已下载
    public static final int CHAPTER_STATUS_FREE = 1;//免费
    public static final int CHAPTER_STATUS_OFF_SHELF = 5;//已下架
    public static final int CHAPTER_STATUS_PARTIALLY_PURCHASED = 4;//部分购买
    public static final int CHAPTER_STATUS_PURCHASED = 3;//已购买
    public static final int CHAPTER_STATUS_UNPURCHASED = 0;//未购买

    public static final int CHAPTER_STATE_DOWNLOADING = 6;//下载中
}
