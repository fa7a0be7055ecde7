/*
 * Builds Book instances as RxJava Singles, each starting from the empty book returned by
 * ReaderInterface.createBook. The shelf-record and file-path paths fill the book through
 * SetBookInfoObservable. The file-path path then requests READ_EXTERNAL_STORAGE and fails with a
 * ReaderError PermissionError if the permission is refused. The two create overloads only set the
 * ID, and optionally the CP, and emit the book at once.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.Manifest;

import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.utils.RxPermissionObservable;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.reader.reader.common.rxdata.SetBookInfoObservable;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class BookBuilder {

    //根据书架记录创建
    public static Single<Book> createBook(ReaderInterface reader, final BookshelfRecord bookshelfRecord) {
        // Single.just takes a book created right away, when createBook is called, not when the
        // Single is subscribed. The SetBookInfoObservable is built inside flatMap each time the
        // book is emitted.
        return Single.just(reader.createBook())
                .flatMap(new Function<Book, SingleSource<Book>>() {
                    @Override
                    public SingleSource<Book> apply(Book book) throws Exception {
                        // The shelf record is the source here, so the file path argument is null.
                        SetBookInfoObservable setBookInfoObservable = new SetBookInfoObservable(book, bookshelfRecord, null);
                        return Single.create(setBookInfoObservable);
                    }
                });
    }

    //根据filePath创建
    public static Single<Book> createBook(ReaderInterface reader, final String filePath) {
        return Single.just(reader.createBook())
                //根据filePath创建BookInfo
                .flatMap(new Function<Book, SingleSource<Book>>() {
                    @Override
                    public SingleSource<Book> apply(Book book) throws Exception {
                        // No shelf record on this path; the info comes from the file path.
                        SetBookInfoObservable setBookInfoObservable = new SetBookInfoObservable(book, null, filePath);
                        return Single.create(setBookInfoObservable);
                    }
                })
                .flatMap(new Function<Book, SingleSource<? extends Book>>() {
                    @Override
                    public SingleSource<? extends Book> apply(final Book book) throws Exception {
                        // The permission request runs only after the book info has been set, and
                        // the same book is passed on if it is granted.
                        RxPermissionObservable rxPermissionObservable =
                                new RxPermissionObservable(Manifest.permission.READ_EXTERNAL_STORAGE);
                        return Single.create(rxPermissionObservable)
                                .map(new Function<Boolean, Book>() {
                                    @Override
                                    public Book apply(Boolean isGranted) throws Exception {
                                        // Throwing inside map ends the Single with this error
                                        // instead of emitting the book.
                                        if(!isGranted){
                                            throw new ReaderError(ReaderError.Error.PermissionError);
                                        }else {
                                            return book;
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * No asynchronous work: the book carries just the ID and keeps whatever CP createBook gave it.
     */
    public static Single<Book> create(ReaderInterface reader, final String bookID) {
        Book book = reader.createBook();
        book.setBookID(bookID);
        return Single.just(book);
    }

    public static Single<Book> create(ReaderInterface reader, final String bookID, final CP cp) {
        Book book = reader.createBook();
        book.setBookID(bookID);
        book.setCp(cp);
        return Single.just(book);
    }

}
