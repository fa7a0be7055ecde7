package com.meizu.logger;

/**
 * Log output target used by {@link Logger}; {@link MultiLogger} fans out to two of them.
 */
public interface ILogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable e);
}
