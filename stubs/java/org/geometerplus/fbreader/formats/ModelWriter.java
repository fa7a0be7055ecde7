// Part of the stand-in for FBReaderJ's format readers (org.geometerplus.fbreader.formats): writes
// paragraphs into a BookModel, repeating the open text kinds in every paragraph so each one can be
// laid out on its own.
package org.geometerplus.fbreader.formats;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.FBTextKind;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.text.model.ZLTextParagraph;
import org.geometerplus.zlibrary.text.model.ZLTextWritableModel;

public class ModelWriter {
    public final BookModel Model;
    private final ZLTextWritableModel myText;
    private final List<Object[]> myKinds = new ArrayList<>();
    private boolean myParagraphOpen;
    private boolean myLastWasSpace = true;

    public ModelWriter(BookModel model) {
        Model = model;
        myText = model.getWritableTextModel();
    }

    /** The paragraph the text written next goes to. */
    public int paragraphIndex() {
        return myText.getParagraphsNumber() - (myParagraphOpen ? 1 : 0);
    }

    private void openParagraph() {
        myText.createParagraph(ZLTextParagraph.Kind.TEXT_PARAGRAPH);
        for (Object[] kind : myKinds) {
            addKind(kind, true);
        }
        myParagraphOpen = true;
        myLastWasSpace = true;
    }

    private void addKind(Object[] kind, boolean start) {
        if (kind[1] != null && start) {
            myText.addHyperlinkControl((Byte) kind[0], (Byte) kind[1], (String) kind[2]);
        } else {
            myText.addControl((Byte) kind[0], start);
        }
    }

    public void endParagraph() {
        if (myParagraphOpen) {
            for (int i = myKinds.size() - 1; i >= 0; --i) {
                addKind(myKinds.get(i), false);
            }
            myParagraphOpen = false;
        }
    }

    public void endSection() {
        endParagraph();
        if (myText.getParagraphsNumber() > 0) {
            myText.createParagraph(ZLTextParagraph.Kind.END_OF_SECTION_PARAGRAPH);
        }
    }

    /** Text with runs of white space made one space; leading space of a paragraph is dropped. */
    public void addText(String text) {
        final StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ++i) {
            final char ch = text.charAt(i);
            if (Character.isWhitespace(ch)) {
                if (!myLastWasSpace && (myParagraphOpen || out.length() > 0)) {
                    out.append(' ');
                }
                myLastWasSpace = true;
            } else {
                out.append(ch);
                myLastWasSpace = false;
            }
        }
        if (out.length() == 0 || (!myParagraphOpen && out.toString().trim().isEmpty())) {
            return;
        }
        if (!myParagraphOpen) {
            openParagraph();
            myLastWasSpace = Character.isWhitespace(out.charAt(out.length() - 1));
        }
        myText.addText(out.toString().toCharArray());
    }

    public void pushKind(byte kind) {
        myKinds.add(new Object[]{kind, null, null});
        if (myParagraphOpen) {
            myText.addControl(kind, true);
        }
    }

    /** An internal link (type 1) to a label, or an external one (type 2) to a URL. */
    public void pushHyperlink(boolean internal, String target) {
        final Object[] kind = {FBTextKind.HYPERLINK, (byte) (internal ? 1 : 2), target};
        myKinds.add(kind);
        if (myParagraphOpen) {
            addKind(kind, true);
        }
    }

    public void popKind() {
        if (!myKinds.isEmpty()) {
            final Object[] kind = myKinds.remove(myKinds.size() - 1);
            if (myParagraphOpen) {
                addKind(kind, false);
            }
        }
    }

    public void addImage(String id) {
        if (!myParagraphOpen) {
            openParagraph();
        }
        myText.addImage(id, false);
    }

    /** A table of contents entry under parent. */
    public TOCTree addTOCEntry(TOCTree parent, String text, int paragraphIndex) {
        final TOCTree tree = new TOCTree(parent);
        tree.setText(text);
        tree.setParagraphIndex(paragraphIndex);
        return tree;
    }
}
