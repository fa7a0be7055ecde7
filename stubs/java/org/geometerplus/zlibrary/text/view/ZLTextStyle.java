// Stand-in for FBReaderJ's ZLTextStyle (org.geometerplus.zlibrary.text.view): the look of a run of
// text; each style but the base one decorates its Base.
package org.geometerplus.zlibrary.text.view;

import org.geometerplus.zlibrary.text.model.ZLTextMetrics;

public abstract class ZLTextStyle {
    public final ZLTextStyle Base;
    public final ZLTextHyperlink Hyperlink;

    protected ZLTextStyle(ZLTextStyle base, ZLTextHyperlink hyperlink) {
        Base = base != null ? base : this;
        Hyperlink = hyperlink;
    }

    public abstract String getFontFamily();

    public abstract int getFontSize();

    public int getFontSize(ZLTextMetrics metrics) {
        return getFontSize();
    }

    public abstract boolean isBold();

    public abstract boolean isItalic();

    public abstract boolean isUnderline();

    public abstract boolean isStrikeThrough();

    public abstract int getLeftIndent();

    public abstract int getRightIndent();

    public abstract int getFirstLineIndentDelta();

    public abstract int getLineSpacePercent();

    public abstract int getVerticalShift();

    public abstract int getSpaceBefore();

    /** 1 left, 2 right, 3 center, 4 justify. */
    public abstract byte getAlignment();

    public abstract boolean allowHyphenations();
}
