package com.meizu.media.ebook.reader.reader.common.fbreader;

import org.geometerplus.zlibrary.text.model.ZLTextParagraph;
import org.geometerplus.zlibrary.text.model.ZLTextWritableModel;

/**
 * Writes a chapter's text into its model, paragraph by paragraph. The text kinds pushed with
 * pushKind open every paragraph that begins while they are pushed, and close it again at its end,
 * so each paragraph can be laid out on its own. Text added between beginParagraph and
 * endParagraph is collected and written to the model as one entry.
 */
public class BookReader {
    private final ZLTextWritableModel myModel;

    private byte[] myKindStack = new byte[20];
    private int myKindStackSize;

    private boolean myParagraphStarted;
    private final StringBuilder myBuffer = new StringBuilder();

    public BookReader(ZLTextWritableModel model) {
        myModel = model;
    }

    public void pushKind(byte kind) {
        if (myKindStackSize == myKindStack.length) {
            final byte[] stack = new byte[myKindStack.length * 2];
            System.arraycopy(myKindStack, 0, stack, 0, myKindStackSize);
            myKindStack = stack;
        }
        myKindStack[myKindStackSize++] = kind;
    }

    public boolean popKind() {
        if (myKindStackSize != 0) {
            --myKindStackSize;
            return true;
        }
        return false;
    }

    public void beginParagraph() {
        endParagraph();
        myModel.createParagraph(ZLTextParagraph.Kind.TEXT_PARAGRAPH);
        for (int i = 0; i < myKindStackSize; ++i) {
            myModel.addControl(myKindStack[i], true);
        }
        myParagraphStarted = true;
    }

    public void endParagraph() {
        if (myParagraphStarted) {
            flushTextBuffer();
            for (int i = myKindStackSize - 1; i >= 0; --i) {
                myModel.addControl(myKindStack[i], false);
            }
            myParagraphStarted = false;
        }
    }

    public void addData(char[] data) {
        addData(data, 0, data.length);
    }

    public void addData(char[] data, int offset, int length) {
        if (myParagraphStarted && length > 0) {
            myBuffer.append(data, offset, length);
        }
    }

    /**
     * The chapter title as a paragraph of its own, under the kinds pushed at the time.
     */
    public void addTitle(String title) {
        beginParagraph();
        if (title != null) {
            addData(title.toCharArray());
        }
        endParagraph();
    }

    private void flushTextBuffer() {
        if (myBuffer.length() > 0) {
            final char[] text = new char[myBuffer.length()];
            myBuffer.getChars(0, text.length, text, 0);
            myModel.addText(text);
            myBuffer.setLength(0);
        }
    }
}
