/*
 * Click event of type ANNOTATION that carries the annotation's text and an integer location, both
 * supplied when the event is created.
 */
package com.meizu.media.ebook.reader.reader.common.click;

import com.meizu.media.ebook.reader.reader.common.Click;

public class ClickAnnotation extends ReaderTouchEvent {

    private String text;
    private int location;

    public ClickAnnotation(String text, int location) {
        super(Click.ANNOTATION);
        this.text = text;
        this.location = location;
    }

    public String getText() {
        return text;
    }

    public int getLocation() {
        return location;
    }
}
