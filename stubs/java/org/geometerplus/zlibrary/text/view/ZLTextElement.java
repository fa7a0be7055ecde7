// Stand-in for FBReaderJ's ZLTextElement (org.geometerplus.zlibrary.text.view): one laid-out piece
// of a paragraph (word, space, control...); the shared singletons mark spaces and breaks.
package org.geometerplus.zlibrary.text.view;

public abstract class ZLTextElement {
    public static final ZLTextElement HSpace = new ZLTextElement() {};
    public static final ZLTextElement NBSpace = new ZLTextElement() {};
    public static final ZLTextElement AfterParagraph = new ZLTextElement() {};
    public static final ZLTextElement Indent = new ZLTextElement() {};
    public static final ZLTextElement StyleClose = new ZLTextElement() {};
}
