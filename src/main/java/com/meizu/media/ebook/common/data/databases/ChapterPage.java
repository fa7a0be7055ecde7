/*
 * Holds one stored page count for a chapter of a book at a given text size, persisted through
 * ChapterPage_Table in chapter_page_count. loadBookChapterPages returns every stored count for one
 * book across all its chapters and text sizes.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class ChapterPage extends BaseModel {

    public long id;

    public String bookId;

    public int textSize;

    public String chapterId;

    public int pageCount;

    /**
     * The page argument becomes pageCount; id stays 0 until an insert assigns it.
     */
    public ChapterPage(String bookId,String chapterId, int textSize, int page) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.textSize = textSize;
        this.pageCount = page;
    }

    public ChapterPage() {

    }

    public static List<ChapterPage>loadBookChapterPages(String bookId) {
        return new Select()
                .from(ChapterPage.class).where(ChapterPage_Table.book_id.eq(bookId))
                .queryList();
    }

    @Override
    public String toString() {
        return "ChapterPage{" +
                "id=" + id +
                ", bookId='" + bookId + '\'' +
                ", textSize=" + textSize +
                ", chapterId='" + chapterId + '\'' +
                ", pageCount=" + pageCount +
                '}';
    }
}
