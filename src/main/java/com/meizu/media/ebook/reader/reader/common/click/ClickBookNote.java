/*
 * Click event of type PARAGRAPH_THOUGHTS that carries the index of the paragraph the tap refers
 * to.
 */
package com.meizu.media.ebook.reader.reader.common.click;

import com.meizu.media.ebook.reader.reader.common.Click;

public class ClickBookNote extends ReaderTouchEvent {
    private int paragraphIndex;

    public ClickBookNote(int paragraphIndex) {
        super(Click.PARAGRAPH_THOUGHTS);
        this.paragraphIndex = paragraphIndex;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }
}
