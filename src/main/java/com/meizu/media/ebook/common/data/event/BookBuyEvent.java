/*
 * Immutable event carrying a single book id, set at construction.
 */
package com.meizu.media.ebook.common.data.event;

public class BookBuyEvent {

    private long bookId;

    public BookBuyEvent(long bookId) {
        this.bookId = bookId;
    }

    public long getBookId() {
        return bookId;
    }
}
