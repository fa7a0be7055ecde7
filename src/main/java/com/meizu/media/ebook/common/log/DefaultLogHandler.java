/*
 * Sends each log call straight to android.util.Log under the fixed tag "Reader" after checking the
 * level first; nothing is buffered, so flush has nothing to do.
 */
package com.meizu.media.ebook.common.log;

public class DefaultLogHandler implements LogHandler {

    /**
     * When true, every level is emitted regardless of the system's per-tag setting; it starts
     * false.
     */
    private boolean loggable;

    @Override
    public void setLoggable(boolean loggable) {
        this.loggable = loggable;
    }

    @Override
    public void v(String msg) {
        if (isLoggable("Reader", android.util.Log.VERBOSE)) {
            android.util.Log.v("Reader", msg);
        }
    }

    @Override
    public void v(String msg, Throwable tr) {
        if (isLoggable("Reader", android.util.Log.VERBOSE)) {
            android.util.Log.v("Reader", msg, tr);
        }
    }

    @Override
    public void d(String msg) {
        if (isLoggable("Reader", android.util.Log.DEBUG)) {
            android.util.Log.d("Reader", msg);
        }
    }

    @Override
    public void d(String msg, Throwable tr) {
        if (isLoggable("Reader", android.util.Log.DEBUG)) {
            android.util.Log.d("Reader", msg, tr);
        }
    }

    @Override
    public void i(String msg) {
        if (isLoggable("Reader", android.util.Log.INFO)) {
            android.util.Log.i("Reader", msg);
        }
    }

    @Override
    public void i(String msg, Throwable tr) {
        if (isLoggable("Reader", android.util.Log.INFO)) {
            android.util.Log.i("Reader", msg, tr);
        }
    }

    @Override
    public void w(String msg) {
        if (isLoggable("Reader", android.util.Log.WARN)) {
            android.util.Log.w("Reader", msg);
        }
    }

    @Override
    public void w(String msg, Throwable tr) {
        if (isLoggable("Reader", android.util.Log.WARN)) {
            android.util.Log.w("Reader", msg, tr);
        }
    }

    @Override
    public void w(Throwable tr) {
        if (isLoggable("Reader", android.util.Log.WARN)) {
            // Logs the throwable alone, with no message text.
            android.util.Log.w("Reader", tr);
        }
    }

    @Override
    public void e(String msg) {
        if (isLoggable("Reader", android.util.Log.ERROR)) {
            android.util.Log.e("Reader", msg);
        }
    }

    @Override
    public void e(String msg, Throwable tr) {
        if (isLoggable("Reader", android.util.Log.ERROR)) {
            android.util.Log.e("Reader", msg, tr);
        }
    }

    @Override
    public void flush() {

    }

    private boolean isLoggable(String tag, int level) {
        // A message passes if the flag is on or if Log.isLoggable reports the tag as enabled at
        // that level; with the flag off and the tag left at Android's default INFO threshold, v
        // and d calls are dropped while i, w and e go through.
        return loggable || android.util.Log.isLoggable(tag, level);
    }

}
