package com.meizu.media.ebook.common.data.event;

/**
 * Load more message
 */
public class LoadMessageEvent {

    /**
     * Carries no data; subscribers react to the type alone.
     */
    public LoadMessageEvent() {

    }
}
