/*
 * A Glide bitmap transformation that crops each image to a circle of the requested output size.
 * Its equality, hash and disk cache key are fixed per class, so every instance maps to the same
 * cache entries.
 */
package com.meizu.media.ebook.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Crops an image to the circle of the target size (avatars). */
public class CircleCropTransformation extends BitmapTransformation {
    private static final byte[] ID = CircleCropTransformation.class.getName().getBytes(Charset.forName("utf-8"));

    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, so Glide's memory cache treats them as one transformation.
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        // The hash comes from the class name, matching equals: equal instances give equal hashes.
        return CircleCropTransformation.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The UTF-8 bytes of the class name go into the disk cache key, in line with the
        // class-wide equality.
        messageDigest.update(ID);
    }
}
