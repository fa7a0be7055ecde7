// Stand-in for FBReaderJ's ZLTextWordCursor (org.geometerplus.zlibrary.text.view): a movable
// position over the elements of a model's paragraphs.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextWordCursor extends ZLTextPosition {
    private ZLTextParagraphCursor myParagraphCursor;
    private int myElementIndex;
    private int myCharIndex;

    public ZLTextWordCursor() {
    }

    public ZLTextWordCursor(ZLTextWordCursor cursor) {
        setCursor(cursor);
    }

    public ZLTextWordCursor(ZLTextParagraphCursor paragraphCursor) {
        setCursor(paragraphCursor);
    }

    public void setCursor(ZLTextWordCursor cursor) {
        myParagraphCursor = cursor.myParagraphCursor;
        myElementIndex = cursor.myElementIndex;
        myCharIndex = cursor.myCharIndex;
    }

    public void setCursor(ZLTextParagraphCursor paragraphCursor) {
        myParagraphCursor = paragraphCursor;
        myElementIndex = 0;
        myCharIndex = 0;
    }

    public boolean isNull() {
        return myParagraphCursor == null;
    }

    public void reset() {
        myParagraphCursor = null;
        myElementIndex = 0;
        myCharIndex = 0;
    }

    public ZLTextParagraphCursor getParagraphCursor() {
        return myParagraphCursor;
    }

    public ZLTextElement getElement() {
        return myParagraphCursor.getElement(myElementIndex);
    }

    @Override
    public int getParagraphIndex() {
        return myParagraphCursor != null ? myParagraphCursor.Index : 0;
    }

    @Override
    public int getElementIndex() {
        return myElementIndex;
    }

    @Override
    public int getCharIndex() {
        return myCharIndex;
    }

    /**
     * The index is stored as given, with no check, unlike FBReaderJ, whose setCharIndex keeps it
     * only when it lies within the current word and sets 0 otherwise.
     */
    public void setCharIndex(int charIndex) {
        myCharIndex = charIndex;
    }

    public boolean isStartOfParagraph() {
        return myElementIndex == 0 && myCharIndex == 0;
    }

    public boolean isEndOfParagraph() {
        return myParagraphCursor != null && myElementIndex == myParagraphCursor.getParagraphLength();
    }

    public boolean isStartOfText() {
        return isStartOfParagraph() && myParagraphCursor != null && myParagraphCursor.isFirst();
    }

    public boolean isEndOfText() {
        return isEndOfParagraph() && myParagraphCursor.isLast();
    }

    public void nextWord() {
        ++myElementIndex;
        myCharIndex = 0;
    }

    public void previousWord() {
        --myElementIndex;
        myCharIndex = 0;
    }

    public boolean nextParagraph() {
        if (myParagraphCursor != null && !myParagraphCursor.isLast()) {
            setCursor(myParagraphCursor.next());
            return true;
        }
        return false;
    }

    public boolean previousParagraph() {
        if (myParagraphCursor != null && !myParagraphCursor.isFirst()) {
            setCursor(myParagraphCursor.previous());
            return true;
        }
        return false;
    }

    /** Moves within the paragraph; the element is clamped to it and the char to the word. */
    public void moveTo(int elementIndex, int charIndex) {
        if (myParagraphCursor == null) {
            return;
        }
        final int length = myParagraphCursor.getParagraphLength();
        myElementIndex = Math.max(0, Math.min(elementIndex, length));
        myCharIndex = 0;
        if (charIndex > 0 && myElementIndex < length) {
            final ZLTextElement element = myParagraphCursor.getElement(myElementIndex);
            if (element instanceof ZLTextWord) {
                myCharIndex = Math.min(charIndex, ((ZLTextWord) element).Length - 1);
            }
        }
    }
}
