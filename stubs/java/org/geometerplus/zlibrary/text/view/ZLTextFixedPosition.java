// Stand-in for FBReaderJ's ZLTextFixedPosition (org.geometerplus.zlibrary.text.view): a position
// that does not move.
package org.geometerplus.zlibrary.text.view;

public class ZLTextFixedPosition extends ZLTextPosition {
    public final int ParagraphIndex;
    public final int ElementIndex;
    public final int CharIndex;

    public ZLTextFixedPosition(int paragraphIndex, int elementIndex, int charIndex) {
        ParagraphIndex = paragraphIndex;
        ElementIndex = elementIndex;
        CharIndex = charIndex;
    }

    @Override
    public final int getParagraphIndex() {
        return ParagraphIndex;
    }

    @Override
    public final int getElementIndex() {
        return ElementIndex;
    }

    @Override
    public final int getCharIndex() {
        return CharIndex;
    }
}
