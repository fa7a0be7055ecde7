/*
 * Buffers log messages and appends them in batches to a per-day text file, doing all buffering and
 * file work on a background scheduled executor. Each call records its caller's class, method and
 * line on the calling thread, then hands the entry to the executor. A batch is written when an
 * ERROR entry or flush() forces it, when it reaches maxCacheSize entries, or when its oldest entry
 * is maxCacheTime old; otherwise a WriteTask checks again later. Taking a batch swaps in a fresh
 * list and cancels the pending task.
 */
package com.meizu.media.ebook.common.log;

import android.content.Context;
import android.os.Process;
import android.support.annotation.NonNull;

import com.meizu.media.ebook.common.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class FileLogHandler implements LogHandler {

    private Context context;

    private int maxCacheSize = 10;
    /**
     * In milliseconds, this is the maximum age of the oldest buffered entry, the delay of the
     * WriteTask, and the idle timeout of an executor created here.
     */
    private long maxCacheTime = 10 * 1000;

    /**
     * These are filled on the first write and then reused, so tid stays the id of the thread that
     * first wrote, not the id of each caller.
     */
    private int pid;
    private int tid;
    private String packageName;

    private File logDir;

    private ScheduledExecutorService executor;

    private SimpleDateFormat dateFormat;
    private LinkedList<LogInfo> pendingLogs;

    private WriteTask writeTask;

    public FileLogHandler(Context context) {
        this.context = context;
    }

    public void setMaxCacheSize(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public void setMaxCacheTime(long maxCacheTime) {
        this.maxCacheTime = maxCacheTime;
    }

    /**
     * Takes effect only if set before the first log call, because getExecutor creates a default
     * executor while this field is null.
     */
    public synchronized void setExecutorService(ScheduledExecutorService executorService) {
        this.executor = executorService;
    }

    public synchronized void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    @Override
    public void setLoggable(boolean loggable) {

    }

    @Override
    public void v(String msg) {
        log(Level.VERBOSE, msg, null);
    }

    @Override
    public void v(String msg, Throwable tr) {
        log(Level.VERBOSE, msg, tr);
    }

    @Override
    public void d(String msg) {
        log(Level.DEBUG, msg, null);
    }

    @Override
    public void d(String msg, Throwable tr) {
        log(Level.DEBUG, msg, tr);
    }

    @Override
    public void i(String msg) {
        log(Level.INFO, msg, null);
    }

    @Override
    public void i(String msg, Throwable tr) {
        log(Level.INFO, msg, tr);
    }

    @Override
    public void w(String msg) {
        log(Level.WARN, msg, null);
    }

    @Override
    public void w(String msg, Throwable tr) {
        log(Level.WARN, msg, tr);
    }

    @Override
    public void w(Throwable tr) {
        log(Level.WARN, null, tr);
    }

    @Override
    public void e(String msg) {
        log(Level.ERROR, msg, null);
    }

    @Override
    public void e(String msg, Throwable tr) {
        log(Level.ERROR, msg, tr);
    }

    @Override
    public void flush() {
        // With the default single-thread executor, this runs after the entries already submitted,
        // so they are included in the forced write.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                flushPending(true);
            }
        });
    }

    private synchronized ScheduledExecutorService getExecutor() {
        if (executor == null) {
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread thread = new Thread(r, "FileLogHandler");
                    thread.setPriority(Thread.MIN_PRIORITY);
                    return thread;
                }
            };
            // The one core thread times out after maxCacheTime of idleness and is created again on
            // the next submission.
            ScheduledThreadPoolExecutor e = new ScheduledThreadPoolExecutor(1, threadFactory);
            e.setKeepAliveTime(maxCacheTime, TimeUnit.MILLISECONDS);
            e.allowCoreThreadTimeOut(true);
            executor = e;
        }
        return executor;
    }

    private void log(Level level, String msg, Throwable tr) {
        // Built on the caller's thread so that the stack lookup in LogInfo sees the caller and not
        // the executor.
        final LogInfo info = new LogInfo(level, msg, tr);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                enqueue(info);
            }
        });
    }

    private synchronized void enqueue(LogInfo info) {
        if (pendingLogs == null) {
            pendingLogs = new LinkedList<>();
        }
        pendingLogs.add(info);
        // An ERROR entry pushes out the whole buffer, including the earlier lower-level entries.
        flushPending(info.level == Level.ERROR);
    }

    private synchronized void flushPending(boolean force) {
        LinkedList<LogInfo> pending = null;
        int size = pendingLogs == null ? 0 : pendingLogs.size();
        if (size == 0) {
            return;
        }
        // With the defaults of 10 entries and 10000 ms, entries at 0, 2 and 4 s stay buffered. A
        // tenth entry within 10 s triggers the write by size; otherwise the first entry's task
        // finds that entry 10 s old and writes all three.
        if (force || size >= maxCacheSize || System.currentTimeMillis() - pendingLogs.get(0).timestamp >= maxCacheTime) {
            pending = pendingLogs;
            pendingLogs = new LinkedList<>();
            if (writeTask != null) {
                writeTask.cancel();
            }
        } else if (size == 1) {
            writeTask = new WriteTask();
            getExecutor().schedule(writeTask, maxCacheTime, TimeUnit.MILLISECONDS);
        }
        writeToFile(pending);
    }

    private synchronized void writeToFile(List<LogInfo> pendingLogs) {
        if (pendingLogs == null) {
            return;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);
        }
        if (pid == 0) {
            pid = Process.myPid();
        }
        if (tid == 0) {
            tid = Process.myTid();
        }
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        if (logDir == null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            // The batch has already been taken from pendingLogs, so it is dropped here.
            if (externalFilesDir == null) {
                android.util.Log.e("FileLogHandler", "externalFilesDir == null");
                return;
            }
            logDir = new File(externalFilesDir, "logs");
        }
        if (!logDir.exists() && !logDir.mkdirs()) {
            return;
        }
        // The file is named by the date at write time, not by the entries' timestamps.
        String name = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + ".txt";
        File file = new File(logDir, name);
        FileOutputStream os = null;
        PrintWriter writer = null;
        try {
            os = new FileOutputStream(file, true);
            writer = new PrintWriter(os);
            for (LogInfo info : pendingLogs) {
                String date = dateFormat.format(new Date(info.timestamp));
                String level = info.level.name();
                String msg = info.message;
                String className = info.className;
                String methodName = info.methodName;
                int lineNumber = info.lineNumber;
                // Each line has the shape 'MM-dd HH:mm:ss.SSS pid-tid/package
                // LEVEL/Class#method(line): message', followed by any stack trace; for
                // w(Throwable) the message prints as null.
                writer.write(String.format(Locale.CHINA, "%s %s-%s/%s %s/%s#%s(%d): %s%n", date, pid, tid, packageName, level, className, methodName, lineNumber, msg));
                if (info.throwable != null) {
                    info.throwable.printStackTrace(writer);
                }
            }
            writer.flush();
        } catch (Exception e) {
            android.util.Log.e("FileLogHandler", "write: ", e);
        } finally {
            IOUtils.close(os);
            IOUtils.close(writer);
        }
    }

    static class LogInfo {

        Level level;
        long timestamp;
        String className;
        String methodName;
        int lineNumber;
        String message;
        Throwable throwable;

        LogInfo(Level level, String msg, Throwable tr) {
            timestamp = System.currentTimeMillis();
            this.level = level;
            StackTraceElement[] stackTraceArray = Thread.currentThread().getStackTrace();
            // Frame 8 is a fixed depth above this constructor, so the method it names depends on
            // how many wrapper calls, such as Logger or MultiLogHandler, lie between the app code
            // and this point; a stack shallower than nine frames throws.
            StackTraceElement stackTraceElement = stackTraceArray[8];
            className = stackTraceElement.getClassName().substring(stackTraceElement.getClassName().lastIndexOf('.') + 1);
            methodName = stackTraceElement.getMethodName();
            lineNumber = stackTraceElement.getLineNumber();
            message = msg;
            throwable = tr;
        }

    }

    /**
     * A delayed flush for a batch that stays below the size limit; it is cancelled once that batch
     * is taken by another route.
     */
    class WriteTask implements Runnable {

        private final Object lock = new Object();
        private boolean cancelled;

        @Override
        public void run() {
            synchronized (lock) {
                if (cancelled) {
                    return;
                }
                flushPending(false);
            }
        }

        void cancel() {
            synchronized (lock) {
                cancelled = true;
            }
        }

    }

}
