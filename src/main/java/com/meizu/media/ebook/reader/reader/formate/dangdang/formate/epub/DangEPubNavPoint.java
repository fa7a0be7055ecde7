package com.meizu.media.ebook.reader.reader.formate.dangdang.formate.epub;

import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangNavPoint;

/**
 * A catalogue entry of an EPUB: the entry's anchor inside its file, and the pay-tip numbering that
 * EpubBook gives it.
 */
public class DangEPubNavPoint extends DangNavPoint {
    public String anchor;// 文件内的锚点，没有时为 null
    public boolean isSub;
    public int paytipIndex;

    public DangEPubNavPoint(DangNavPoint parentNav) {
        super(parentNav);
    }

    /**
     * True when the entry points at the store's "buy the rest" page.
     */
    public boolean isPayTip() {
        return fullSrc != null && fullSrc.endsWith("paytip.html");
    }
}
