/*
 * Draws a push turn: the current page moves by the shift and the other page sits one width away on
 * the side it enters from.
 */
package com.meizu.media.ebook.reader.reader.common.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.meizu.media.ebook.reader.reader.common.fbreader.PageIndex;

public class ShiftPathAnimationProvider extends PathAnimationProvider {
    private final Paint paint = new Paint();

    public ShiftPathAnimationProvider(Context context) {
        super(context);
    }

    @Override
    protected void drawInternal(Canvas canvas) {
        Bitmap fromBitmap = getFromBitmap();
        Bitmap toBitmap = getToBitmap();
        if (fromBitmap == null || toBitmap == null || fromBitmap.isRecycled() || toBitmap.isRecycled()) {
            return;
        }
        paint.setColor(Color.rgb(127, 127, 127));
        final int shift;
        // Adds back the drag offset; next-page drags run left, so manualScrollX 300 plus 100 px
        // more gives -400.
        if (manualScrollX != 0) {
            shift = (myEndX - myStartX) +
                    (getPageToScrollTo() == PageIndex.next ? -manualScrollX : manualScrollX);
        } else {
            shift = myEndX - myStartX;
        }
        canvas.drawBitmap(toBitmap, shift > 0 ? shift - myWidth : shift + myWidth, 0, paint);
        canvas.drawBitmap(fromBitmap, shift, 0, paint);
    }
}
