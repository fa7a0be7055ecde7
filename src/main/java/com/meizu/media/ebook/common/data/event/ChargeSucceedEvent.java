/*
 * Event with no fields; only its type carries meaning to a receiver.
 */
package com.meizu.media.ebook.common.data.event;

public class ChargeSucceedEvent {
    public ChargeSucceedEvent() {

    }
}
