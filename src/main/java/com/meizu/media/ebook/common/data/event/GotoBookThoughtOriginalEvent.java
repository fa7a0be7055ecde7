package com.meizu.media.ebook.common.data.event;

/**
 * Open book thought original text
 */
public class GotoBookThoughtOriginalEvent {
    /**
     * Carries no data; subscribers react to the type alone.
     */
    public GotoBookThoughtOriginalEvent() {
    }
}
