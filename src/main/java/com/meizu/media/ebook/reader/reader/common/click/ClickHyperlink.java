/*
 * Click event of type HYPERLINK that wraps the ZLTextHyperlink that was hit.
 */
package com.meizu.media.ebook.reader.reader.common.click;

import com.meizu.media.ebook.reader.reader.common.Click;

import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;

public class ClickHyperlink extends ReaderTouchEvent {

    private ZLTextHyperlink hyperlink;

    public ClickHyperlink(ZLTextHyperlink hyperlink) {
        super(Click.HYPERLINK);
        this.hyperlink = hyperlink;
    }

    public ZLTextHyperlink getHyperlink() {
        return hyperlink;
    }
}
