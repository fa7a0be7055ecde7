// Stand-in for FBReaderJ's TOCTree (org.geometerplus.fbreader.bookmodel): a book's table of
// contents, each entry with its title and the paragraph it starts at.
package org.geometerplus.fbreader.bookmodel;

import java.util.ArrayList;
import java.util.List;

public class TOCTree {
    public final TOCTree Parent;
    private final List<TOCTree> mySubtrees = new ArrayList<>();
    private String myText;
    private int myParagraphIndex = -1;

    public TOCTree() {
        Parent = null;
    }

    public TOCTree(TOCTree parent) {
        Parent = parent;
        parent.mySubtrees.add(this);
    }

    public String getText() {
        return myText;
    }

    public void setText(String text) {
        myText = text;
    }

    /** -1 when the entry points nowhere in the text. */
    public int getParagraphIndex() {
        return myParagraphIndex;
    }

    public void setParagraphIndex(int paragraphIndex) {
        myParagraphIndex = paragraphIndex;
    }

    public List<TOCTree> subtrees() {
        return mySubtrees;
    }
}
