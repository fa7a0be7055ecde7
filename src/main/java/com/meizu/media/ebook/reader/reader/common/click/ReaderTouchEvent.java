/*
 * Base of all reader click and touch events. It holds the Click type, which identifies the payload
 * each subclass carries.
 */
package com.meizu.media.ebook.reader.reader.common.click;

import com.meizu.media.ebook.reader.reader.common.Click;

public class ReaderTouchEvent {
    Click type;

    public ReaderTouchEvent(Click type) {
        this.type = type;
    }

    public Click getType() {
        return type;
    }
}
