/*
 * Model of a saved reading position. Its static lookups query its table through
 * ReadingRecord2_Table, either by book and user or by file path, and a further helper searches a
 * list that is already loaded.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class ReadingRecord2 extends BaseModel {
    public static final int CURRENT_VERSION = 3;

    public long id;

    public long bookId;

    public String bookName;

    public long currentChapterId;

    public String currentChapterName;

    public float chapterPercentage;

    public long TimeConsumed;

    public int currentParagraph;

    public int currentElement;

    public int currentChar;

    public String localChapterId;

    public String path;

    public int version;

    public String uid;

    /**
     * querySingle yields one row that has both this book_id and this uid, or null when no row
     * matches.
     */
    public static ReadingRecord2 loadLatest(long bookId, String uid) {
        return new Select().from(ReadingRecord2.class)
                .where(ReadingRecord2_Table.book_id.eq(bookId))
                .and(ReadingRecord2_Table.uid.eq(uid))
                .querySingle();
    }

    /**
     * Matches on path alone, whatever the book or user.
     */
    public static ReadingRecord2 loadLatest(String path) {
        return new Select().from(ReadingRecord2.class)
                .where(ReadingRecord2_Table.path.eq(path))
                .querySingle();
    }

    public static boolean isUserReadingRecordExist(BookshelfRecord record) {
        // True when a row exists for the shelf record's bookId and uid; it runs the full query and
        // discards the loaded row.
        return loadLatest(record.bookId, record.uid) != null;
    }

    @Override
    public String toString() {
        return "ReadingRecord2{" +
                "id=" + id +
                ", bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", currentChapterId=" + currentChapterId +
                ", currentChapterName='" + currentChapterName + '\'' +
                ", chapterPercentage=" + chapterPercentage +
                ", TimeConsumed=" + TimeConsumed +
                ", currentParagraph=" + currentParagraph +
                ", currentElement=" + currentElement +
                ", currentChar=" + currentChar +
                ", localChapterId='" + localChapterId + '\'' +
                ", path='" + path + '\'' +
                ", version=" + version +
                ", uid='" + uid + '\'' +
                '}';
    }

    /**
     * Compares fileId with each record's bookId and returns the first hit. A null list or no hit
     * returns null, and null entries are skipped. Example: for fileId 7 and the list [null, r with
     * bookId 7], the null is passed over and r is returned.
     */
    public static final ReadingRecord2 findReadingRecord(long fileId, List<ReadingRecord2> records) {
        if (null == records) return null;
        for (ReadingRecord2 r : records) {
            if (null == r) continue;
            if (fileId == r.bookId) return r;
        }
        return null;
    }
}
