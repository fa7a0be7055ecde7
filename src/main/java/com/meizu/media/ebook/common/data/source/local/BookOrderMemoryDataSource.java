/*
 * Keeps book order records in memory, in one set per book id. Each set is sorted by uid and holds
 * at most one record per uid. Every operation runs on the caller's thread, and callbacks are
 * called before the method returns. The instance is created on first use; release empties the map
 * and clears the instance. The two per-user queries return null.
 */
package com.meizu.media.ebook.common.data.source.local;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.source.BookOrderSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class BookOrderMemoryDataSource implements BookOrderSource {

    private static BookOrderMemoryDataSource instance;

    /**
     * Maps a book id to its record set. The map is a plain HashMap, while each set is a concurrent
     * skip-list set ordered by uid.
     */
    private Map<Long, Set<BookOrderRecord>> recordsByBook;
    private BookOrderMemoryDataSource() {
        recordsByBook = new HashMap<>();
    }
    public static BookOrderMemoryDataSource getInstance() {
        if (instance == null) instance = new BookOrderMemoryDataSource();

        return instance;
    }

    @Override
    public void saveRecord(@NonNull BookOrderRecord record) {
        //Insert record in order to book id
        if (recordsByBook.containsKey(record.bookId)) {
                /*
                 * Delete old object that has same equal return result
                 * in case that we can update old object with newly entity
                 */
            if (recordsByBook.get(record.bookId).contains(record))
                recordsByBook.get(record.bookId).remove(record);

            // The old entry is removed first because a set add does nothing when the comparator
            // finds an equal uid. Without that, the old object would stay and the new one would be
            // lost.
            recordsByBook.get(record.bookId).add(record);
        } else {
            // The comparator treats equal uids as the same element and sorts a null uid first. For
            // example, uids "b" then "a" iterate as "a", "b", and saving a second "a" replaces the
            // first.
            Set<BookOrderRecord> records = new ConcurrentSkipListSet<>(new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareUids((BookOrderRecord) lhs, (BookOrderRecord) rhs);
                }

                public int compareUids(BookOrderRecord lhs, BookOrderRecord rhs) {
                    return TextUtils.equals(lhs.uid, rhs.uid) ? 0
                            : lhs.uid == null ? -1 : rhs.uid == null ? 1 : lhs.uid.compareTo(rhs.uid);
                }
            });
            records.add(record);

            recordsByBook.put(record.bookId, records);
        }
    }

    @Override
    public void deleteAllRecord() {
        recordsByBook.clear();
    }

    @Override
    public void deleteRecord(long bookId, String uid) {
        Set<BookOrderRecord> records = recordsByBook.get(bookId);
        if (records != null) {
            // Stops at the first match, since the set holds at most one record per uid.
            for (BookOrderRecord record : records)
                if (TextUtils.equals(record.uid, uid)) {
                    records.remove(record);
                    return;
                }
        }
    }

    @Override
    public void loadRecords(long bookId, @NonNull LoadRecordsCallback callback) {
        Set<BookOrderRecord> records = recordsByBook.get(bookId);
        // Copies the set into a new list. A set that exists but has been emptied still gives
        // onRecordsLoaded with an empty list.
        if (records != null) callback.onRecordsLoaded(new ArrayList<>(records));
        else callback.onDataNotAvailable();
    }

    @Override
    public void loadRecord(long bookId, @NonNull String uid, @NonNull GetRecordCallback callback) {
        Set<BookOrderRecord> records = recordsByBook.get(bookId);
        if (records != null) {
            for (BookOrderRecord record : records)
                if (TextUtils.equals(uid, record.uid)) {
                    callback.onRecordLoaded(record);
                    return;
                }

            // Reached when the book is known but no record has this uid.
            callback.onDataNotAvailable();
        } else callback.onDataNotAvailable();
    }
    @Override
    public BookOrderRecord loadRecordBlock(long bookId, @NonNull String uid) {

        Set<BookOrderRecord> records = recordsByBook.get(bookId);
        if (records != null) {
            // The same linear scan as loadRecord, but it returns the record or null instead of
            // calling back.
            for (BookOrderRecord record : records)
                if (TextUtils.equals(uid, record.uid)) {
                    return record;
                }
            return null;
        } else {
            return null;
        }
    }
    @Override
    public void release() {
        recordsByBook.clear();
        // The next getInstance call starts with an empty map.
        instance = null;
    }

    @Override
    public Map<Long, BookOrderRecord> loadUserFullPurchasedBooks(@NonNull String uid) {
        // No per-user index is kept here, so this returns null rather than an empty map.
        return null;
    }

    @Override
    public List<BookOrderRecord> loadUserOrderRecords(@NonNull String uid) {
        return null;
    }
}
