/*
 * Buffers log entries in memory and writes them in batches to a dated file through LogWriter,
 * optionally encoding each line with CryptoBase64 and echoing it to logcat. Each level method
 * builds a LogInfo and adds it to the shared cache. The first entry of a batch schedules a flush
 * on the main-thread handler after cacheDuration, and the entry that brings the cache to
 * cacheCount posts an immediate flush. flush(false) hands writeCache to Schedules.io(), while
 * flush(true) writes on the calling thread. writeCache cancels pending flushes, takes and clears
 * the batch under the cache lock, then writes it.
 */
package com.meizu.flyme.internet.log;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meizu.flyme.internet.async.Schedules;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CryptoLog implements Log {

    private String   dir;
    private boolean  crypto;
    private boolean  debug;
    private boolean  globalLock;
    private int      cacheCount;
    private long     cacheDuration;
    private CryptoBase64 base64;

    private List<LogInfo> cache   = new ArrayList<>();
    private Handler       handler = new Handler(Looper.getMainLooper());
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

    private CryptoLog(String dir, boolean crypto, boolean debug, boolean globalLock, int cacheCount, long cacheDuration) {
        this.dir = dir;
        this.crypto = crypto;
        this.debug = debug;
        this.globalLock = globalLock;
        this.cacheCount = cacheCount;
        this.cacheDuration = cacheDuration;
        // No encoder is made without a directory, since LogWriter writes nothing then; with base64
        // null, toString returns plain text.
        if (!TextUtils.isEmpty(this.dir) && this.crypto) {
            base64 = new CryptoBase64();
        }
    }

    /**
     * Read once when the class loads and stamped on every line.
     */
    private static int pid = android.os.Process.myPid();

    /**
     * Time and thread are captured when the entry is created, so a delayed flush does not change
     * them.
     */
    class LogInfo {

        String time;
        long   threadId;
        String level;
        String tag;
        String message;

        LogInfo(String level, String tag, String message) {
            // SimpleDateFormat is not thread-safe and entries are created on any thread, so
            // formatting is serialized on the shared instance.
            synchronized (dateFormat) {
                time = dateFormat.format(new Date());
            }
            threadId = Thread.currentThread().getId();
            this.level = level;
            this.tag = tag;
            this.message = message;
        }

        @Override
        public String toString() {
            // For pid 1234, thread 5, level D and tag Net this gives the time followed by "1234-5
            // D/Net hello"; with an encoder the whole line becomes one encoded string.
            String text = time + " " + pid + "-" + threadId + " " + level + "/" + tag + " " + message;
            if (null != base64) {
                byte[] encrypt = text.getBytes(Charset.forName("UTF-8"));
                return base64.encode(encrypt);
            }
            return text;
        }
    }

    private void writeCache() {
        List<LogInfo> list = null;
        try {
            // Removing every pending callback cancels the batch timer and any count-triggered
            // flush, so the next entry, finding an empty cache, starts a fresh timer.
            handler.removeCallbacksAndMessages(null);
            // Copying and clearing under the lock lets other threads keep logging while the file
            // I/O runs outside it.
            synchronized (cache) {
                list = new ArrayList<>(cache);
                cache.clear();
            }
            List<String> logs = new ArrayList<>();
            for (LogInfo log : list) {
                logs.add(log.toString());
            }
            LogWriter writer = new LogWriter(dir, globalLock);
            writer.writeLogs(logs);
        } catch (Throwable ex) {
            // 写日志失败时直接丢弃本批日志
        } finally {
            if (null != list) {
                list.clear();
            }
        }
    }

    /**
     * With the defaults, the first entry starts a 180000 ms timer and the tenth posts an immediate
     * flush. Only the entry that makes the size equal cacheCount posts; entries added before that
     * flush runs push the size past cacheCount and wait for the same flush.
     */
    private void addToCache(final LogInfo info) {
        synchronized (cache) {
            cache.add(info);
            if (cache.size() == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flush(false);
                    }
                }, cacheDuration);
            }
            if (cache.size() == cacheCount) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        flush(false);
                    }
                });
            }
        }
    }

    @Override
    public void d(String tag, String message) {
        if (debug) {
            android.util.Log.d(tag, message);
        }
        addToCache(new LogInfo("D", tag, message));
    }

    @Override
    public void i(String tag, String message) {
        if (debug) {
            android.util.Log.i(tag, message);
        }
        addToCache(new LogInfo("I", tag, message));
    }

    @Override
    public void w(String tag, String message) {
        if (debug) {
            android.util.Log.w(tag, message);
        }
        addToCache(new LogInfo("W", tag, message));
    }

    @Override
    public void e(String tag, String message) {
        if (debug) {
            android.util.Log.e(tag, message);
        }
        addToCache(new LogInfo("E", tag, message));
    }

    @Override
    public void e(String tag, String message, Throwable ex) {
        if (debug) {
            android.util.Log.e(tag, message, ex);
        }
        // The stack trace follows a CRLF, so one entry spans several lines in the file.
        String msg = message + "\r\n";
        msg += android.util.Log.getStackTraceString(ex);
        addToCache(new LogInfo("E", tag, msg));
    }

    @Override
    public void flush(boolean sync) {
        if (sync) {
            writeCache();
        } else {
            Schedules.io().post(new Runnable() {
                @Override
                public void run() {
                    writeCache();
                }
            });
        }
    }

    @Override
    public String toString() {
        return "CryptoLog{" +
                "mDir='" + dir + '\'' +
                ", mCrypto=" + crypto +
                ", mDebug=" + debug +
                ", mCacheCount=" + cacheCount +
                ", mCacheDuration=" + cacheDuration +
                '}';
    }

    public static class Builder {

        private static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/";
        private              String dir;
        private              boolean   crypto        = true;
        private              boolean   debug         = false;
        private              boolean   globalLock    = false;
        private              int       cacheCount    = 10;
        private              long      cacheDuration = 3 * 60 * 1000; //3分钟

        /**
         * Relative names go under rootDir, e.g. "myapp" becomes rootDir + "myapp"; a path already
         * under rootDir is kept. A null dir throws NullPointerException.
         */
        public Builder setDir(String dir) {
            if (!dir.startsWith(rootDir)) {
                this.dir = rootDir + dir;
            } else {
                this.dir = dir;
            }
            return this;
        }

        public Builder setCrypto(boolean crypto) {
            this.crypto = crypto;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setGlobalLock(boolean globalLock) {
            this.globalLock = globalLock;
            return this;
        }

        public Builder setCacheCount(int cacheCount) {
            this.cacheCount = cacheCount;
            return this;
        }

        public Builder setCacheDuration(long cacheDuration) {
            this.cacheDuration = cacheDuration;
            return this;
        }

        public CryptoLog build() {
            return new CryptoLog(dir, crypto, debug, globalLock, cacheCount, cacheDuration);
        }

        //默认配置：日志目录按进程名区分，可调试的包输出到logcat且不加密，否则加密存储
        public static Builder defaultBuilder(Context context) {
            CryptoLog.Builder builder = new CryptoLog.Builder();
            String process = com.meizu.flyme.internet.util.Package.processName(context);
            // Falls back to the package name when the process name is empty.
            if (TextUtils.isEmpty(process)) {
                process = context.getPackageName();
            }
            builder.dir = rootDir + process;
            builder.debug = com.meizu.flyme.internet.util.Package.debuggable(context);
            // Debuggable packages get plain text in logcat and the file; others get encoded text
            // in the file only.
            builder.crypto = !builder.debug;
            return builder;
        }
    }
}
