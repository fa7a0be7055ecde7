/*
 * DBFlow model for bookshelf rows, with static queries that split rows by whether book_type equals
 * CP_ID_DANGDANG (3), named "Local" when it does and "MZ" when it does not, and usually restrict
 * to on_shelf = 1. Other helpers stamp a new favorTime, queue an async save and pass the record to
 * BookReadingManager for upload. getNeedReportReadingProgressRecords, getReportShelfBooks and
 * getReportShelfBookIds form the reporting path: select rows with report_status 1, turn them into
 * JSON with their reading positions, and list their ids. save is overridden to run inside an
 * EBookDatabase transaction. A further helper picks a cover file path for a book.
 */
package com.meizu.media.ebook.common.data.databases;

import android.content.Context;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.EBookDatabase;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookshelfRecord extends BaseModel {
    public static final int INVALID_BOOK_ID = -1;
    public static final String NAME = "BookshelfRecord";

    /**
     * Every query here compares this value against book_type, not against cpId.
     */
    public static final int CP_ID_DANGDANG = 3;

    public long id;

    public String uid;

    public long bookId;

    public long localid;

    public String bookName;

    public String path;

    public long entryId;

    public String entryType;

    public String entryName;

    /**
     * Multiplied by 100 and truncated when reported, so 0.456 becomes 45.
     */
    public float readProgress;

    public long fileSize;

    public int newestChapter;

    /**
     * Set from EBookUtils.getCurrentTime in updateFavorTime and divided by 1000 when reported as
     * topTime.
     */
    public long favorTime;

    public long touchTime;

    public long updateTime;

    public String image;

    public String imageOnline;

    public int bookType;

    public String cpBookId;

    /**
     * Queries treat 1 as on the shelf; delBadBook removes non-local rows where this is 0.
     */
    public int onShelf;

    public int serialCount;

    /**
     * getNeedReportReadingProgressRecords selects only rows where this equals 1.
     */
    public int reportStatus;

    public int cpId;

    public int fromType;

    public long fromId;

    /**
     * No uid filter and no ordering, so when several users hold the book the row returned is
     * whichever the database yields first, or null when none match.
     */
    public static BookshelfRecord loadMZBook(long bookId) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_id.eq(bookId))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .and(BookshelfRecord_Table.book_type.notEq(CP_ID_DANGDANG))
                .querySingle();
    }

    /**
     * orderBy(..., false) sorts descending, so querySingle yields the row with the newest
     * favor_time.
     */
    public static BookshelfRecord loadLastedMZBook(long bookId) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_id.eq(bookId))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .and(BookshelfRecord_Table.book_type.notEq(CP_ID_DANGDANG))
                .orderBy(BookshelfRecord_Table.favor_time, false)
                .querySingle();
    }

    public static BookshelfRecord loadUserMZBook(long bookId, String uid) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_id.eq(bookId))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .and(BookshelfRecord_Table.uid.eq(uid))
                .and(BookshelfRecord_Table.book_type.notEq(CP_ID_DANGDANG))
                .querySingle();
    }

    /**
     * The uid test is grouped into its own clause so the OR stays inside it: uid must equal the
     * argument or be NULL, and both book_id and on_shelf still apply. Unlike loadUserMZBook,
     * book_type is not filtered.
     */
    public static BookshelfRecord loadUserBook(long bookId, String uid) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_id.eq(bookId))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .and(OperatorGroup.clause().and(BookshelfRecord_Table.uid.eq(uid)).or(BookshelfRecord_Table.uid.isNull()))
                .querySingle();
    }

    public static List<BookshelfRecord> loadMZBooks(List<Long> bookIds) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_id.in(bookIds))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .and(BookshelfRecord_Table.book_type.notEq(CP_ID_DANGDANG))
                .queryList();
    }

    public static List<BookshelfRecord> loadLocalBooklist() {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.eq(CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .queryList();
    }

    /**
     * Unlike loadLocalBooklist, this also returns rows that are off the shelf.
     */
    public static List<BookshelfRecord> loadAllLocalBooklist() {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.eq(CP_ID_DANGDANG))
                .queryList();
    }

    public static BookshelfRecord loadLocalOnShelfBook(long bookId) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.eq(CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.book_id.eq(bookId))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .querySingle();
    }

    public static BookshelfRecord loadLocalBook(long bookId) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.eq(CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.book_id.eq(bookId))
                .querySingle();
    }

    public static BookshelfRecord loadLocalOnShelfBook(String path) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.eq(CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.path.eq(path))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .querySingle();
    }

    public static BookshelfRecord loadLocalBookIfExist(String path) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.eq(CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.path.eq(path))
                .querySingle();
    }

    /**
     * Returns null for a null or empty path without querying; loadLocalBookIfExist runs the same
     * query with no such check.
     */
    public static BookshelfRecord loadLocalBookByPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.eq(CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.path.eq(path))
                .querySingle();
    }

    public static BookshelfRecord loadLocalOnShelfBookByPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.eq(CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .and(BookshelfRecord_Table.path.eq(path))
                .querySingle();
    }

    public static List<BookshelfRecord> loadAllBook() {
        return new Select().from(BookshelfRecord.class).where(BookshelfRecord_Table.on_shelf.eq(1)).queryList();
    }

    public static List<BookshelfRecord> loadUserAllBook(String uid) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.on_shelf.eq(1))
                .and(BookshelfRecord_Table.uid.eq(uid))
                .queryList();
    }

    /**
     * Removes every non-local row for all users, on the shelf or not.
     */
    public static void delOnlineBook() {
        new Delete().from(BookshelfRecord.class).where(BookshelfRecord_Table.book_type.notEq(CP_ID_DANGDANG)).execute();
    }

    public static void copyToLocalUser(String uid) {
        // Clears earlier copies first, so repeated calls don't keep stale rows under the uid
        // String.valueOf(Long.MAX_VALUE).
        new Delete().from(BookshelfRecord.class).where(BookshelfRecord_Table.uid.eq(String.valueOf(Long.MAX_VALUE))).execute();
        List<BookshelfRecord> records = loadUserAllBook(uid);
        for (BookshelfRecord record : records) {
            record.uid = String.valueOf(Long.MAX_VALUE);
            record.fromType = 0;
            record.readProgress = 0;
            record.newestChapter = 0;
            // Each save is queued asynchronously, so the copies may not be written yet when this
            // method returns.
            record.saveAsync();
        }
    }

    /**
     * The overload without a uid returns every non-local row for all users, including ones off the
     * shelf.
     */
    public static List<BookshelfRecord> loadUserAllMZBook() {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.notEq(CP_ID_DANGDANG))
                .queryList();
    }

    public static List<BookshelfRecord> loadUserAllMZBook(String uid) {
        return new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.notEq(CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.uid.eq(uid))
                .queryList();
    }

    public static void delBadBook() {
        new Delete().from(BookshelfRecord.class).where(BookshelfRecord_Table.book_type.notEq(CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.on_shelf.eq(0))
                .execute();
    }

    /**
     * Resets reading progress, timestamps and entry details, keeping ids, path, favorTime and
     * shelf state.
     */
    public void init() {
        readProgress = 0f;
        touchTime = 0;
        updateTime = 0;
        image = null;
        entryName = null;
        entryType  = null;
        entryId = 0;
    }

    /**
     * A null record passes through as null with no save; otherwise the same object is returned
     * after its save is queued.
     */
    public static final BookshelfRecord updateFavorTime(BookshelfRecord record, Context context) {
        if (record == null) {
            return null;
        }
        record.favorTime = EBookUtils.getCurrentTime(context);
        record.saveAsync();
        return record;
    }

    public static final BookshelfRecord updateFavorTime(long bookId, String uid, Context context) {
        return updateFavorTime(loadUserMZBook(bookId, uid), context);
    }

    /**
     * If the lookup or the record is null, uploadBookshelfAdd gets null and returns without
     * uploading.
     */
    public static final void updateFavorTimeAndUpload(BookReadingManager manager, BookshelfRecord record, Context context) {
        uploadBookshelfAdd(manager, updateFavorTime(record, context), context);
    }

    public static final void updateFavorTimeAndUpload(BookReadingManager manager, long bookId, String uid, Context context) {
        uploadBookshelfAdd(manager, updateFavorTime(bookId, uid, context), context);
    }

    public static final void uploadBookshelfAdd(BookReadingManager manager, BookshelfRecord record, Context context) {
        if (manager == null || record == null) {
            return;
        }

        manager.uploadBookshelfAdd(EBookUtils.convertBookShelfRecord(record));
    }

   @Override
    public boolean save() {
        // Writes only when the adapter chain is non-null; otherwise it logs and reports false.
        if(getModelAdapter().getModelSaver().getModelAdapter() != null){
            // executeTransaction runs the parent save inside a transaction on EBookDatabase and
            // waits for it. The method returns true once it runs, not the parent save's own
            // result.
            FlowManager.getDatabase(EBookDatabase.class)
                    .executeTransaction(new ITransaction() {
                        @Override
                        public void execute(DatabaseWrapper databaseWrapper) {
                            BookshelfRecord.super.save();
                        }
                    });
            return true;
        }else{
            LogUtils.e("保存getModelAdapter().getModelSaver().getModelAdapter()为空");
            return false;
        }
    }

    public static long getLocalBookId(String path) {
        // Equivalent to widening the path's String.hashCode to long, so ids can be negative and
        // different paths can share one; a null path throws NullPointerException.
        return Long.parseLong(path.hashCode() + "");
    }

    public void saveAsync(){
        // Queued through DBFlow's async wrapper, so the write finishes after this method returns.
        super.async().save();
    }

    // Alternates between two cover file names so the returned path never matches the existing cover.
    public static String getCoverFilePathAndDeleteOldFile(long bookId) {
        // Creates the cover directory if needed before choosing a file inside it.
        File cover = new File(Abase.getCoverPath());
        if (!cover.exists()) cover.mkdirs();
        File oldFile = new File(cover + "/" + bookId + "(0).jpg");
        File newFile = new File(cover + "/" + bookId + "(1).jpg");
        // length() is 0 for a missing file, so the first call deletes any (1) file and returns the
        // (0) path. When (0) has content it is deleted and the (1) path is returned.
        if (oldFile.length() > 0) {
            oldFile.delete();
            newFile = new File(cover, bookId + "(1).jpg");
        } else {
            newFile.delete();
            newFile = new File(cover, bookId + "(0).jpg");
        }
        return newFile.getAbsolutePath();
    }


    /**
     * Returns null when the list is null or when no entry yields a report, otherwise a JSON array
     * from the underscore Gson. Records with no reading record, either in the given list or from
     * the database, are skipped, so some shelf books may be missing from the report.
     */
    public static String getReportShelfBooks(Context context, String uid, List<BookshelfRecord> shelfBooks,
                                              List<ReadingRecord2> readingRecords) {
        List<ServerApi.UserShelfBook> userShelfBooks = new ArrayList<>();
        if (shelfBooks == null) {
            return null;
        }
        for (BookshelfRecord record : shelfBooks) {
            if (record == null) {
                continue;
            }
            ServerApi.UserShelfBook userShelfBook = new ServerApi.UserShelfBook();
            userShelfBook.bookId = record.bookId;
            // Both time fields are divided by 1000 before sending; operateTime takes the current
            // time for every entry.
            userShelfBook.topTime = record.favorTime/1000;
            userShelfBook.operateTime = EBookUtils.getCurrentTime(context)/1000;
            userShelfBook.bookProgress = (int)(record.readProgress * 100);
            // The caller's list is checked first, and the database lookup runs only on a miss.
            ReadingRecord2 readingRecord = ReadingRecord2.findReadingRecord(userShelfBook.bookId, readingRecords);
            if (readingRecord == null) {
                readingRecord = ReadingRecord2.loadLatest(userShelfBook.bookId, uid);
            }
            if (readingRecord == null) {
                continue;
            }
            userShelfBook.chapterId = readingRecord.currentChapterId;
            userShelfBook.paragraphIdx = readingRecord.currentParagraph;
            userShelfBook.wordIdx = readingRecord.currentElement;
            userShelfBook.charIdx = readingRecord.currentChar;

            userShelfBooks.add(userShelfBook);

        }

        if (userShelfBooks.size() == 0) {
            return null;
        }

        return EBookUtils.getUnderscoreGson().toJson(userShelfBooks);
    }

    /**
     * Selects non-local rows of this user with report_status 1, whether on the shelf or not.
     */
    public static List<BookshelfRecord> getNeedReportReadingProgressRecords(String uid) {
        List<BookshelfRecord> bookshelfRecords = new Select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.notEq(CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.uid.eq(uid))
                .and(BookshelfRecord_Table.report_status.eq(1))
                .queryList();
        return bookshelfRecords;
    }

    public static List<Long> getReportShelfBookIds(List<BookshelfRecord> bookshelfRecords) {
        List<Long> bookIds = new ArrayList<>();
        // A null or empty input yields an empty list, never null; ids are kept in input order,
        // duplicates included.
        if (bookshelfRecords != null && bookshelfRecords.size() != 0)
        for (BookshelfRecord bookshelfRecord : bookshelfRecords) {
            bookIds.add(bookshelfRecord.bookId);
        }
        return bookIds;
    }
}
