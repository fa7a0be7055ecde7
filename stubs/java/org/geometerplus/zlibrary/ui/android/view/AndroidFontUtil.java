// Stand-in for FBReaderJ's AndroidFontUtil (org.geometerplus.zlibrary.ui.android.view): a font
// family name and style to an Android Typeface.
package org.geometerplus.zlibrary.ui.android.view;

import android.graphics.Typeface;

public final class AndroidFontUtil {
    public static Typeface typeface(String family, boolean bold, boolean italic) {
        final int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        return Typeface.create(family, style);
    }
}
