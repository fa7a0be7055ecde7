// Stand-in for FBReaderJ's ZLTextMetrics (org.geometerplus.zlibrary.text.model): the screen and font
// figures that style sizes are worked out against.
package org.geometerplus.zlibrary.text.model;

public final class ZLTextMetrics {
    public final int DPI;
    public final int DefaultFontSize;
    public final int FontSize;
    public final int FontXHeight;
    public final int FullWidth;
    public final int FullHeight;

    public ZLTextMetrics(int dpi, int defaultFontSize, int fontSize, int fontXHeight, int fullWidth, int fullHeight) {
        DPI = dpi;
        DefaultFontSize = defaultFontSize;
        FontSize = fontSize;
        FontXHeight = fontXHeight;
        FullWidth = fullWidth;
        FullHeight = fullHeight;
    }
}
