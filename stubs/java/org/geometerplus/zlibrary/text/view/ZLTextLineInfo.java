// Stand-in for FBReaderJ's ZLTextLineInfo (org.geometerplus.zlibrary.text.view): one laid-out line:
// its element range in a paragraph and its measures. Equal when they start at the same place.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextLineInfo {
    public final ZLTextParagraphCursor ParagraphCursor;
    public final int ParagraphCursorLength;
    public final int StartElementIndex;
    public final int StartCharIndex;
    public int RealStartElementIndex;
    public int RealStartCharIndex;
    public int EndElementIndex;
    public int EndCharIndex;
    public boolean IsVisible;
    public int LeftIndent;
    public int Width;
    public int Height;
    public int Descent;
    public int VSpaceAfter;
    public int SpaceCounter;
    public ZLTextStyle StartStyle;

    public ZLTextLineInfo(ZLTextParagraphCursor paragraphCursor, int elementIndex, int charIndex, ZLTextStyle style) {
        ParagraphCursor = paragraphCursor;
        ParagraphCursorLength = paragraphCursor.getParagraphLength();
        StartElementIndex = RealStartElementIndex = EndElementIndex = elementIndex;
        StartCharIndex = RealStartCharIndex = EndCharIndex = charIndex;
        StartStyle = style;
    }

    public boolean isEndOfParagraph() {
        return EndElementIndex == ParagraphCursorLength;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ZLTextLineInfo)) {
            return false;
        }
        final ZLTextLineInfo info = (ZLTextLineInfo) o;
        return ParagraphCursor == info.ParagraphCursor
                && StartElementIndex == info.StartElementIndex && StartCharIndex == info.StartCharIndex;
    }

    @Override
    public int hashCode() {
        return ParagraphCursor.hashCode() + StartElementIndex + 239 * StartCharIndex;
    }
}
