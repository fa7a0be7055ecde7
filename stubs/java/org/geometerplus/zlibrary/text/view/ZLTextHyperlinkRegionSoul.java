// Stand-in for FBReaderJ's ZLTextHyperlinkRegionSoul (org.geometerplus.zlibrary.text.view): the
// areas of one link.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextHyperlinkRegionSoul extends ZLTextRegion.Soul {
    public final ZLTextHyperlink Hyperlink;

    ZLTextHyperlinkRegionSoul(ZLTextPosition position, ZLTextHyperlink hyperlink) {
        super(position.getParagraphIndex(), position.getElementIndex(), position.getElementIndex());
        Hyperlink = hyperlink;
    }
}
