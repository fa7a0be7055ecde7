package com.meizu.flyme.internet;

import android.content.Context;

import com.meizu.flyme.internet.log.Logger;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Context appContext;

    private java.lang.Thread.UncaughtExceptionHandler defaultHandler;

    public ExceptionHandler(Context context) {
        this(context, null);
    }

    /**
     * @param context       : its application context is kept
     * @param originHandler : handler the exception is passed on to; when null the
     *                        current default uncaught exception handler is used
     */
    public ExceptionHandler(Context context, Thread.UncaughtExceptionHandler originHandler) {
        // Only the application context is kept, so a handler installed for the whole process does
        // not hold on to an Activity.
        appContext = context.getApplicationContext();
        if (null != originHandler) {
            this.defaultHandler = originHandler;
        } else {
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.e("ExceptionHandler", "Package:" + appContext.getPackageName() + "; "
                + com.meizu.flyme.internet.util.Package.version(appContext), throwable);
        // The handler passed on to may end the process, so buffered log lines are written out
        // before the exception is handed over.
        Logger.flush(true);
        defaultHandler.uncaughtException(thread, throwable);
    }
}
