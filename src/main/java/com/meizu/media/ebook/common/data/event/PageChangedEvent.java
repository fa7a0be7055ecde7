package com.meizu.media.ebook.common.data.event;

/**
 * Notify page next or previous
 */
public class PageChangedEvent {
    // page next event
    public static final int PAGE_NEXT = 1;
    // page previous event
    public static final int PAGE_PREVIOUS = 2;

    /**
     * Holds PAGE_NEXT or PAGE_PREVIOUS; other values are stored without a check.
     */
    public int type;
    public PageChangedEvent(int type) {
        this.type = type;
    }
}
