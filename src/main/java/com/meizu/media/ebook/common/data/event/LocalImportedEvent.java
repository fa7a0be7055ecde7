/*
 * Fieldless event whose type alone carries its meaning.
 */
package com.meizu.media.ebook.common.data.event;

public class LocalImportedEvent {
    public LocalImportedEvent() {

    }
}
