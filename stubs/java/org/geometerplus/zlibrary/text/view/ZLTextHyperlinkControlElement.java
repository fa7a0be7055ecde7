// Stand-in for FBReaderJ's ZLTextHyperlinkControlElement (org.geometerplus.zlibrary.text.view):
// the start of a link.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextHyperlinkControlElement extends ZLTextControlElement {
    public final ZLTextHyperlink Hyperlink;

    ZLTextHyperlinkControlElement(byte kind, byte type, String id) {
        super(kind, true);
        Hyperlink = new ZLTextHyperlink(type, id);
    }
}
