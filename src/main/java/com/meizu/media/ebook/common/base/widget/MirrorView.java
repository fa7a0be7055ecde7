/*
 * Draws a copy of another view's drawing cache scaled by 0.778, centred horizontally and centred
 * vertically below the top padding. setSourceView stores the source and creates the paint, and
 * until then onDraw draws nothing. The cache is rebuilt on every onDraw, but this view only
 * repaints when it is invalidated.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.media.ebook.common.utils.LogUtils;

public class MirrorView extends View {
    private View sourceView;
    private final float scale = 0.778f;
    private final String tag = "MirrorView";
    private Paint paint;
    public MirrorView(Context context) {
        super(context);
    }

    public MirrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MirrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSourceView(View sourceView){
        this.sourceView = sourceView;
        // The paint is created here, and onDraw returns early while it is null.
        this.sourceView.buildDrawingCache();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(sourceView == null || paint == null){
            return;
        }
        // The cache is rebuilt on each draw so that changes in the source show up. A null or
        // recycled bitmap skips drawing.
        sourceView.buildDrawingCache();
        Bitmap bitmap = sourceView.getDrawingCache();
        if(bitmap == null){
            return;
        }
        if(bitmap.isRecycled()){
            LogUtils.d("onDraw() drawingCache is Recycled");
            return;
        }
        int bitmapWidth = (int) (bitmap.getWidth() * scale);
        int bitmapHeight = (int) (bitmap.getHeight() * scale);
        // Example: measured height 500, top padding 20 and a 300 px bitmap scaled to 233 give (500
        // - 20 - 233) / 2 + 20 = 143. The horizontal centring ignores padding.
        int paddingTop = (getMeasuredHeight()-getPaddingTop()-bitmapHeight)/2 + getPaddingTop(); //竖直方向垂直居中
        int paddingLeft = (getMeasuredWidth()-bitmapWidth)/2; //水平方向居中

        // The whole bitmap is stretched into the scaled destination rect, and bitmap filtering
        // smooths the downscale.
        canvas.drawBitmap(bitmap, new Rect(0 , 0 , bitmap.getWidth() ,bitmap.getHeight()),
                new Rect(paddingLeft, paddingTop, paddingLeft + bitmapWidth, paddingTop + bitmapHeight), paint);

    }
}
