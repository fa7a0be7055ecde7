// Stand-in for FBReaderJ's ZLTextDecoratedStyle (org.geometerplus.zlibrary.text.view.style): a style
// that takes every property from its base unless it changes it.
package org.geometerplus.zlibrary.text.view.style;

import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;
import org.geometerplus.zlibrary.text.view.ZLTextStyle;

abstract class ZLTextDecoratedStyle extends ZLTextStyle {
    ZLTextDecoratedStyle(ZLTextStyle base, ZLTextHyperlink hyperlink) {
        super(base, hyperlink);
    }

    @Override
    public String getFontFamily() {
        return Base.getFontFamily();
    }

    @Override
    public int getFontSize() {
        return Base.getFontSize();
    }

    @Override
    public boolean isBold() {
        return Base.isBold();
    }

    @Override
    public boolean isItalic() {
        return Base.isItalic();
    }

    @Override
    public boolean isUnderline() {
        return Base.isUnderline();
    }

    @Override
    public boolean isStrikeThrough() {
        return Base.isStrikeThrough();
    }

    @Override
    public int getLeftIndent() {
        return Base.getLeftIndent();
    }

    @Override
    public int getRightIndent() {
        return Base.getRightIndent();
    }

    @Override
    public int getFirstLineIndentDelta() {
        return Base.getFirstLineIndentDelta();
    }

    @Override
    public int getLineSpacePercent() {
        return Base.getLineSpacePercent();
    }

    @Override
    public int getVerticalShift() {
        return Base.getVerticalShift();
    }

    @Override
    public int getSpaceBefore() {
        return Base.getSpaceBefore();
    }

    @Override
    public byte getAlignment() {
        return Base.getAlignment();
    }

    @Override
    public boolean allowHyphenations() {
        return Base.allowHyphenations();
    }
}
