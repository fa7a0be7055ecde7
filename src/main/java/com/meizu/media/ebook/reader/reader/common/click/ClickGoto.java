/*
 * Click event of type INNER_GOTO that carries the target ReadPosition of an internal jump.
 */
package com.meizu.media.ebook.reader.reader.common.click;

import com.meizu.media.ebook.reader.reader.common.Click;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;

public class ClickGoto extends ReaderTouchEvent {

    private ReadPosition pos;

    public ClickGoto(ReadPosition pos) {
        super(Click.INNER_GOTO);
        this.pos = pos;
    }

    public ReadPosition getPos() {
        return pos;
    }

}
