package com.meizu.media.ebook.common.log;

/**
 * Where Logger sends its output: logcat, a file, or several handlers at once.
 */
public interface LogHandler {
    void setLoggable(boolean loggable);

    void v(String msg);

    void v(String msg, Throwable tr);

    void d(String msg);

    void d(String msg, Throwable tr);

    void i(String msg);

    void i(String msg, Throwable tr);

    void w(String msg);

    void w(String msg, Throwable tr);

    void w(Throwable tr);

    void e(String msg);

    void e(String msg, Throwable tr);

    void flush();
}
