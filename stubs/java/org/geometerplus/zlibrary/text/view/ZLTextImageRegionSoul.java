// Stand-in for FBReaderJ's ZLTextImageRegionSoul (org.geometerplus.zlibrary.text.view): the area of
// one image.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextImageRegionSoul extends ZLTextRegion.Soul {
    public final ZLTextImageElement ImageElement;

    ZLTextImageRegionSoul(ZLTextPosition position, ZLTextImageElement imageElement) {
        super(position.getParagraphIndex(), position.getElementIndex(), position.getElementIndex());
        ImageElement = imageElement;
    }
}
