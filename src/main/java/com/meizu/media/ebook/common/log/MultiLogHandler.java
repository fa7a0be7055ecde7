/*
 * Fans each logging call out to every registered handler, so one message can go, for example, to
 * both the system log and a file.
 */
package com.meizu.media.ebook.common.log;

import java.util.HashSet;
import java.util.Set;

public class MultiLogHandler implements LogHandler {

    /**
     * Because this is a HashSet, adding the same handler twice keeps one copy, and the order in
     * which handlers are called is unspecified.
     */
    private Set<LogHandler> handlers = new HashSet<>();

    /**
     * There is no removal, so a handler stays for the life of this object.
     */
    public void addHandler(LogHandler handler) {
        handlers.add(handler);
    }

    @Override
    public void setLoggable(boolean loggable) {
        // The flag is forwarded to every handler; a FileLogHandler ignores it, while a
        // DefaultLogHandler honours it.
        for (LogHandler handler : handlers) {
            handler.setLoggable(loggable);
        }
    }

    @Override
    public void v(String msg) {
        for (LogHandler handler : handlers) {
            handler.v(msg);
        }
    }

    @Override
    public void v(String msg, Throwable tr) {
        for (LogHandler handler : handlers) {
            handler.v(msg, tr);
        }
    }

    @Override
    public void d(String msg) {
        for (LogHandler handler : handlers) {
            handler.d(msg);
        }
    }

    @Override
    public void d(String msg, Throwable tr) {
        for (LogHandler handler : handlers) {
            handler.d(msg, tr);
        }
    }

    @Override
    public void i(String msg) {
        for (LogHandler handler : handlers) {
            handler.i(msg);
        }
    }

    @Override
    public void i(String msg, Throwable tr) {
        for (LogHandler handler : handlers) {
            handler.i(msg, tr);
        }
    }

    @Override
    public void w(String msg) {
        for (LogHandler handler : handlers) {
            handler.w(msg);
        }
    }

    @Override
    public void w(String msg, Throwable tr) {
        for (LogHandler handler : handlers) {
            handler.w(msg, tr);
        }
    }

    @Override
    public void w(Throwable tr) {
        for (LogHandler handler : handlers) {
            handler.w(tr);
        }
    }

    @Override
    public void e(String msg) {
        for (LogHandler handler : handlers) {
            handler.e(msg);
        }
    }

    @Override
    public void e(String msg, Throwable tr) {
        // Each call adds a frame between the caller and a FileLogHandler, which changes the stack
        // frame that handler records as the caller.
        for (LogHandler handler : handlers) {
            handler.e(msg, tr);
        }
    }

    @Override
    public void flush() {
        // Reaches each handler; for a FileLogHandler, this queues a forced write.
        for (LogHandler handler : handlers) {
            handler.flush();
        }
    }

}
