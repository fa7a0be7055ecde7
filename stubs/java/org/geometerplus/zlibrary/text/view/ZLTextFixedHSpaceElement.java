// Stand-in for FBReaderJ's ZLTextFixedHSpaceElement (org.geometerplus.zlibrary.text.view): a run of
// Length fixed spaces.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextFixedHSpaceElement extends ZLTextElement {
    public final short Length;

    ZLTextFixedHSpaceElement(short length) {
        Length = length;
    }
}
