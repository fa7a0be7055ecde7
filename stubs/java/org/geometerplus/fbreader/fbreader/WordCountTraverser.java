// Stand-in for FBReaderJ's WordCountTraverser (org.geometerplus.fbreader.fbreader): counts the words
// between two positions.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextWord;

public class WordCountTraverser extends TextTraverser {
    private int myCount;

    public WordCountTraverser(ZLTextModel model) {
        super(model);
    }

    @Override
    protected void processWord(ZLTextWord word, int from) {
        ++myCount;
    }

    @Override
    protected void processSpace() {
    }

    @Override
    protected void processNbSpace() {
    }

    @Override
    protected void processEndOfParagraph() {
    }

    public int getCount() {
        return myCount;
    }
}
