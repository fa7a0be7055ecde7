package com.meizu.flyme.internet.log;

/**
 * A log that {@link Logger} writes through.
 */
public interface Log {
    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable ex);

    /** Writes out buffered entries: on the calling thread when sync, else later. */
    void flush(boolean sync);
}
