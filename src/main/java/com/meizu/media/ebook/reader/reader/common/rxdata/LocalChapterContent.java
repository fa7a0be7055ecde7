/*
 * Reads a chapter's stored text by chapter id and returns it. It throws an Error when no row
 * exists or the content is null or empty, so a caller never receives blank text.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.data.databases.ChapterContent;

public class LocalChapterContent {
    private long chapterId;

    public LocalChapterContent(long chapterId) {
        this.chapterId = chapterId;
    }

    public String load() {
        ChapterContent chapterContent = ChapterContent.loadByChapterId(chapterId);
        String data = null;
        if (chapterContent != null) {
            data = chapterContent.getContent();
        }
        if (data == null || data.isEmpty()) {
            throw new Error("章节内容还没有准备好");
        }
        return data;
    }
}
