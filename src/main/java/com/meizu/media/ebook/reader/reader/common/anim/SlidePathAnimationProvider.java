/*
 * Draws an overlay turn. Toward next, the current page slides left over the still next page;
 * toward previous, the previous page slides in from the left over the still current one. Each
 * moving edge gets a line and a FADE_EDGE-wide shadow.
 */
package com.meizu.media.ebook.reader.reader.common.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import com.meizu.media.ebook.reader.reader.common.fbreader.PageIndex;

public class SlidePathAnimationProvider extends PathAnimationProvider{
    public static final int FADE_EDGE = 32;
    private final GradientDrawable shadowDrawable;
    private Paint paint = new Paint();

    public SlidePathAnimationProvider(Context context) {
        super(context);
        paint.setColor(Color.rgb(127, 127, 127));
        // The shadow fades left to right across the strip beside the moving edge.
        shadowDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        0x46000000,
                        0x00000000
                });
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    protected void drawHorizontalShadow(Canvas canvas, int top, int bottom, int left) {
        shadowDrawable.setBounds(left, top, left + FADE_EDGE, bottom);
        shadowDrawable.draw(canvas);
    }

    @Override
    protected void drawInternal(Canvas canvas) {
        Bitmap fromBitmap = getFromBitmap();
        Bitmap toBitmap = getToBitmap();
        if (fromBitmap != null && toBitmap != null && !(fromBitmap.isRecycled() || toBitmap.isRecycled())) {
            PageIndex index = getPageToScrollTo();
            if (index == PageIndex.next) {
                canvas.drawBitmap(toBitmap, 0, 0, paint);
                int shift;
                if (manualScrollX != 0) {
                    // Adds back the drag offset: manualScrollX 200 plus 100 px more left puts the
                    // page at -300 and its shadow at width - 300.
                    shift = (myEndX - myStartX) - manualScrollX;
                } else {
                    shift = myEndX - myStartX;
                }
                canvas.drawBitmap(fromBitmap, shift, 0, paint);
                // draw the page edge line.
                canvas.drawLine(myWidth + shift, 0, myWidth + shift, myHeight + 1, paint);
                drawHorizontalShadow(canvas, 0, myHeight, myWidth + shift);
            } else if (index == PageIndex.previous) {
                canvas.drawBitmap(fromBitmap, 0, 0, paint);
                int shift;
                if (manualScrollX != 0) {
                    shift = (myEndX - myStartX) + manualScrollX;
                } else {
                    shift = myEndX - myStartX;
                }
                canvas.drawBitmap(toBitmap, shift - myWidth, 0, paint);
                // draw the page edge line.
                canvas.drawLine(0 + shift, 0, 0 + shift, myHeight + 1, paint);
                drawHorizontalShadow(canvas, 0, myHeight, shift);
            }
        }
    }

    @Override
    protected int getScrollExtra() {
        return FADE_EDGE / 2;
    }
}
