/*
 * Event carrying one message id as a public field.
 */
package com.meizu.media.ebook.common.data.event;

/**
 * Update message
 */
public class MessageUpdateEvent {
    public long mId;

    public MessageUpdateEvent(long id) {
        mId = id;
    }
}
