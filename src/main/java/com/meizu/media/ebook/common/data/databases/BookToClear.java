/*
 * Model for the `book_to_clear` table: a book id with a justBM flag and its own key, plus static
 * helpers that delete every row or load every row as a list.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class BookToClear extends BaseModel {

    public long bookId;

    public long id;

    public boolean justBM;

    public static void removeAllBook() {
        new Delete().from(BookToClear.class).execute();
    }

    public static List<BookToClear> loadAllBook() {
        return new Select().from(BookToClear.class).queryList();
    }
}
