/*
 * Abstract contract for a reader that works chapter by chapter: subclasses report the current,
 * previous and next chapters and whether neighbours exist, take a chapter's content as arrays of
 * paragraph characters, and jump to a chapter by id.
 */
package org.geometerplus.fbreader.formats;

import com.meizu.media.ebook.common.manager.BookContentManager;

public abstract class BasicChapterReader {
    public abstract BookContentManager.Chapter getReadingChapter();

    public abstract void setChapterContent(BookContentManager.Chapter chapter, char[][] paragraph);

    public abstract BookContentManager.Chapter getPreviousChapter();

    public abstract BookContentManager.Chapter getNextChapter();

    public abstract boolean hasPreviousChapter();

    public abstract boolean hasNextChapter();

    public abstract void gotoChapterById(long chapterId);
}
