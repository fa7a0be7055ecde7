/*
 * Model for one book's catalog row, read back by book id.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * BookCatalog Table
 */
public class BookCatalog extends BaseModel {
    public long    id;
    public long    bookId;
    public int     totalCount;
    public int     freeCount;
    public String  catalog;

    /**
     * querySingle gives the first match, or null when none is stored; book_id is unique in the
     * table, so at most one row matches.
     */
    public static BookCatalog load(long bookId){
        return new Select().from(BookCatalog.class)
                .where(BookCatalog_Table.book_id.eq(bookId))
                .querySingle();
    }
}
