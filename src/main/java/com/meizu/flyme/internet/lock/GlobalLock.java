/*
 * Provides an exclusive lock shared between processes by locking a file through FileChannel.lock.
 * lock creates the file and its parent directories if needed, opens the file for appending and
 * blocks until the lock is granted. release frees the lock and closes the stream, so each lock
 * call is paired with a later release. Failures are logged, not thrown, and a failed lock leaves
 * fileLock null, which makes release do nothing.
 */
package com.meizu.flyme.internet.lock;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public class GlobalLock {

    private static String TAG = "GlobalLock";

    private String         lockDir;
    private File           file;
    private FileOutputStream stream;
    private FileLock       fileLock;

    public GlobalLock(String name) {
        this.lockDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/global-locks";
        this.file = new File(lockDir, name);
    }

    /**
     * this(name) first builds a path under the default directory; both fields are then replaced
     * using the given directory.
     */
    public GlobalLock(String dir, String name) {
        this(name);
        lockDir = dir;
        file = new File(lockDir, name);
    }

    /**
     * Here lockDir stays null; only file is used by lock and release.
     */
    public GlobalLock(File file) {
        this.file = file;
    }

    private void ensureFileExists() throws IOException {
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (null != parent && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        }
    }

    /**
     * 进程间独占锁
     */
    public void lock() {
        try {
            ensureFileExists();
            // Append mode opens the file without truncating it, which matters because LogWriter
            // locks the very log file it is writing.
            stream = new FileOutputStream(file, true);
            fileLock = stream.getChannel().lock();
        } catch (IOException ex) {
            Log.e(TAG, "lock", ex);
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException closeEx) {
                    Log.e(TAG, "close", closeEx);
                }
                stream = null;
            }
        }
    }

    /**
     * 释放独占锁
     */
    public void release() {
        if (null != fileLock) {
            try {
                fileLock.release();
            } catch (IOException ex) {
                Log.e(TAG, "release", ex);
            } finally {
                try {
                    if (null != stream) {
                        stream.close();
                    }
                } catch (IOException ex) {
                    Log.e(TAG, "close", ex);
                }
            }
        }
    }
}
