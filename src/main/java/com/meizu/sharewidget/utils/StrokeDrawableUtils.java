package com.meizu.sharewidget.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Draws an app icon with a thin outline, so white icons stay visible on a white panel (a light
 * outline on the night panel).
 */
public class StrokeDrawableUtils {
    public static Drawable createStrokeDrawable(Drawable icon, Resources res, boolean night) {
        if (icon == null) {
            return null;
        }
        int w = Math.max(icon.getIntrinsicWidth(), 1), h = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, w, h);
        icon.draw(canvas);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(res.getDisplayMetrics().density / 2);
        stroke.setColor(night ? 0x1AFFFFFF : 0x1A000000);
        canvas.drawOval(0.5f, 0.5f, w - 0.5f, h - 0.5f, stroke);
        return new BitmapDrawable(res, bitmap);
    }
}
