package com.meizu.media.comment.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a user icon with Glide, showing the placeholder meanwhile and on failure.
 */
public class ImageLoader {
    public static void loadImage(Context context, ImageView view, String url, int placeholder, BitmapTransformation transformation) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder).transform(transformation);
        Glide.with(context).load(url).apply(options).into(view);
    }
}
