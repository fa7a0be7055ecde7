/*
 * Chapter row model for the txt_chapter table, with two lookups that query by file path, either
 * alone or together with the chapter's own id.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class TxtChapterNew extends BaseModel {
    //此id为数据库中表的
    public long id;
    //此id为章节在book中的
    public String chapterId;
    //名称
    public String name;
    //txt文件的路径
    public String path;
    //源txt文件的路径
    public String originalPath;
    //章节开始的位置
    public long start;
    //章节结束的位置
    public long end;
    public String charset;
    public int paragraph;
    /**
     * Returns every row whose path column equals the argument, with no ordering applied.
     */
    public static List<TxtChapterNew> loadByPath(String path) {
        return new Select()
                .from(TxtChapterNew.class)
                .where(TxtChapterNew_Table.path.eq(path))
                .queryList();
    }

    /**
     * id is matched against chapter_id, not the table key _id; querySingle gives null when no row
     * matches both conditions.
     */
    public static TxtChapterNew loadById(String id,String path) {
        return new Select()
                .from(TxtChapterNew.class)
                .where(TxtChapterNew_Table.chapter_id.eq(id))
                .and(TxtChapterNew_Table.path.eq(path))
                .querySingle();
    }
}
