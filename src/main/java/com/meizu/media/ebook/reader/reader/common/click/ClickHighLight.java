/*
 * Click event of type HIGH_LIGHT that carries the start and end ReadPosition of a highlighted
 * range, together with x/y coordinates.
 */
package com.meizu.media.ebook.reader.reader.common.click;

import com.meizu.media.ebook.reader.reader.common.Click;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;

public class ClickHighLight extends ReaderTouchEvent {

    ReadPosition start;
    ReadPosition end;

    /**
     * The coordinates are stored exactly as given, with no conversion.
     */
    private int x, y;

    public ClickHighLight(ReadPosition start, ReadPosition end, int x, int y) {
        super(Click.HIGH_LIGHT);
        this.start = start;
        this.end = end;
        this.x = x;
        this.y = y;
    }

    public ReadPosition getStart() {
        return start;
    }

    public ReadPosition getEnd() {
        return end;
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }
}
