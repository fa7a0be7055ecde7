/*
 * Event carrying a single success flag, set by the constructor and read through isSucessed().
 */
package com.meizu.media.ebook.common.data.event;

public class BookStoreDataLoadedEvent {
    private boolean succeed = false;
    public BookStoreDataLoadedEvent(boolean isSucceed) {
        succeed = isSucceed;
    }

    public boolean isSucessed() {
        return succeed;
    }
}
