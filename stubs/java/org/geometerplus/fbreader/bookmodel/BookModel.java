// Stand-in for FBReaderJ's BookModel (org.geometerplus.fbreader.bookmodel): a book read into one
// text model, its table of contents and its labels (anchor id -> paragraph).
package org.geometerplus.fbreader.bookmodel;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextWritableModel;
import org.geometerplus.zlibrary.text.model.ZLTextWritablePlainModel;

public abstract class BookModel {
    public static final class Label {
        public final int ParagraphIndex;

        Label(int paragraphIndex) {
            ParagraphIndex = paragraphIndex;
        }
    }

    public final Book Book;
    public final TOCTree TOCTree = new TOCTree();
    public final Map<String, ZLImage> Images = new HashMap<>();
    private final ZLTextWritablePlainModel myTextModel =
            new ZLTextWritablePlainModel(null, null, 1024, 65536, Paths.cacheDirectory(), "cache", Images);
    private final Map<String, Label> myLabels = new HashMap<>();

    protected BookModel(Book book) {
        Book = book;
    }

    public ZLTextModel getTextModel() {
        return myTextModel;
    }

    public ZLTextWritableModel getWritableTextModel() {
        return myTextModel;
    }

    public void addLabel(String id, int paragraphIndex) {
        myLabels.put(id, new Label(paragraphIndex));
    }

    /** Null for an unknown id. */
    public Label getLabel(String id) {
        return myLabels.get(id);
    }

    public void clear() {
        myTextModel.clearResource();
        myLabels.clear();
        Images.clear();
        TOCTree.subtrees().clear();
    }
}
