// Stand-in for FBReaderJ's ZLTextStyleCollection (org.geometerplus.zlibrary.text.view.style): the
// base style and the decoration of each text kind (kinds as in fbreader.bookmodel.FBTextKind).
package org.geometerplus.zlibrary.text.view.style;

import android.content.res.Resources;

import org.geometerplus.fbreader.bookmodel.FBTextKind;

public class ZLTextStyleCollection {
    private static ZLTextStyleCollection ourInstance;

    private final int myDefaultFontSize;
    private final ZLTextBaseStyle myBaseStyle;
    private final ZLTextStyleDecoration[] myDecorations = new ZLTextStyleDecoration[256];

    public static ZLTextStyleCollection Instance() {
        if (ourInstance == null) {
            ourInstance = new ZLTextStyleCollection();
        }
        return ourInstance;
    }

    private ZLTextStyleCollection() {
        myDefaultFontSize = (int) (18 * Resources.getSystem().getDisplayMetrics().density);
        myBaseStyle = new ZLTextBaseStyle("sans-serif", myDefaultFontSize);
        // These seven decorations are fixed in code, where FBReaderJ's collection reads its
        // decorations from a styles file; every other kind gets null.
        myDecorations[FBTextKind.TITLE] = new ZLTextStyleDecoration(150, true, false, false, (byte) 3, 100);
        myDecorations[FBTextKind.SECTION_TITLE] = new ZLTextStyleDecoration(130, true, false, false, (byte) 3, 50);
        myDecorations[FBTextKind.CHAPTER_TITLE] = new ZLTextStyleDecoration(120, true, false, false, (byte) 3, 50);
        myDecorations[FBTextKind.REGULAR] = new ZLTextStyleDecoration(100, false, false, false, (byte) 0, 0);
        myDecorations[FBTextKind.EMPHASIS] = new ZLTextStyleDecoration(100, false, true, false, (byte) 0, 0);
        myDecorations[FBTextKind.STRONG] = new ZLTextStyleDecoration(100, true, false, false, (byte) 0, 0);
        myDecorations[FBTextKind.HYPERLINK] = new ZLTextStyleDecoration(100, false, false, true, (byte) 0, 0);
    }

    public int getDefaultFontSize() {
        return myDefaultFontSize;
    }

    public ZLTextBaseStyle getBaseStyle() {
        return myBaseStyle;
    }

    /** Null for a kind with no decoration. */
    public ZLTextStyleDecoration getDecoration(byte kind) {
        return myDecorations[kind & 0xFF];
    }
}
