// Stand-in for FBReaderJ's ZLTextPage (org.geometerplus.zlibrary.text.view), with the chapter end
// the app added: one page's start and end cursors, lines and laid-out areas.
package org.geometerplus.zlibrary.text.view;

import java.util.ArrayList;

public final class ZLTextPage {
    public final ZLTextWordCursor StartCursor = new ZLTextWordCursor();
    public final ZLTextWordCursor EndCursor = new ZLTextWordCursor();
    public final ArrayList<ZLTextLineInfo> LineInfos = new ArrayList<>();
    public final ZLTextElementAreaVector TextElementMap = new ZLTextElementAreaVector();
    public int Column0Height;
    public int PaintState;
    private int myTextWidth;
    private int myTextHeight;
    private int myChapterEndParagraph = Integer.MAX_VALUE;

    public void reset() {
        StartCursor.reset();
        EndCursor.reset();
        LineInfos.clear();
        TextElementMap.clear();
        PaintState = 0;
    }

    public void moveStartCursor(ZLTextParagraphCursor cursor) {
        StartCursor.setCursor(cursor);
        EndCursor.reset();
        LineInfos.clear();
        PaintState = 2;
    }

    public void setSize(int width, int height, boolean twoColumnView, boolean keepEndNotStart) {
        myTextWidth = width;
        myTextHeight = height;
    }

    public int getTextWidth() {
        return myTextWidth;
    }

    public int getTextHeight() {
        return myTextHeight;
    }

    /** The last paragraph the page may fill up to. */
    public void setChapterEndParagraph(int paragraph) {
        myChapterEndParagraph = paragraph;
    }

    public int getChapterEndParagraph() {
        return myChapterEndParagraph;
    }
}
