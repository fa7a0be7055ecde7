/*
 * Row model for txt_chapter_record, found by book path; load returns the row stored for a path, or
 * null if there is none.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class TxtChapterRecode extends BaseModel {
    //此id为数据库中表的
    public long id;
    public String bookpath;
    public String chapters;
    public int version;

    public static TxtChapterRecode load(String bookpath) {
        return new Select()
                .from(TxtChapterRecode.class)
                .where(TxtChapterRecode_Table.book_path.eq(bookpath))
                .querySingle();
    }

}
