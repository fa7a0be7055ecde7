// Stand-in for FBReaderJ's ZLTextMark (org.geometerplus.zlibrary.text.model): a run of text in a
// paragraph (paragraph, offset, length).
package org.geometerplus.zlibrary.text.model;

public class ZLTextMark {
    public final int ParagraphIndex;
    public final int Offset;
    public final int Length;

    public ZLTextMark(int paragraphIndex, int offset, int length) {
        ParagraphIndex = paragraphIndex;
        Offset = offset;
        Length = length;
    }
}
