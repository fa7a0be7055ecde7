// Stand-in for FBReaderJ's ZLTextControlElement (org.geometerplus.zlibrary.text.view): start or end
// of a text kind (title, emphasis...).
package org.geometerplus.zlibrary.text.view;

public class ZLTextControlElement extends ZLTextElement {
    public final byte Kind;
    public final boolean IsStart;

    ZLTextControlElement(byte kind, boolean isStart) {
        Kind = kind;
        IsStart = isStart;
    }
}
