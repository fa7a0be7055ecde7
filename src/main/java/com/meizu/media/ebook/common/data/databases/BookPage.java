/*
 * Holds a saved pagination record for a book, stored through BookPage_Table, with static helpers
 * that read or delete rows by book id, optionally narrowed by text size and book type.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class BookPage extends BaseModel {
    /**
     * Values stored in bookType; loadLocalBook filters on the local one.
     */
    public static final int BOOKTYPE_CHINESEALL = 1;
    public static final int BOOKTYPE_LOCAL = 2;

    public long bookId;

    public int bookType;

    public int currentPage;

    public long id;

    public String pageIndex;

    public int textSize;

    public int totalPage;

    public static BookPage load(long lBookId, int iTextSize) {
        // querySingle yields one matching row, or null when none exists.
        return new Select().from(BookPage.class).where(BookPage_Table.book_id.eq(lBookId)).and(BookPage_Table.text_size.eq(iTextSize)).querySingle();
    }

    public static BookPage load(long lBookId) {
        // Matches on book only, so when rows exist for several text sizes or types it returns just
        // one of them with no ordering.
        return new Select().from(BookPage.class).where(BookPage_Table.book_id.eq(lBookId)).querySingle();
    }

    public static BookPage loadLocalBook(long lBookId, int iTextSize) {
        // The literal 2 is BOOKTYPE_LOCAL.
        return new Select().from(BookPage.class).where(BookPage_Table.book_id.eq(lBookId)).and(BookPage_Table.book_type.eq(2)).and(BookPage_Table.text_size.eq(iTextSize)).querySingle();
    }

    public static void deleteByBookId(long lBookId) {
        // Removes every row for the book across all types and text sizes.
        new Delete().from(BookPage.class).where(BookPage_Table.book_id.eq(lBookId)).execute();
    }
}
