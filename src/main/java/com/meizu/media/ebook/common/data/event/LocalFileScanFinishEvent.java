/*
 * Event with no fields; receivers act on its type alone.
 */
package com.meizu.media.ebook.common.data.event;

public class LocalFileScanFinishEvent {
    public LocalFileScanFinishEvent() {

    }
}
