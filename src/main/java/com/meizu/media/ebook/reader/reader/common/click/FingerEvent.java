/*
 * Touch event whose Click type is chosen by the caller. It can carry current coordinates and
 * original coordinates.
 */
package com.meizu.media.ebook.reader.reader.common.click;

import com.meizu.media.ebook.reader.reader.common.Click;

public class FingerEvent extends ReaderTouchEvent {

    int x, y;
    /**
     * Constructors that omit a coordinate pair leave those fields at 0, so a 0 can mean either
     * that no coordinates were supplied or that the real value was 0.
     */
    int originalX, originalY;

    public FingerEvent(Click type) {
        super(type);
    }

    public FingerEvent(Click type, int x, int y) {
        super(type);
        this.x = x;
        this.y = y;
    }

    public FingerEvent(Click type, int x, int y, int originalX, int originalY) {
        super(type);
        this.x = x;
        this.y = y;
        this.originalX = originalX;
        this.originalY = originalY;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getOriginalX() {
        return originalX;
    }

    public int getOriginalY() {
        return originalY;
    }

}
