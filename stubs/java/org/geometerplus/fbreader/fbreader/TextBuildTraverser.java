// Stand-in for FBReaderJ's TextBuildTraverser (org.geometerplus.fbreader.fbreader): the text between
// two positions, paragraphs joined by line breaks.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextWord;

public class TextBuildTraverser extends TextTraverser {
    private final StringBuilder myBuffer = new StringBuilder();

    public TextBuildTraverser(ZLTextModel model) {
        super(model);
    }

    @Override
    protected void processWord(ZLTextWord word, int from) {
        from = Math.max(0, Math.min(from, word.Length));
        myBuffer.append(word.Data, word.Offset + from, word.Length - from);
    }

    @Override
    protected void processSpace() {
        myBuffer.append(' ');
    }

    @Override
    protected void processNbSpace() {
        myBuffer.append('\u00A0');
    }

    @Override
    protected void processEndOfParagraph() {
        myBuffer.append('\n');
    }

    public String getText() {
        return myBuffer.toString();
    }
}
