/*
 * Sends core log lines to the optional ILogger under the fixed tag "GslbCore". Lines are dropped
 * when no logger was given, so callers can log unconditionally.
 */
package com.meizu.gslb2;

class GslbLogProxy {

    private static final String TAG = "GslbCore";

    private ILogger logger;

    public GslbLogProxy(ILogger logger) {
        this.logger = logger;
    }

    public void logDebug(String log) {
        if (logger != null)
            logger.d(TAG, log);
    }

    public void logInfo(String log) {
        if (logger != null)
            logger.i(TAG, log);
    }

    public void logWarn(String log) {
        if (logger != null)
            logger.w(TAG, log);
    }

    public void logError(String log) {
        if (logger != null)
            logger.e(TAG, log);
    }

    /**
     * Exceptions go to the error level along with the throwable.
     */
    public void logException(String log, Throwable throwable) {
        if (logger != null)
            logger.e(TAG, log, throwable);
    }

}
