/*
 * Keeps byte values in one text file, one line per entry in the form
 * Base64(key):check+Base64(value) ended by \r\n, where check is 16 characters taken from
 * Md5.md5Hex of the Base64 value. Every public method first takes the static FILE_LOCK and then an
 * OS file lock on the file: get and all take a shared lock, while set, remove and clear take an
 * exclusive one. Writes load every line through readEntries, change that map and rewrite the whole
 * file. Reads scan lines and skip any whose check fails verifyMd5. I/O errors are logged through
 * StorageLogger and not thrown to the caller.
 */
package com.meizu.storage2;

import android.text.TextUtils;
import android.util.Base64;

import com.meizu.flyme.internet.util.Md5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 该文件存储有保证数据的安全性存储
 *
 */
@SuppressWarnings("unused")
public class GlobalStorage implements IStorage {
    /**
     * The path is rebuilt with new File(dir, fileName) on every call, so no handle to the file is
     * kept between calls.
     */
    private String dir;
    private String fileName;
    // File locks are held by the whole process, so threads of this process take turns here first.
    private static final ReentrantLock FILE_LOCK = new ReentrantLock();

    public GlobalStorage(String dir, String fileName){
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void set(String key, byte[] value) {
        RandomAccessFile raf = null;
        FileLock lock = null;
        FileChannel channel = null;
        FileWriter writer = null;

        FILE_LOCK.lock();
        try {
            raf = openFile("rw");
            channel = raf.getChannel();
            lock = channel.lock();

            Map<String, String> store = readEntries(raf);
            // Key and value are both stored as Base64, so neither can contain ':' or a line break;
            // e.g. key "a" with bytes {1,2,3} becomes the line "YQ==:" + 16 check characters +
            // "AQID". A key already present is replaced.
            store.put(Base64.encodeToString(key.getBytes(), Base64.NO_WRAP),
                    appendMd5(Base64.encodeToString(value, Base64.NO_WRAP)));

            // FileWriter reopens the same path and truncates it; entries come out in HashMap
            // order, so line order is not kept from one write to the next.
            writer = new FileWriter(new File(dir, fileName));
            for(Map.Entry<String, String> entry: store.entrySet()) {
                writer.write(entry.getKey() + ":" +
                        entry.getValue() + "\r\n");
            }
        } catch (IOException e) {
            StorageLogger.e("GlobalStorage", "set " + key, e);
        } finally {
            if (writer != null) try {
                writer.close();
            } catch (IOException ignored) {
            }
            // The writer is closed first so its buffered lines are flushed while the file lock is
            // still held.
            unlockAndClose(lock, channel);
            FILE_LOCK.unlock();
        }
    }

    @Override
    public void remove(String key) {
        RandomAccessFile raf = null;
        FileLock lock = null;
        FileChannel channel = null;
        FileWriter writer = null;

        FILE_LOCK.lock();
        try {
            raf = openFile("rw");
            channel = raf.getChannel();
            lock = channel.lock();

            Map<String, String> store = readEntries(raf);
            // Keys are matched in the same Base64 form that set writes; removing an absent key
            // still rewrites the file with the same entries.
            store.remove(Base64.encodeToString(key.getBytes(), Base64.NO_WRAP));
            writer = new FileWriter(new File(dir, fileName));
            for (Map.Entry<String, String> entry : store.entrySet()) {
                writer.write(entry.getKey() + ":" +
                        entry.getValue() + "\r\n");
            }
        } catch (IOException e) {
            StorageLogger.e("GlobalStorage", "remove " + key, e);
        } finally {
            if (writer != null) try {
                writer.close();
            } catch (IOException ignored) {
            }
            unlockAndClose(lock, channel);
            FILE_LOCK.unlock();
        }
    }

    @Override
    public void clear() {
        FileLock lock = null;
        FileChannel channel = null;
        FileWriter writer = null;
        FILE_LOCK.lock();
        try {
            channel = openFile("rw").getChannel();
            lock = channel.lock();
            // Opening a FileWriter truncates the file to zero length, which is the whole effect of
            // clear; nothing is written.
            writer = new FileWriter(new File(dir, fileName));
        } catch (IOException e) {
            StorageLogger.e("GlobalStorage", "clear", e);
        } finally {
            if (writer != null) try {
                writer.close();
            } catch (IOException ignored) {
            }
            unlockAndClose(lock, channel);
            FILE_LOCK.unlock();
        }
    }

    /**
     * Each release or close is attempted even if the one before it throws.
     */
    private void unlockAndClose(FileLock lock, FileChannel channel) {
        if (lock != null) try {
            lock.release();
        } catch (IOException ignored) {
        }
        if (channel != null) try {
            channel.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public byte[] get(String key) {
        // A null or empty key returns null without touching the file.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        RandomAccessFile raf = null;
        FileLock lock = null;
        FileChannel channel = null;
        FILE_LOCK.lock();
        try {
            File file = new File(dir, fileName);
            if (!file.exists()) {
                return null;
            }
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            // A shared lock over the whole file lets several readers hold it at once but waits
            // while a writer holds the exclusive lock.
            lock = channel.lock(0L, Long.MAX_VALUE, true);
            String line;
            // Scanning stops at end of file, where readLine returns null, or at the first empty
            // line; readLine drops the \r\n that set and remove write.
            while (!TextUtils.isEmpty(line = raf.readLine())) {
                // A well-formed line splits into exactly two parts because Base64 uses no ':'; any
                // other line is skipped.
                String[] entries = line.split(":");
                if (entries.length == 2) {
                    // For key "a", entries[0] must equal "YQ==" and verifyMd5 must recompute the
                    // same check over "AQID"; substring(16) then drops the check and decodes
                    // "AQID" back to {1,2,3}.
                    if (Base64.encodeToString(key.getBytes(), Base64.NO_WRAP).equals(entries[0])
                            && verifyMd5(entries[1])) {
                        return Base64.decode(entries[1].substring(16, entries[1].length()),
                                Base64.NO_WRAP);
                    }
                }
            }
        } catch (Exception e) {
            // Exception rather than IOException is caught, so a Base64.decode failure on malformed
            // text also ends in a logged null.
            StorageLogger.e("GlobalStorage", "get " + key, e);
        } finally {
            unlockAndClose(lock, channel);
            FILE_LOCK.unlock();
        }
        return null;
    }

    @Override
    public Map<String, byte[]> all() {
        Map<String, byte[]> result = new HashMap<>();
        RandomAccessFile raf = null;
        FileLock lock = null;
        FileChannel channel = null;
        FILE_LOCK.lock();
        try {
            File file = new File(dir, fileName);
            if (!file.exists()) {
                return result;
            }
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            lock = channel.lock(0L, Long.MAX_VALUE, true);
            String line;
            while (!TextUtils.isEmpty(line = raf.readLine())) {
                String[] entries = line.split(":");
                if (entries.length == 2) {
                    // Lines failing verifyMd5 are left out; keys are turned back into text with
                    // new String, the reverse of key.getBytes in set.
                    if (verifyMd5(entries[1])) {
                        result.put(new String(Base64.decode(entries[0], Base64.NO_WRAP)),
                                Base64.decode(entries[1].substring(16, entries[1].length()),
                                        Base64.NO_WRAP));
                    }
                }
            }
        } catch (Exception e) {
            StorageLogger.e("GlobalStorage", "read storage file", e);
        } finally {
            unlockAndClose(lock, channel);
            FILE_LOCK.unlock();
        }
        return result;
    }

    private RandomAccessFile openFile(String mode) throws FileNotFoundException {
        File file = new File(dir, fileName);
        // Parent directories are made only when the file is missing; RandomAccessFile in "rw" mode
        // then creates the file, and throws FileNotFoundException if it cannot.
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                //noinspection ResultOfMethodCallIgnored
                parent.mkdirs();
            }
        }
        return new RandomAccessFile(new File(dir, fileName), mode);
    }

    private Map<String, String> readEntries(RandomAccessFile raf) throws IOException {
        Map<String, String> store = new HashMap<>();
        String line;
        // Lines are kept as raw strings without verifyMd5, so a line with a bad check is written
        // back unchanged; if a key appears twice, the later line wins.
        while (!TextUtils.isEmpty(line = raf.readLine())) {
            String[] entries = line.split(":");
            if (entries.length == 2) {
                store.put(entries[0], entries[1]);
            }
        }
        return store;
    }

    /**
     * Splits in into its first 16 characters and the rest, recomputes the check over the rest as
     * appendMd5 does, and compares ignoring case; strings of 16 characters or fewer fail.
     */
    private boolean verifyMd5(String in) {
        if (in != null && in.length() > 16) {
            String expectedMd5 = in.substring(0, 16);
            String value = in.substring(16, in.length());
            String actualMd5 = Md5.md5Hex(value.getBytes());
            if (!TextUtils.isEmpty(actualMd5)) {
                if (expectedMd5.equalsIgnoreCase(actualMd5.substring(4, 20))) {
                    return true;
                }
            }
        }
        StorageLogger.e("GlobalStorage", "checkMd5 failed "+in + " !!!");
        return false;
    }

    /**
     * Prefixes in with characters 4 to 19 of Md5.md5Hex(in), 16 in all, which is the length
     * verifyMd5 and get strip off; an empty input or an empty digest gives null.
     */
    private String appendMd5(String in) {
        if (!TextUtils.isEmpty(in)) {
            String md5 = Md5.md5Hex(in.getBytes());
            if (!TextUtils.isEmpty(md5)) {
                return md5.substring(4, 20) + in;
            }
        }
        StorageLogger.e("GlobalStorage", "appendMd5 failed "+in + " !!!");
        return null;
    }
}
