/*
 * Looks up a book's saved reading record in the ReadingRecord2 table through DBFlow and delivers
 * it as an untyped RxJava Single. Local books are searched under the default user id, other books
 * under the given user. A book with an id is matched by id first, then by file path. A book
 * without an id is resolved through the bookshelf entry found by its path. When no record is found
 * the Single ends in an error instead of emitting null.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2_Table;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class GetReadingRecordObservable implements SingleOnSubscribe {
    Book book;
    String userId;

    public GetReadingRecordObservable(Book book, String userId) {
        this.book = book;
        this.userId = userId;
    }

    @Override
    public void subscribe(SingleEmitter emitter) throws Exception {
        // Long.parseLong throws NumberFormatException for an id that is not a decimal long, and
        // that exception ends the subscription.
        Long bookID = book.getBookID() != null ? Long.parseLong(book.getBookID()) : null;
        ReadingRecord2 record = null;
        String useId;
        // For local books the userId argument is ignored, and every query uses the shared default
        // user id.
        if (book.isLocalBook()) {
            useId = AuthorityManager.DEFAULT_USER_ID_STR;
        } else {
            useId = userId;
        }
        LogUtils.i("GetReadingRecordObservable use userID:" + useId);
        if (book.getBookID() != null) {
            record = SQLite.select()
                    .from(ReadingRecord2.class)
                    .where(ReadingRecord2_Table.book_id.eq(bookID))
                    .and(ReadingRecord2_Table.uid.eq(useId))
                    .querySingle();
            // Falls back to matching by file path when no record carries this book id for the
            // user; the uid filter still applies.
            if (record == null) {
                String filePath = book.getFilePath();
                record = SQLite.select().from(ReadingRecord2.class).where(ReadingRecord2_Table.path.eq(filePath)).and(ReadingRecord2_Table.uid.eq(useId)).querySingle();
            }
        } else {
            String filePath = book.getFilePath();
            // Without a book id, the bookshelf row matched by file path supplies the id for the
            // record query. If there is no bookshelf row, record stays null.
            BookshelfRecord bookshelfRecord = SQLite
                    .select()
                    .from(BookshelfRecord.class)
                    .where(BookshelfRecord_Table.path.eq(filePath))
                    .querySingle();
            if (bookshelfRecord != null) {
                record = SQLite.select()
                        .from(ReadingRecord2.class)
                        .where(ReadingRecord2_Table.book_id.eq(bookshelfRecord.bookId))
                        .and(ReadingRecord2_Table.uid.eq(useId))
                        .querySingle();
            }
        }
        // querySingle yields null when nothing matches, so every failed lookup path ends in the
        // error branch.
        if (record != null) {
            emitter.onSuccess(record);
        } else {
            emitter.onError(new Error("Not found"));
        }
    }
}
