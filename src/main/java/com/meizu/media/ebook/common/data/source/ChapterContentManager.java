/*
 * Caches ChapterContent values in memory and on disk; with no remote source, load returns only
 * cached values and forceUpdate always returns null.
 */
package com.meizu.media.ebook.common.data.source;

import com.meizu.media.ebook.common.data.databases.ChapterContent;

import java.lang.reflect.Type;

public class ChapterContentManager extends BaseDataManager<ChapterContent> {

    @Override
    protected CacheDataEnum getType() {
        return CacheDataEnum.ChapterContent;
    }

    @Override
    protected Type getGsonType() {
        return ChapterContent.class;
    }

    @Override
    public ChapterContent pullFromRemote(Object... keys) {
        return null;
    }
}
