/*
 * Names appended to the cache path, giving each manager its own disk folder.
 */
package com.meizu.media.ebook.common.data.source;

public enum CacheDataEnum {
    BookDetail,
    Catalog,
    ChapterContent
}
