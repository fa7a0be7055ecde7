/*
 * Closes a stream or other resource, logging any exception from close instead of throwing it.
 */
package com.meizu.media.ebook.common.utils;

import java.io.Closeable;

public class IOUtils {

    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            LogUtils.e("close", e);
        }
    }
}
