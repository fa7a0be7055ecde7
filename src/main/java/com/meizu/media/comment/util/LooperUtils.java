package com.meizu.media.comment.util;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The main looper and one shared background looper for delayed work.
 */
public class LooperUtils {
    private static HandlerThread thread;

    public static Looper getMainThreadLooper() {
        return Looper.getMainLooper();
    }

    public static synchronized Looper getThreadLooper() {
        if (thread == null) {
            thread = new HandlerThread("mz-comment-looper");
            thread.start();
        }
        return thread.getLooper();
    }
}
