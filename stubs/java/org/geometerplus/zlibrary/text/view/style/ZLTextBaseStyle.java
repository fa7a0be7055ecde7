// Stand-in for FBReaderJ's ZLTextBaseStyle (org.geometerplus.zlibrary.text.view.style): the
// reader's body text style, with the font family and size the reader sets.
package org.geometerplus.zlibrary.text.view.style;

import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;
import org.geometerplus.zlibrary.text.view.ZLTextStyle;

public class ZLTextBaseStyle extends ZLTextStyle {
    private String myFontFamily;
    private int myFontSize;

    ZLTextBaseStyle(String fontFamily, int fontSize) {
        super(null, ZLTextHyperlink.NO_LINK);
        myFontFamily = fontFamily;
        myFontSize = fontSize;
    }

    public void setFontFamilyValue(String family) {
        myFontFamily = family;
    }

    public void setFontSizeValue(int size) {
        myFontSize = size;
    }

    @Override
    public String getFontFamily() {
        return myFontFamily;
    }

    @Override
    public int getFontSize() {
        return myFontSize;
    }

    /**
     * Bold and the flags, line spacing, alignment and hyphenation below are fixed values here,
     * where FBReaderJ's base style reads each of them from a user option.
     */
    @Override
    public boolean isBold() {
        return false;
    }

    @Override
    public boolean isItalic() {
        return false;
    }

    @Override
    public boolean isUnderline() {
        return false;
    }

    @Override
    public boolean isStrikeThrough() {
        return false;
    }

    @Override
    public int getLeftIndent() {
        return 0;
    }

    @Override
    public int getRightIndent() {
        return 0;
    }

    /** Paragraphs start two spaces in. */
    @Override
    public int getFirstLineIndentDelta() {
        return 2;
    }

    @Override
    public int getLineSpacePercent() {
        return 100;
    }

    @Override
    public int getVerticalShift() {
        return 0;
    }

    @Override
    public int getSpaceBefore() {
        return 0;
    }

    @Override
    public byte getAlignment() {
        return 4;
    }

    @Override
    public boolean allowHyphenations() {
        return true;
    }
}
