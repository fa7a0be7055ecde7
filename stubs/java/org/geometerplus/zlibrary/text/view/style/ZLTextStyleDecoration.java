// Stand-in for FBReaderJ's ZLTextStyleDecoration (org.geometerplus.zlibrary.text.view.style): how a
// text kind (title, emphasis, link...) changes the style it is applied to.
package org.geometerplus.zlibrary.text.view.style;

import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;
import org.geometerplus.zlibrary.text.view.ZLTextStyle;

public class ZLTextStyleDecoration {
    private final int myFontSizePercent;
    private final boolean myBold;
    private final boolean myItalic;
    private final boolean myUnderline;
    private final byte myAlignment;
    private final int mySpaceBefore;

    ZLTextStyleDecoration(int fontSizePercent, boolean bold, boolean italic, boolean underline, byte alignment, int spaceBefore) {
        myFontSizePercent = fontSizePercent;
        myBold = bold;
        myItalic = italic;
        myUnderline = underline;
        myAlignment = alignment;
        mySpaceBefore = spaceBefore;
    }

    public ZLTextStyle createDecoratedStyle(ZLTextStyle base) {
        return createDecoratedStyle(base, base.Hyperlink);
    }

    public ZLTextStyle createDecoratedStyle(ZLTextStyle base, ZLTextHyperlink hyperlink) {
        return new ZLTextDecoratedStyle(base, hyperlink) {
            @Override
            public int getFontSize() {
                return Base.getFontSize() * myFontSizePercent / 100;
            }

            @Override
            public boolean isBold() {
                return myBold || Base.isBold();
            }

            @Override
            public boolean isItalic() {
                return myItalic || Base.isItalic();
            }

            @Override
            public boolean isUnderline() {
                return myUnderline || Base.isUnderline();
            }

            @Override
            public byte getAlignment() {
                return myAlignment != 0 ? myAlignment : Base.getAlignment();
            }

            @Override
            public int getFirstLineIndentDelta() {
                return myAlignment == 3 ? 0 : Base.getFirstLineIndentDelta();
            }

            @Override
            public int getSpaceBefore() {
                return mySpaceBefore * getFontSize() / 100 + Base.getSpaceBefore();
            }

            @Override
            public boolean allowHyphenations() {
                return myAlignment != 3 && Base.allowHyphenations();
            }
        };
    }
}
