// Stand-in for FBReaderJ's ZLTextParagraph (org.geometerplus.zlibrary.text.model): one paragraph of
// a text model, read entry by entry.
package org.geometerplus.zlibrary.text.model;

public interface ZLTextParagraph {
    interface Entry {
        byte TEXT = 1;
        byte IMAGE = 2;
        byte CONTROL = 3;
        byte HYPERLINK_CONTROL = 4;
    }

    interface Kind {
        byte TEXT_PARAGRAPH = 0;
        byte END_OF_SECTION_PARAGRAPH = 1;
    }

    interface EntryIterator {
        boolean hasNext();

        void next();

        byte getType();

        char[] getTextData();

        int getTextOffset();

        int getTextLength();

        byte getControlKind();

        boolean getControlIsStart();

        byte getHyperlinkType();

        String getHyperlinkId();

        String getImageId();

        boolean getImageIsCover();
    }

    byte getKind();

    EntryIterator iterator();
}
