// Stand-in for FBReaderJ's ZLTextStyleElement (org.geometerplus.zlibrary.text.view): an explicit
// style entry placed in a paragraph.
package org.geometerplus.zlibrary.text.view;

import org.geometerplus.zlibrary.text.model.ZLTextStyleEntry;

public final class ZLTextStyleElement extends ZLTextElement {
    public final ZLTextStyleEntry Entry;

    ZLTextStyleElement(ZLTextStyleEntry entry) {
        Entry = entry;
    }
}
