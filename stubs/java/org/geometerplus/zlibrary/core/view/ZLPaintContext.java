// Stand-in for FBReaderJ's ZLPaintContext (org.geometerplus.zlibrary.core.view), with the chapter
// title calls the app added: what the reader's layout and drawing code measure and draw with.
package org.geometerplus.zlibrary.core.view;

import android.graphics.Canvas;

import org.geometerplus.zlibrary.core.image.ZLImageData;
import org.geometerplus.zlibrary.core.util.ZLColor;

public abstract class ZLPaintContext {
    public static final class Size {
        public final int Width;
        public final int Height;

        public Size(int width, int height) {
            Width = width;
            Height = height;
        }
    }

    public enum ScalingType {
        OriginalSize,
        IntegerCoefficient,
        FitMaximum
    }

    public abstract Canvas getCanvas();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void setFont(String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough);

    public abstract void setTextColor(ZLColor color);

    public abstract void setTextAlpha(int alpha);

    public abstract void setFillColor(ZLColor color);

    public abstract void setLineColor(ZLColor color);

    public abstract void setLineWidth(float width);

    public abstract int getSpaceWidth();

    public abstract int getStringWidth(char[] string, int offset, int length);

    public abstract int getStringHeight();

    public abstract int getDescent();

    public abstract void drawString(int x, int y, char[] string, int offset, int length);

    public abstract void fillRectangle(int x0, int y0, int x1, int y1);

    public abstract Size imageSize(ZLImageData image, Size maxSize, ScalingType scaling);

    public abstract void drawImage(int x, int y, ZLImageData image, Size maxSize, ScalingType scaling);

    public abstract void setChapterFont(String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough);

    public abstract void setChapterNameColor(ZLColor color);

    public abstract void setChapterNameAlpha(int alpha);

    /** How many leading characters of the title fit into maxWidth. */
    public abstract int measureChapterName(String title, int maxWidth);

    public abstract int getChapterStringHeight();

    public abstract int getChapterStringWitdh(char[] string, int offset, int length);

    public abstract void drawChapterName(int x, int y, char[] string, int offset, int length);
}
