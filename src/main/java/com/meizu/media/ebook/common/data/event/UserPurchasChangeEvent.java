/*
 * Event for a book whose id alone is copied into a new Book; a null book leaves getBook()
 * returning null.
 */
package com.meizu.media.ebook.common.data.event;

import com.meizu.media.ebook.common.serverapi.ServerApi;

public class UserPurchasChangeEvent {

    private ServerApi.Book book;

    public UserPurchasChangeEvent(ServerApi.Book book) {
        if (book != null) {
            this.book = new ServerApi.Book();
            this.book.id = book.id;
        }
    }

    public ServerApi.Book getBook() {
        return book;
    }
}
