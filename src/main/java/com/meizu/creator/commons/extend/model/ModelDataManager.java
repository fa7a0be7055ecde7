/*
 * Runs each picture download on a new thread and posts the outcome through a Handler on the main
 * looper, so ModelCallback methods run on the main thread. The decoded bitmap is not passed on:
 * the callback only learns success (code 0) or failure (-1 with a message).
 */
package com.meizu.creator.commons.extend.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads what a page's settings point at, off the main thread.
 */
public class ModelDataManager {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ModelDataManager(Context context) {
    }

    /** Downloads and decodes the picture at url; the callback hears code 0, or the failure. */
    public void getBitmapByUrl(final String url, final ModelCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                // Try-with-resources closes the stream even when decoding throws.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    error = e.toString();
                }
                // decodeStream returns null for bytes that are not an image without throwing, so a
                // null bitmap with no exception gets the "not a picture" message.
                final boolean ok = bitmap != null;
                final String message = error == null ? "not a picture: " + url : error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onFinish(new ModelData(0));
                        } else {
                            callback.onError(-1, message);
                        }
                    }
                });
            }
        }).start();
    }
}
