/*
 * Model for one chapter row of a book, with static helpers that look chapters up by book id or
 * chapter id through BookChapter_Table columns.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * Book Chapter Table.
 */
public class BookChapter extends BaseModel {
    public BookChapter() {
        super();
    }
    public long    id;
    public long    chapterId;
    public long    bookId;
    public int     idx;
    public long    updateTime;
    public long    wordTotal;
    public String  name;
    public String  summary;
    public int     price;
    public int     freeChapter;

    public String  cp;
    public String  cpBookId;
    public String  cpChapterId;

    public static List<BookChapter> loadByBookId(long bookId) {
        return new Select().from(BookChapter.class)
                .where(BookChapter_Table.book_id.eq(bookId))
                .queryList();
    }

    /**
     * Returns the first row with this chapter_id, or null when none is stored.
     */
    public static BookChapter loadByChapterId(long chapterId) {
        return new Select().from(BookChapter.class)
                .where(BookChapter_Table.chapter_id.eq(chapterId))
                .querySingle();
    }

    /**
     * Passing false sorts update_time descending, so the first row is the book's most recently
     * updated chapter; null when the book has none.
     */
    public static BookChapter loadLatestChatper(long bookId) {
        return new Select().from(BookChapter.class)
                .where(BookChapter_Table.book_id.eq(bookId))
                .orderBy(BookChapter_Table.update_time, false)
                .querySingle();
    }

    /**
     * Passing true sorts idx ascending, so the lowest-index chapter comes back.
     */
    public static BookChapter loadFirstChatper(long bookId) {
        return new Select().from(BookChapter.class)
                .where(BookChapter_Table.book_id.eq(bookId))
                .orderBy(BookChapter_Table.idx, true)
                .querySingle();
    }
}
