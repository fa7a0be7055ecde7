/*
 * Puts an in-memory source in front of the order-record database. Reads try memory first and fall
 * back to the database on a miss, while saves and deletes go to both sources. The callback loads
 * hand the caller's own callback to the database source, so the caller hears from only one of the
 * two. Per-user queries read only the database. One shared instance is kept until release clears
 * it.
 */
package com.meizu.media.ebook.common.data.source;

import android.support.annotation.NonNull;

import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.source.local.BookOrderDBDataSource;
import com.meizu.media.ebook.common.data.source.local.BookOrderMemoryDataSource;

import hugo.weaving.DebugLog;

import java.util.List;
import java.util.Map;

public class OrderRecordRepository implements BookOrderSource {

    private static OrderRecordRepository instance;

    private final BookOrderDBDataSource dbDataSource;
    private final BookOrderMemoryDataSource memoryDataSource;

    private OrderRecordRepository(BookOrderDBDataSource dbDataSource, BookOrderMemoryDataSource memoryDataSource) {
        this.dbDataSource = dbDataSource;
        this.memoryDataSource = memoryDataSource;
    }

    public static OrderRecordRepository getInstance(BookOrderDBDataSource dbDataSource, BookOrderMemoryDataSource memoryDataSource) {
        // The arguments are used only when no instance exists yet; later calls return the existing
        // instance and ignore them.
        if (instance == null) {
            instance = new OrderRecordRepository(dbDataSource, memoryDataSource);
        }
        return instance;
    }

    public static OrderRecordRepository getInstance() {
        if (instance == null) {
            instance = new OrderRecordRepository(BookOrderDBDataSource.getInstance(), BookOrderMemoryDataSource.getInstance());
        }
        return instance;
    }

    @Override
    public void saveRecord(@NonNull BookOrderRecord record) {
        memoryDataSource.saveRecord(record);
        dbDataSource.saveRecord(record);
    }

    @Override
    public void deleteAllRecord() {
        memoryDataSource.deleteAllRecord();
        dbDataSource.deleteAllRecord();
    }

    @Override
    public void deleteRecord(long bookId, String userId) {
        // Deletes reach the database before memory, the reverse order of saves.
        dbDataSource.deleteRecord(bookId, userId);
        memoryDataSource.deleteRecord(bookId, userId);
    }

    @Override
    public void loadRecords(final long bookId, @NonNull final LoadRecordsCallback callback) {
        memoryDataSource.loadRecords(bookId, new LoadRecordsCallback() {
            @Override
            public void onRecordsLoaded(List<BookOrderRecord> records) {
                callback.onRecordsLoaded(records);
            }

            @Override
            public void onDataNotAvailable() {
                // On a memory miss, the database answers the original callback directly.
                dbDataSource.loadRecords(bookId, callback);
            }
        });
    }

    @Override
    public void loadRecord(final long bookId, @NonNull final String userId, @NonNull final GetRecordCallback callback) {
        memoryDataSource.loadRecord(bookId, userId, new GetRecordCallback() {
            @Override
            public void onRecordLoaded(BookOrderRecord record) {
                callback.onRecordLoaded(record);
            }

            @Override
            public void onDataNotAvailable() {
                dbDataSource.loadRecord(bookId, userId, callback);
            }
        });
    }

    @Override
    public BookOrderRecord loadRecordBlock(long bookId, @NonNull String userId) {
        BookOrderRecord record = memoryDataSource.loadRecordBlock(bookId, userId);
        // A database hit is returned but not copied into the memory source here.
        return record == null ? dbDataSource.loadRecordBlock(bookId, userId) : record;
    }

    @Override
    public List<BookOrderRecord> loadUserOrderRecords(@NonNull String userId) {
        // Both per-user queries read only the database source.
        return dbDataSource.loadUserOrderRecords(userId);
    }

    @Override
    @DebugLog
    public Map<Long, BookOrderRecord> loadUserFullPurchasedBooks(@NonNull String userId) {
        return dbDataSource.loadUserFullPurchasedBooks(userId);
    }

    @Override
    public void release() {
        dbDataSource.release();
        memoryDataSource.release();
        // With the instance cleared, the next getInstance builds a new repository from the
        // sources' getInstance calls.
        instance = null;
    }
}
