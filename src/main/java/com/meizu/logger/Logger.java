/*
 * Static logging facade that drops every call when logging is disabled or no ILogger is set.
 * Otherwise it forwards the call to the current ILogger, which defaults to LogCatLogger's instance
 * and can be replaced, for example by a MultiLogger. Overloads without a tag use the shared static
 * tag, initially "Logger". Overloads with a tag use the caller's tag for that call only.
 */
package com.meizu.logger;

/**
 * 日志输出类
 *
 */
public class Logger {

    /**
     * Shared by all tagless overloads, so setTag changes it for every later tagless call.
     */
    private static String tag = "Logger";
    private static boolean enabled = true;
    private static ILogger logger = LogCatLogger.getInstance();

    public static void setEnable(boolean enable) {
        Logger.enabled = enable;
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    /**
     * Passing null silences all output, since every method checks for a null logger before
     * forwarding.
     */
    public static void setLog(ILogger logger) {
        Logger.logger = logger;
    }

    public static void v(String message) {
        if (!enabled || logger == null) return;
        logger.v(tag, message);
    }

    public static void v(String tag, String message) {
        if (!enabled || logger == null) return;
        logger.v(tag, message);
    }

    public static void d(String message) {
        if (!enabled || logger == null) return;
        logger.d(tag, message);
    }

    public static void d(String tag, String message) {
        if (!enabled || logger == null) return;
        logger.d(tag, message);
    }

    public static void i(String message) {
        if (!enabled || logger == null) return;
        logger.i(tag, message);
    }

    public static void i(String tag, String message) {
        if (!enabled || logger == null) return;
        logger.i(tag, message);
    }

    public static void w(String message) {
        if (!enabled || logger == null) return;
        logger.w(tag, message);
    }

    public static void w(String tag, String message) {
        if (!enabled || logger == null) return;
        logger.w(tag, message);
    }

    public static void e(String message) {
        if (!enabled || logger == null) return;
        logger.e(tag, message);
    }

    public static void e(String tag, String message) {
        if (!enabled || logger == null) return;
        logger.e(tag, message);
    }

    public static void e(String message, Throwable e) {
        if (!enabled || logger == null) return;
        logger.e(tag, message, e);
    }

    public static void e(String tag, String message, Throwable e) {
        if (!enabled || logger == null) return;
        logger.e(tag, message, e);
    }

}
