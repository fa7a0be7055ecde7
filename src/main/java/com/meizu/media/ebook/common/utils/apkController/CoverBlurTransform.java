/*
 * Makes a cheap blur for Glide by shrinking the source with filtering and scaling it back up to
 * the requested size. equals, hashCode and the disk cache key depend only on the class, so Glide
 * treats every instance as the same transformation and caches all results under one key.
 */
package com.meizu.media.ebook.common.utils.apkController;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Blurs a book cover (the TTS notification's background): shrunk eightfold, then scaled back smoothly. */
public class CoverBlurTransform extends BitmapTransformation {
    private static final byte[] ID = CoverBlurTransform.class.getName().getBytes(Charset.forName("utf-8"));
    private static final int SCALE = 8;

    public CoverBlurTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Each side is at least 1, so a source under 8 pixels still scales; for example, 600x900
        // becomes 75x112.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / SCALE),
                Math.max(1, toTransform.getHeight() / SCALE), true);
        Bitmap result = Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
        // createScaledBitmap can return its input when the sizes already match, so small is
        // recycled only when a new bitmap was made.
        if (small != result) small.recycle();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CoverBlurTransform;
    }

    @Override
    public int hashCode() {
        return CoverBlurTransform.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
