/*
 * Tints a drawable through DrawableCompat, which wraps it first so the tint also applies on older
 * platforms. Callers should use the returned drawable, which may be a wrapper rather than the one
 * passed in.
 */
package com.meizu.media.ebook.common.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class TintDrawableUtils {

    public static Drawable tintDrawable(Drawable drawable, int color) {
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, colors);
        return drawable;
    }
}
