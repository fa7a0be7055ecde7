/*
 * Holds a fixed height, set once at construction, for a blank block element.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextBlankBlockElement extends ZLTextElement {
    private final short height;

    public ZLTextBlankBlockElement(final short height) {
        this.height = height;
    }

    public short getHeight() {
        return height;
    }
}
