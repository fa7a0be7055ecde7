/*
 * Event carrying one int progress value as a public field.
 */
package com.meizu.media.ebook.common.data.event;

public class PagingProgressEvent {
    public int process;

    public PagingProgressEvent(int process) {
        this.process = process;
    }
}
