// Stand-in for FBReaderJ's TextTraverser (org.geometerplus.fbreader.fbreader): walks a model's
// elements from one position to another (both included).
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.text.view.ZLTextWord;

public abstract class TextTraverser {
    private final ZLTextModel myModel;

    protected TextTraverser(ZLTextModel model) {
        myModel = model;
    }

    protected abstract void processWord(ZLTextWord word, int from);

    protected abstract void processSpace();

    protected abstract void processNbSpace();

    protected abstract void processEndOfParagraph();

    public void traverse(ZLTextPosition from, ZLTextPosition to) {
        final int fromParagraph = from.getParagraphIndex();
        final int toParagraph = Math.min(to.getParagraphIndex(), myModel.getParagraphsNumber() - 1);
        for (int p = fromParagraph; p <= toParagraph; ++p) {
            final ZLTextParagraphCursor cursor = ZLTextParagraphCursor.cursor(myModel, p);
            if (cursor == null) {
                continue;
            }
            final int fromElement = p == fromParagraph ? from.getElementIndex() : 0;
            final int toElement = p == to.getParagraphIndex()
                    ? Math.min(to.getElementIndex(), cursor.getParagraphLength() - 1)
                    : cursor.getParagraphLength() - 1;
            for (int i = fromElement; i <= toElement; ++i) {
                final ZLTextElement element = cursor.getElement(i);
                if (element == ZLTextElement.HSpace) {
                    processSpace();
                } else if (element == ZLTextElement.NBSpace) {
                    processNbSpace();
                } else if (element instanceof ZLTextWord) {
                    processWord((ZLTextWord) element, p == fromParagraph && i == fromElement ? from.getCharIndex() : 0);
                }
            }
            if (p < toParagraph) {
                processEndOfParagraph();
            }
        }
    }
}
