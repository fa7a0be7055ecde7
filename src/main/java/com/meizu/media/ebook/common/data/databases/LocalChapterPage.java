package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class LocalChapterPage extends BaseModel {
    public long id;
    public long bookId;
    public String pageIndex;
    public int textSize;

    /**
     * Returns one row for the book, or null. No ordering is given, so it is undefined which of
     * several rows comes back.
     */
    public static LocalChapterPage load(long bookId) {
        return new Select()
                .from(LocalChapterPage.class)
                .where(LocalChapterPage_Table.book_id.eq(bookId))
                .querySingle();
    }
}
