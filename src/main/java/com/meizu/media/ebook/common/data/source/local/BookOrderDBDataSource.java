/*
 * Stores book order records in the database through DBFlow queries, reached through one lazily
 * created shared instance. Saves and deletes are handed to a fixed pool of ten threads. The two
 * callback loads run their query on a new thread and call back on the Android main thread. The
 * blocking and per-user loads query on the caller's thread and return at once. release shuts the
 * pool down and clears the instance, so the next getInstance call builds a new source with a new
 * pool.
 */
package com.meizu.media.ebook.common.data.source.local;

import android.support.annotation.NonNull;

import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord_Table;
import com.meizu.media.ebook.common.data.source.BookOrderSource;
import com.raizlabs.android.dbflow.sql.language.Select;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BookOrderDBDataSource implements BookOrderSource {
    /**
     * Created on first getInstance call and set back to null by release.
     */
    private static BookOrderDBDataSource instance;

    /**
     * With ten core and ten maximum threads and an unbounded queue, extra tasks wait in the queue
     * and no more threads are made. CallerRunsPolicy runs a rejected task on the calling thread
     * unless the pool is shut down.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(10,
            10,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadPoolExecutor.CallerRunsPolicy());
    /**
     * Private, so instances come only from getInstance.
     */
    private BookOrderDBDataSource() {
    }

    public static BookOrderDBDataSource getInstance() {
        if (instance == null) instance = new BookOrderDBDataSource();

        return instance;
    }
    @Override
    public void saveRecord(@NonNull final BookOrderRecord record) {
        // Once release has shut the pool down, the write is skipped and never reaches the
        // rejection policy.
        if (!executor.isShutdown()){
            executor.execute(new Runnable() {
                @Override
                public void run() {

                    // Runs on a pool thread, so the caller does not wait for the database write.
                    record.save();
                }
            });
        }
    }
    @Override
    public void deleteAllRecord() {
        if (!executor.isShutdown()){
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Loads every row and then deletes each one on its own, so each row costs one
                    // delete call.
                    List<BookOrderRecord> records = new Select().from(BookOrderRecord.class).queryList();

                    for (BookOrderRecord record : records) record.delete();
                }
            });
        }
    }

    /**
     * Delete given uid's record of a book
     */
    @Override
    public void deleteRecord(final long bookId, final String uid) {
        if (!executor.isShutdown()){
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // querySingle gives the row matching both book_id and uid, or null when there
                    // is none; on null there is nothing to delete.
                    BookOrderRecord record = new Select().from(BookOrderRecord.class)
                            .where(BookOrderRecord_Table.book_id.eq(bookId))
                            .and(BookOrderRecord_Table.uid.eq(uid)).querySingle();

                    if (record != null) record.delete();
                }
            });
        }
    }
    /**
     * Load all book order records of a book
     */
    @Override
    public void loadRecords(final long bookId, @NonNull final LoadRecordsCallback callback) {

        // subscribeOn starts a new thread for each call to run the query, and observeOn moves the
        // result to the main thread before the callback runs.
        Observable.create(new ObservableOnSubscribe<List<BookOrderRecord>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<BookOrderRecord>> e) throws Exception {

                List<BookOrderRecord> records = new Select().from(BookOrderRecord.class)
                        .where(BookOrderRecord_Table.book_id.eq(bookId))
                        .queryList();
                e.onNext(records);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {

                        deliverRecords((List<BookOrderRecord>)value);

                    }

                    public void deliverRecords(List<BookOrderRecord> records) {
                        // An empty result is reported as onDataNotAvailable, so onRecordsLoaded
                        // only ever gets a non-empty list. For example, a book with no orders gets
                        // onDataNotAvailable.
                        if (records.isEmpty()) callback.onDataNotAvailable();
                        else callback.onRecordsLoaded(records);

                    }

                });

    }
    /**
     * Load given uid's record of a book
     */

    @Override
    public void loadRecord(final long bookId, @NonNull final String uid, @NonNull final GetRecordCallback callback) {

        Observable.create(new ObservableOnSubscribe<BookOrderRecord>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<BookOrderRecord> e) throws Exception {

                BookOrderRecord record = new Select().from(BookOrderRecord.class)
                        .where(BookOrderRecord_Table.book_id.eq(bookId))
                        .and(BookOrderRecord_Table.uid.eq(uid))
                        .querySingle();
                // RxJava 2 does not allow null in onNext, so a missing row is sent as an error
                // instead. The observer's onError turns it into onDataNotAvailable.
                if(record==null){
                    e.onError(new NullPointerException());
                }else{
                    e.onNext(record);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object value) {
                        deliverRecord((BookOrderRecord)value);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Any failure, whether from the query or from the missing-row signal,
                        // reaches the caller only as onDataNotAvailable.
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void deliverRecord(@io.reactivex.annotations.NonNull BookOrderRecord record){
                        callback.onRecordLoaded(record);
                    }
                });

    }


    @Override
    public BookOrderRecord loadRecordBlock(long bookId, @NonNull String uid) {
        // Runs on the caller's thread and returns null when no row matches both book id and uid.
        return new Select().from(BookOrderRecord.class)
                .where(BookOrderRecord_Table.book_id.eq(bookId))
                .and(BookOrderRecord_Table.uid.eq(uid))
                .querySingle();
    }

    /**
     * Load all order records of a given user id
     *
     * @param uid User id
     * @return Query result
     */
    @Override
    public List<BookOrderRecord> loadUserOrderRecords(@NonNull String uid) {
        // Queries synchronously across all books for this uid.
        return new Select().from(BookOrderRecord.class).where(BookOrderRecord_Table.uid.eq(uid)).queryList();
    }

    /**
     * Load all fully purchased books of a given user id
     *
     * @param uid User id
     * @return Query result
     */
    @Override
    public Map<Long, BookOrderRecord> loadUserFullPurchasedBooks(@NonNull String uid) {
        Map<Long, BookOrderRecord> recordsWithoutChapter = new HashMap<>();
        List<BookOrderRecord> recordList = loadUserOrderRecords(uid);
        // Keeps purchased records whose own-chapter list is null or empty. For example, a
        // purchased book 7 with no chapters is kept, while a purchased book 8 with chapter list
        // [3] is skipped. Entries are keyed by bookId, so a later matching record for the same
        // book replaces an earlier one.
        for (BookOrderRecord record : recordList)
            if (record.isPurchased() && (record.getOwnChapters() == null || record.getOwnChapters().isEmpty()))
                recordsWithoutChapter.put(record.bookId, record);

        return recordsWithoutChapter;
    }

    @Override
    public void release() {
        if (!executor.isShutdown()){
            // shutdownNow interrupts running writes and drops queued ones.
            executor.shutdownNow();
        }
        // Clearing the instance makes the next getInstance call build a new source with a new
        // pool.
        instance = null;
    }
}
