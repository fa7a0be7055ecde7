/*
 * Event holding one int type, fixed at construction and read through getType().
 */
package com.meizu.media.ebook.common.data.event;

public class AttendChangedEvent {

    private int type;

    public AttendChangedEvent(int type) {
        super();
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
