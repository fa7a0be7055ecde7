/*
 * Fills in a Book's name and id before it is opened and then emits that same Book. The values come
 * from a bookshelf record when there is one, or otherwise from a file path, which also marks the
 * book as local. With neither source it throws.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.reader.reader.common.Book;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class SetBookInfoObservable implements SingleOnSubscribe<Book> {
    BookshelfRecord bookshelfRecord;
    Book book;
    String filePath;

    public SetBookInfoObservable(Book book, BookshelfRecord bookshelfRecord, String filePath) {
        this.book = book;
        this.bookshelfRecord = bookshelfRecord;
        this.filePath = filePath;
    }

    @Override
    public void subscribe(SingleEmitter<Book> emitter) throws Exception {
        // A bookshelf record takes priority over filePath, and this branch does not set the book's
        // path.
        if (bookshelfRecord != null) {
            book.setName(bookshelfRecord.bookName);
            book.setBookID(bookshelfRecord.bookId + "");
        } else if (filePath != null) {
            book.setFilePath(filePath);
            // A local book's id is the decimal string of the path's hashCode, so it can start with
            // "-". Long.parseLong still accepts such an id when it is read back.
            book.setBookID(filePath.hashCode() + "");
            book.setName(EBookUtils.getFileNameFromPath(filePath));
            book.setIsLocalBook(true);
        } else {
            throw new RuntimeException("参数不足,无法打开书籍");
        }
        emitter.onSuccess(book);
    }
}
