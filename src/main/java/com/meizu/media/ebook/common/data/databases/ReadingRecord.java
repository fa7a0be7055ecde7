/*
 * Plain model of a reading position for a book or file, holding chapter, paragraph, element and
 * character offsets along with the owning user id, the path and a version field.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ReadingRecord extends BaseModel {
    public long id;

    @Deprecated
    public long oldBookId;

    public String bookName;

    public String uid;

    public long currentChapterId;

    public String currentChapterName;

    public float chapterPercentage;

    public long TimeConsumed;

    public int currentParagraph;

    public int currentElement;

    public int currentChar;

    public String localChapterId;

    public String path;

    public long bookId;

    public String fileId;

    public int version;

    private static boolean enabled = true;

    /**
     * All three static lookups throw UnsupportedOperationException for any argument;
     * ReadingRecord2 has working lookups with the same signatures.
     */
    public static ReadingRecord loadLatest(long bookId, String uid) {
        throw new UnsupportedOperationException();
    }

    public static ReadingRecord loadLatest(String path) {
        throw new UnsupportedOperationException();
    }

    public static boolean isUserReadingRecordExist(BookshelfRecord record) {
        throw new UnsupportedOperationException();
    }
}
