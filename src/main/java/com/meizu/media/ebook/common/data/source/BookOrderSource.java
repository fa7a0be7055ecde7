/*
 * Declares the operations on users' book order records: save, delete one or all, and load by book,
 * by book and user, or by user. Loads come either with a callback, where onDataNotAvailable
 * signals a miss, or blocking through loadRecordBlock.
 */
package com.meizu.media.ebook.common.data.source;

import android.support.annotation.NonNull;

import com.meizu.media.ebook.common.data.databases.BookOrderRecord;

import java.util.List;
import java.util.Map;

public interface BookOrderSource {

    void saveRecord(@NonNull BookOrderRecord record);

    void deleteRecord(long bookId, String userId);

    void deleteAllRecord();

    void loadRecords(long bookId, @NonNull LoadRecordsCallback callback);

    void loadRecord(long bookId, @NonNull String userId, @NonNull GetRecordCallback callback);

    BookOrderRecord loadRecordBlock(long bookId, @NonNull String userId);

    List<BookOrderRecord> loadUserOrderRecords(@NonNull String userId);

    Map<Long, BookOrderRecord> loadUserFullPurchasedBooks(@NonNull String userId);

    void release();

    interface LoadRecordsCallback {
        void onRecordsLoaded(List<BookOrderRecord> records);

        void onDataNotAvailable();
    }

    interface GetRecordCallback {
        void onRecordLoaded(BookOrderRecord record);

        void onDataNotAvailable();
    }
}
