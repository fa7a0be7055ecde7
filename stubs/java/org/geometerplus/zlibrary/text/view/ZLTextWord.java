// Stand-in for FBReaderJ's ZLTextWord (org.geometerplus.zlibrary.text.view): a word (or one CJK
// character) of a paragraph, as a slice of the paragraph's text.
package org.geometerplus.zlibrary.text.view;

import org.geometerplus.zlibrary.core.view.ZLPaintContext;

public final class ZLTextWord extends ZLTextElement {
    public static final class Mark {
        public final int Start;
        public final int Length;
        private Mark myNext;

        public Mark(int start, int length) {
            Start = start;
            Length = length;
        }

        public Mark getNext() {
            return myNext;
        }
    }

    private static int ourWidthGeneration;

    public final char[] Data;
    public final int Offset;
    public final int Length;
    private final boolean myNoBreak;
    private Mark myMark;
    private int myWidth = -1;
    private int myWidthGeneration;

    ZLTextWord(char[] data, int offset, int length, boolean noBreak) {
        Data = data;
        Offset = offset;
        Length = length;
        myNoBreak = noBreak;
    }

    /** Forgets every measured word width (after a font change). */
    public static void resetCharsWidth() {
        ++ourWidthGeneration;
    }

    /** True when no line break may follow this word. */
    public boolean isMyNoBreak() {
        return myNoBreak;
    }

    public Mark getMark() {
        return myMark;
    }

    public int getWidth(ZLPaintContext context) {
        if (myWidth == -1 || myWidthGeneration != ourWidthGeneration) {
            myWidth = context.getStringWidth(Data, Offset, Length);
            myWidthGeneration = ourWidthGeneration;
        }
        return myWidth;
    }

    @Override
    public String toString() {
        return new String(Data, Offset, Length);
    }
}
