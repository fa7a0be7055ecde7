/*
 * Per-paragraph note data: a count drawn on a badge, a flag that selects the badge icon variant,
 * the end position used to place the badge, and the badge's tap area, which is filled in when the
 * badge is drawn.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.graphics.Rect;

public class ReaderNote {
    int paragraphIndex;
    int count;
    int ownedNoteCount;
    boolean hasMe;
    ReadPosition endPos;
    int reserved;
    Rect iconRect;

    @Override
    public String toString() {
        return "ReaderNote{" +
                "paragraphIndex=" + paragraphIndex +
                ", count=" + count +
                ", ownedNoteCount=" + ownedNoteCount +
                ", hasMe=" + hasMe +
                ", endPos=" + endPos +
                '}';
    }
}
