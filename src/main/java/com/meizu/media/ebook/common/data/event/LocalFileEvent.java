/*
 * Event with an int type and a path; the constructor stores its name argument as path.
 */
package com.meizu.media.ebook.common.data.event;

public class LocalFileEvent {
    public String path;
    public int eventTpye;

    public LocalFileEvent(int eventType, String name) {
        eventTpye = eventType;
        path = name;
    }
}
