/*
 * Event with no state; its arrival is the whole message.
 */
package com.meizu.media.ebook.common.data.event;

public class ScrollFinishEvent {

    public ScrollFinishEvent() {
        super();
    }
}
