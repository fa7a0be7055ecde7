/*
 * Keeps string content for another model in a DBFlow table, keyed by a type string plus a numeric
 * id, with an update time. The static helpers read, write and clear those rows by type, and save
 * always builds a fresh record before writing it.
 */
package com.meizu.media.ebook.common.data.databases;

import android.os.AsyncTask;

import com.google.common.base.Preconditions;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * 用于保存Model的某个属性对象(Object)到本地。
 */
public class ContentRecord extends BaseModel {
    public long id;

    public String recordType;

    public long recordId;

    public long updateTime;

    public String content;

    /**
     * Returns null both when no row matches and when the query throws, because exceptions are
     * logged and swallowed; a null type fails the precondition before any query runs.
     */
    public static ContentRecord load(String type, long id) {
        Preconditions.checkNotNull(type);
        try {
            return new Select()
                    .from(ContentRecord.class)
                    .where(ContentRecord_Table.record_type.eq(type))
                    .and(ContentRecord_Table.record_id.eq(id))
                    .querySingle();
        } catch (Exception e) {
            LogUtils.e("Exception in ContentRecord.load()", e);
            return null;
        }
    }

    /**
     * Unlike the single-record load, this neither checks type nor catches query errors, and it
     * returns every row of the type.
     */
    public static List<ContentRecord> load(String type) {
        return new Select()
                .from(ContentRecord.class)
                .where(ContentRecord_Table.record_type.eq(type))
                .queryList();
    }

    public static void deleteContents(final String recordType) {
        // The delete runs on an AsyncTask background thread, so the rows may still exist when this
        // method returns.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                new Delete()
                        .from(ContentRecord.class)
                        .where(ContentRecord_Table.record_type.eq(recordType)).execute();
                return null;
            }
        };
        task.execute();
    }

    public static ContentRecord save(String type, long id, long updateTime, String content) {
        Preconditions.checkNotNull(type);
        ContentRecord record = new ContentRecord();
        record.recordType = type;
        record.recordId = id;
        record.updateTime = updateTime;
        record.content = content;
        record.save();
        return record;
    }
}
