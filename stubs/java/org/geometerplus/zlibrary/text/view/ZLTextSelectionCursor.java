// Stand-in for FBReaderJ's ZLTextSelectionCursor (org.geometerplus.zlibrary.text.view): the height
// of the band at a page's bottom where dragging a selection scrolls.
package org.geometerplus.zlibrary.text.view;

import android.content.res.Resources;

public final class ZLTextSelectionCursor {
    public static int getOurScrollHeight() {
        return (int) (12 * Resources.getSystem().getDisplayMetrics().density);
    }
}
