/*
 * Crops a Glide-loaded bitmap to a centered square and draws it as an anti-aliased circle,
 * optionally with a stroked ring whose width and color come from resources. Glide calls transform,
 * which hands off to createCircleBitmap. Glide also calls updateDiskCacheKey, which keys cached
 * results by border width and color so bordered and plain circles are stored apart.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meizu.media.comment.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Shared instance built with the no-arg constructor, so it has no border paint and a border
     * width of zero.
     */
    public static final GlideCircleTransform instance = new GlideCircleTransform();

    private Paint borderPaint;
    private float borderWidth = 0f;

    public GlideCircleTransform() {
    }

    /**
     * When addBorder is false the border fields keep their defaults, so drawing and cache key
     * match the shared instance.
     */
    public GlideCircleTransform(Context context, boolean addBorder) {
        super(context);
        if (addBorder) {
            borderWidth = context.getResources().getDimensionPixelOffset(R.dimen.image_border_1dp);
            borderPaint = new Paint();
            borderPaint.setDither(true);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(context.getResources().getColor(R.color.img_border_bg));
            borderPaint.setStyle(Paint.Style.STROKE);
            // A stroke is centered on its path, so half of this width would fall outside a circle
            // of full radius.
            borderPaint.setStrokeWidth(borderWidth);
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output size depends only on the source and the
        // border width.
        return createCircleBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Without a border the color part of the key is 0.
        String id = GlideCircleTransform.class.getName() + ":" + borderWidth + ":"
                + (borderPaint != null ? borderPaint.getColor() : 0);
        messageDigest.update(id.getBytes(Charset.forName("UTF-8")));
    }

    private Bitmap createCircleBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Shrinks the side by half the border width; for a 200x150 source with a 2px border, size
        // = (int)(150 - 1) = 149.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - borderWidth / 2.0f);
        // Centers the crop: in the same example x = (200 - 149) / 2 = 25 and y = (150 - 149) / 2 =
        // 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Reuses a pooled bitmap of the exact size and config when one is available, otherwise
        // allocates a new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the circle with the cropped square's pixels at matching coordinates.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // The radius is reduced by half the stroke so the ring's outer edge lands on the
            // bitmap edge instead of being clipped.
            canvas.drawCircle(r, r, r - borderWidth / 2.0f, borderPaint);
        }
        return result;
    }
}
