/*
 * Model for one row of load_finished_book_record; load returns the single row for a book id, or
 * null when none is stored.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class LoadFinishedBookRecord extends BaseModel {
    public long id;
    public long bookId;

    public static LoadFinishedBookRecord load(long bookId) {
        return new Select()
                .from(LoadFinishedBookRecord.class)
                .where(LoadFinishedBookRecord_Table.book_id.eq(bookId))
                .querySingle();
    }
}
