// Stand-in for FBReaderJ's ZLTextElementArea (org.geometerplus.zlibrary.text.view): where one
// element (or part of a word) was laid out on a page.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextElementArea extends ZLTextFixedPosition {
    public final int Length;
    public final boolean AddHyphenationSign;
    public final boolean ChangeStyle;
    public final ZLTextStyle Style;
    public final ZLTextElement Element;
    public final int XStart;
    public final int XEnd;
    public final int YStart;
    public final int YEnd;
    private final boolean myIsLastInElement;

    public ZLTextElementArea(int paragraphIndex, int elementIndex, int charIndex, int length,
                             boolean lastInElement, boolean addHyphenationSign, boolean changeStyle,
                             ZLTextStyle style, ZLTextElement element, int xStart, int xEnd, int yStart, int yEnd) {
        super(paragraphIndex, elementIndex, charIndex);
        Length = length;
        myIsLastInElement = lastInElement;
        AddHyphenationSign = addHyphenationSign;
        ChangeStyle = changeStyle;
        Style = style;
        Element = element;
        XStart = xStart;
        XEnd = xEnd;
        YStart = yStart;
        YEnd = yEnd;
    }

    public boolean isFirstInElement() {
        return CharIndex == 0;
    }

    public boolean isLastInElement() {
        return myIsLastInElement;
    }

    /** 0 inside the area, else the distance to its nearest edge. */
    int distanceTo(int x, int y) {
        final int dx = x < XStart ? XStart - x : x > XEnd ? x - XEnd : 0;
        final int dy = y < YStart ? YStart - y : y > YEnd ? y - YEnd : 0;
        return Math.max(dx, dy);
    }
}
