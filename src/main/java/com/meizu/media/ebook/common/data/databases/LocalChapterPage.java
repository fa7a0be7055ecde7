package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class LocalChapterPage extends BaseModel {
    public long id;
    public long bookId;
    public String pageIndex;
    public int textSize;

    /**
     * Returns the book's row for the text size, or null. The table keeps one row per book and
     * text size.
     */
    public static LocalChapterPage load(long bookId, int textSize) {
        return new Select()
                .from(LocalChapterPage.class)
                .where(LocalChapterPage_Table.book_id.eq(bookId))
                .and(LocalChapterPage_Table.text_size.eq(textSize))
                .querySingle();
    }
}
