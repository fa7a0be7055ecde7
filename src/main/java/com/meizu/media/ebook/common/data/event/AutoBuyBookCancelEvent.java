/*
 * Immutable event carrying a book id and a book name, set at construction and exposed only through
 * getters.
 */
package com.meizu.media.ebook.common.data.event;

public class AutoBuyBookCancelEvent {

    private long bookId;
    private String bookName;

    public AutoBuyBookCancelEvent(long bookId, String bookName) {
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }
}
