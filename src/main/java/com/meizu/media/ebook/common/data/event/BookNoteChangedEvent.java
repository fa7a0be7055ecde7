/*
 * Immutable event carrying the id of one book, read through getBookId().
 */
package com.meizu.media.ebook.common.data.event;

public class BookNoteChangedEvent {

    private long bookId;

    public BookNoteChangedEvent(long bookId) {
        this.bookId = bookId;
    }

    public long getBookId() {
        return bookId;
    }

}
