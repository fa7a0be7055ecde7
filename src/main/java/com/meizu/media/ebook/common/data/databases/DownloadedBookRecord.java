/*
 * Model for one row of downloaded_book_record, with static helpers to fetch the row for a book id
 * or delete the rows for a list of book ids.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class DownloadedBookRecord extends BaseModel {
    public long id;
    public long bookId;

    public static DownloadedBookRecord load(long bookId) {
        // book_id is unique in the table, so at most one row matches; querySingle returns null
        // when none does.
        return new Select()
                .from(DownloadedBookRecord.class)
                .where(DownloadedBookRecord_Table.book_id.eq(bookId))
                .querySingle();
    }

    public static void deleteByBookIds(List<Long> bookIds) {
        new Delete().from(DownloadedBookRecord.class)
                .where(DownloadedBookRecord_Table.book_id.in(bookIds))
                .execute();
    }
}
