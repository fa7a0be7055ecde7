/*
 * Position value with a fixed progress of 5 and one shared UNINIT instance.
 */
package com.meizu.media.ebook.reader.tts;

public class BookPosition {
    public static final BookPosition UNINIT = new BookPosition();

    public long getProgress() {
        return 5;
    }

    @Override
    public String toString() {
        return "BookPosition";
    }

}
