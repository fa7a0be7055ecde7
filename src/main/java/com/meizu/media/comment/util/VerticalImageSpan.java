/*
 * Image span that centres its drawable on the middle of the text rather than on the baseline:
 * getSize stretches the line metrics around that middle, and draw translates the canvas to the
 * same spot.
 */
package com.meizu.media.comment.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * <p>Description:图文混排模式下让表情图片垂直居中</p>
 *
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            // Centres the drawable height on centerY; with ascent -30, descent 10 and a 60-pixel
            // drawable, centerY is -10, ascent becomes -40 and bottom becomes 20.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The right edge of the bounds is reported as the span's width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        // Saving and restoring keeps the translation from affecting later drawing on this canvas.
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // Baseline plus descent minus half the font height is the text middle, and subtracting
        // half the drawable height gives its top: y-40 in the example above, which matches the
        // ascent set in getSize.
        int transY = y + fmPaint.descent - (fontHeight) / 2 - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

}
