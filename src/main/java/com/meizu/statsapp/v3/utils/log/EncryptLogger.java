/*
 * Appends log lines to statsapp_log.txt in the given directory, one Base64 line per entry, with a
 * month-day time, level and tag.
 */
package com.meizu.statsapp.v3.utils.log;

import android.util.Base64;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Debug hook of the SDK's log: appends each line, encoded, to a file in dir.
 */
public class EncryptLogger {
    private final File file;

    public EncryptLogger(String dir) {
        file = new File(dir, "statsapp_log.txt");
    }

    synchronized void log(String level, String tag, String msg) {
        String line = new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()) + " " + level + "/" + tag + " " + msg;
        // Opened in append mode and closed on each call; synchronized so that lines written from
        // several threads do not interleave.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(Base64.encodeToString(line.getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
        } catch (IOException ignored) {
        }
    }
}
