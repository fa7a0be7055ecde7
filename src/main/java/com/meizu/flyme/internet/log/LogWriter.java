/*
 * Appends a batch of lines to a per-day file, named from yyyy-MM-dd plus ".log.txt", in the given
 * directory, creating the directory and the file when missing. Creating a new day's file also
 * prunes the directory to the newest seven log files. When globalLock is set, the write is wrapped
 * in a GlobalLock on the log file itself so separate processes do not interleave their batches.
 */
package com.meizu.flyme.internet.log;

import android.text.TextUtils;

import com.meizu.flyme.internet.lock.GlobalLock;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class LogWriter {

    private String            dir;
    private int               maxFileCount   = 7;
    private boolean           globalLock;

    private static final SimpleDateFormat dateFormat     = new SimpleDateFormat("yyyy-MM-dd");

    public LogWriter(String dir, boolean gLock) {
        this.dir = dir;
        globalLock = gLock;
    }

    /**
     * Sorts log files newest first by modification time and deletes everything past maxFileCount;
     * with nine files the two oldest go. The file just created is the newest, so it is kept.
     */
    private void trimOldLogs(File file) {
        File[] logs = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return null != name && name.endsWith(".log.txt");
            }
        });
        Arrays.sort(logs, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByModified((File)o1, (File)o2);
            }

            public int compareByModified(File o1, File o2) {
                long diff = o1.lastModified() - o2.lastModified();
                return (diff > 0 ? -1 : diff == 0 ? 0 : 1);
            }
        });
        for (int i = maxFileCount; i < logs.length; i++) {
            logs[i].delete();
        }
    }

    public void writeLogs(List<String> logs) throws IOException {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File dirFile = new File(dir);
        // exists() is checked first because mkdirs returns false when the directory is already
        // there.
        if (dirFile.exists() || dirFile.mkdirs()) {
            String day;
            synchronized (dateFormat) {
                day = dateFormat.format(new Date());
            }
            File file = new File(dirFile, day + ".log.txt");
            // Pruning runs only when this call creates the day's file, so about once per day
            // rather than on every batch.
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return;
                }
                trimOldLogs(dirFile);
            }
            GlobalLock lock = null;
            if (globalLock) {
                lock = new GlobalLock(file);
                lock.lock();
            }

            BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
            try {
                for (String send : logs) {
                    writer.write(send + "\r\n");
                }
            } finally {
                // The nested finally releases the lock even if closing the writer throws.
                try {
                    writer.close();
                } finally {
                    if (globalLock && null != lock) {
                        lock.release();
                    }
                }
            }
        }
    }
}
