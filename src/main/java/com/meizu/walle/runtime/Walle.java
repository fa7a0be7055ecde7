/*
 * Holds the process-wide Configure consulted by the exception-reporting aspect, starting from a
 * default that logs to System.err. config replaces it and reset restores the default.
 */
package com.meizu.walle.runtime;

public class Walle {

    public static final String TAG = "Walle=> ";
    private static final Configure defaultConfigure = new Configure() {
        @Override
        public void onExceptionCached(Throwable throwable, String info) {
            System.err.println(TAG + "ExceptionCached[" + throwable + "] at [" + info + "]");
        }

        @Override
        public void onPrintStackTraceHappen(Throwable target, String info) {
            System.err.println(TAG + "PrintStackTrace[" + target + "] at [" + info + "]");
        }

        @Override
        public boolean interceptPrintStatckTrace() {
            // The trace prints only in a debug build. Any other result of WalleUtils.debug,
            // including its false fallback, swallows it.
            return !WalleUtils.debug;
        }
    };

    private static Configure configure = defaultConfigure;

    static Configure getConfigure() {
        return configure;
    }

    public static void config(Configure config) {
        // A null config turns reporting off: the aspect skips the callbacks and lets
        // printStackTrace run.
        Walle.configure = config;
    }

    public static void reset() {
        Walle.configure = defaultConfigure;
    }

    public static interface Configure {
        void onExceptionCached(Throwable throwable, String info);

        void onPrintStackTraceHappen(Throwable target, String info);

        boolean interceptPrintStatckTrace();
    }
}
