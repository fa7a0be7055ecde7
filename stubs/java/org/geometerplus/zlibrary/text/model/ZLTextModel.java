// Stand-in for FBReaderJ's ZLTextModel (org.geometerplus.zlibrary.text.model): a book's text as
// numbered paragraphs.
package org.geometerplus.zlibrary.text.model;

import org.geometerplus.zlibrary.core.image.ZLImage;

public interface ZLTextModel {
    int getParagraphsNumber();

    ZLTextParagraph getParagraph(int index);

    /** Characters of text in paragraphs 0..index together; 0 for a negative index. */
    int getTextLength(int index);

    ZLImage getImage(String id);
}
