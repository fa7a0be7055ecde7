/*
 * Forwards error messages to one process-wide ILog set by init; until init is called, every
 * message is dropped.
 */
package com.meizu.storage2;

public class StorageLogger {
    private static ILog logger;

    public static void init(ILog log) {
        // A null argument is ignored, so once a logger is set it can be replaced but not cleared.
        if (log != null) {
            logger = log;
        }
    }

    public static void e(String tag, String msg) {
        if (logger != null) {
            logger.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            logger.e(tag, msg, throwable);
        }
    }

    public interface ILog {
        void e(String tag, String msg);

        void e(String tag, String msg, Throwable throwable);
    }
}
