// Stand-in for FBReaderJ's ZLTextHyperlink (org.geometerplus.zlibrary.text.view): a link's type
// (0 none, 1 internal/footnote, 2 external URL) and target id.
package org.geometerplus.zlibrary.text.view;

public class ZLTextHyperlink {
    public static final ZLTextHyperlink NO_LINK = new ZLTextHyperlink((byte) 0, null);

    public final byte Type;
    public final String Id;

    public ZLTextHyperlink(byte type, String id) {
        Type = type;
        Id = id;
    }
}
