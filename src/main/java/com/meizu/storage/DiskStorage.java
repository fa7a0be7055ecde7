package com.meizu.storage;

import android.os.SystemClock;

import com.meizu.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Disk cache with one file per key under cacheDir. Header metadata for every file is held in
 * memory, and totalBytes tracks the sum of their sizes.
 */
public class DiskStorage implements IStorage {

  /**
   * The third argument makes the map access-ordered, so iteration starts at the least recently
   * used key. prune relies on this to evict the oldest entries first.
   */
  private final Map<String, Header> headers = new LinkedHashMap<String, Header>(16, .75f, true);
  /**
   * This stays in step with headers only through storeHeader, removeHeader, prune and clear.
   */
  private long totalBytes = 0;
  private final File cacheDir;
  private final int maxBytes;

  public DiskStorage(File rootDirectory, int maxBytes) {
    this.cacheDir = rootDirectory;
    this.maxBytes = maxBytes;
  }

  public DiskStorage(File directory) {
    // The default limit is 5 * 1024 * 1024 = 5,242,880 bytes.
    this(directory, 5 * 1024 * 1024);
  }

  /**
   * Rebuilds the index from the files already on disk. Until this runs, headers is empty and every
   * get misses. A directory created here is empty, so there is nothing to scan.
   */
  @Override
  public synchronized void initialize() {
    if (!cacheDir.exists()) {
      if (!cacheDir.mkdirs()) {
        Logger.e("Unable to create cache dir " + cacheDir.getAbsolutePath());
      }
      return;
    }

    File[] files = cacheDir.listFiles();
    if (files == null) {
      return;
    }
    for (File file : files) {
      BufferedInputStream fis = null;
      try {
        fis = new BufferedInputStream(new FileInputStream(file));
        // A wrong magic value or a file that ends early throws here, and the file is deleted
        // below.
        Header entry = Header.readHeader(fis);
        // After a restart the size is the whole file length, header bytes included.
        entry.dataSize = file.length();
        // The key comes from the stored header, not from the file name.
        storeHeader(entry.key, entry);
      } catch (IOException e) {
        // Unreadable cache file: drop it.
        if (file != null) {
          file.delete();
        }
      } finally {
        try {
          if (fis != null) {
            fis.close();
          }
        } catch (IOException ignored) { }
      }
    }
  }

  /**
   * The headers lookup also marks the key as most recently used.
   */
  @Override
  public synchronized Entry get(String key) {
    Header entry = headers.get(key);
    // if the entry does not exist, return.
    if (entry == null) {
      return null;
    }

    File file = getFileForKey(key);
    CountingInputStream cis = null;
    try {
      // The counter wraps the buffered stream, so it counts bytes handed to the reader, not bytes
      // prefetched into the buffer.
      cis = new CountingInputStream(new BufferedInputStream(new FileInputStream(file)));
      Header.readHeader(cis); // eat header
      // For example, a 100-byte file with a 40-byte header yields 60 data bytes.
      return entry.toEntry(readFully(cis, (int) (file.length() - cis.bytesRead)));
    } catch (IOException e) {
      Logger.d(file.getAbsolutePath() + ": " + e.toString());
      // A damaged or vanished file is dropped from disk and from the index, so later gets miss at
      // once.
      remove(key);
      return null;
    } finally {
      if (cis != null) {
        try {
          cis.close();
        } catch (IOException ignored) {
          // A failed close discards the result.
          return null;
        }
      }
    }
  }

  @Override
  public synchronized void put(String key, Entry entry) {
    // Evicts before writing so that the new data fits under maxBytes.
    prune(entry.data.length);
    File file = getFileForKey(key);
    FileOutputStream fos = null;
    FileChannel channel = null;
    FileLock lock = null;
    BufferedOutputStream os = null;
    try {
      fos = new FileOutputStream(file);
      channel = fos.getChannel();
      // Holds an exclusive lock on the whole file while writing; it is released in finally.
      lock = channel.lock();
      os = new BufferedOutputStream(fos);
      Header e = new Header(key, entry);
      // A failed header write becomes an IOException, so the catch deletes the partial file.
      if (!e.writeHeader(os)) {
        os.close();
        Logger.d("Failed to write header for " + file.getAbsolutePath());
        throw new IOException();
      }
      os.write(entry.data);
      os.flush();
      // The index changes only after the header and data have been flushed.
      storeHeader(key, e);
    } catch (IOException e) {
      Logger.e("put exception", e);
      if (!file.delete()) {
        Logger.d("Could not clean up file " + file.getAbsolutePath());
      }
    } finally {
      if (lock != null) {
        try {
          lock.release();
        } catch (IOException e) {
          Logger.e("release file lock exception", e);
        }
      }
      if (channel != null) {
        try {
          channel.close();
        } catch (IOException e) {
          Logger.d("close file channel exception: " + e.getMessage());
        }
      }
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          Logger.d("close file output stream exception: " + e.getMessage());
        }
      }
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          Logger.d("close file output stream exception: " + e.getMessage());
        }
      }
    }
  }

  @Override
  public synchronized void invalidate(String key) {
    // Rewrites the whole entry with ttl 0, which makes isExpired true. Going through put means
    // pruning may run.
    Entry entry = get(key);
    if (entry != null) {
      entry.ttl = 0;
      put(key, entry);
    }
  }

  @Override
  public synchronized void remove(String key) {
    // The index entry is dropped even when the file delete fails.
    boolean deleted = getFileForKey(key).delete();
    removeHeader(key);
    if (!deleted) {
      Logger.d("Could not delete cache entry for key=" + key
          + ", filename=" + keyToFileName(key));
    }
  }

  @Override
  public synchronized void clear() {
    File[] files = cacheDir.listFiles();
    if (files != null) {
      for (File file : files) {
        file.delete();
      }
    }
    headers.clear();
    totalBytes = 0;
    Logger.d("Disk Storage cleared.");
  }

  /**
   * The name is the hashCode of the first half followed by that of the second half. An odd extra
   * character goes to the second half. For example, "abcd" gives "ab" = 3105 and "cd" = 3169, so
   * the name is "31053169".
   */
  private String keyToFileName(String key) {
    int firstHalfLength = key.length() / 2;
    String localFilename = String.valueOf(key.substring(0, firstHalfLength).hashCode());
    localFilename += String.valueOf(key.substring(firstHalfLength).hashCode());
    return localFilename;
  }

  public File getFileForKey(String key) {
    return new File(cacheDir, keyToFileName(key));
  }

  /*
   * Prunes the cache to fit the amount of bytes specified.
   * @param neededSpace The amount of bytes we are trying to fit into the cache.
   */
  private void prune(int neededSpace) {
    long totalSize = totalBytes;
    // Pruning is skipped only while the total plus the new data stays strictly below maxBytes.
    if ((totalSize + neededSpace) < maxBytes) {
      return;
    }
    Logger.v("Pruning old cache entries.");

    long beforeSize = totalBytes;
    int beforeCount = 0;

    long before = SystemClock.elapsedRealtime();

    Iterator<Map.Entry<String, Header>> iterator = headers.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Header> entry = iterator.next();
      Header e = entry.getValue();
      // Iteration runs from least to most recently used.
      boolean deleted = getFileForKey(e.key).delete();
      if (deleted) {
        // totalBytes shrinks only for files that were actually deleted.
        totalBytes -= e.dataSize;
      } else {
        Logger.d("Could not delete cache entry for key=" + e.key
            + ", filename=" + keyToFileName(e.key));
      }
      iterator.remove();

      beforeCount++;
      // Stops at 90% of the limit to leave headroom. With the default that is 4,718,592 bytes.
      if ((totalBytes + neededSpace) < maxBytes * 0.9f) {
        break;
      }
    }

    Logger.v(
        "pruned " + beforeCount + " files, " + (totalBytes - beforeSize) + " bytes, "
            + (SystemClock.elapsedRealtime() - before) + " ms");
  }

  private void storeHeader(String key, Header entry) {
    // Replacing a key adjusts the total by the size difference instead of counting the entry
    // twice.
    if (!headers.containsKey(key)) {
      totalBytes += entry.dataSize;
    } else {
      Header oldEntry = headers.get(key);
      totalBytes += (entry.dataSize - oldEntry.dataSize);
    }
    headers.put(key, entry);
  }

  private void removeHeader(String key) {
    Header oldEntry = headers.get(key);
    if (oldEntry == null) {
      return;
    }
    totalBytes -= oldEntry.dataSize;
    headers.remove(key);
  }

  /**
   * Handles holding onto the cache headers for an entry.
   */
  static class Header {
    /** The size of the data identified by this Header. */
    public long dataSize;

    /** The key that identifies the cache entry. */
    public String key;

    /** Create date, can be 0 for entries that do not use this field. */
    public long createDate;

    /** Last modified date, can be 0 for entries that do not use this field. */
    public long lastModified;

    /**
     * An absolute time in milliseconds, compared with System.currentTimeMillis() by isExpired.
     */
    public long ttl;

    public Map<String, String> extra;

    public Header(String key, Entry entry) {
      this.key = key;
      this.dataSize = entry.data.length;
      this.createDate = entry.createDate;
      this.lastModified = entry.lastModified;
      this.ttl = entry.ttl;
      this.extra = entry.extra;
    }

    private Header() { }

    /**
     * The on-disk order is magic int, key, createDate, lastModified, ttl, extra map, and it must
     * match writeHeader. dataSize is not stored; the caller sets it.
     */
    public static Header readHeader(InputStream is) throws IOException {
      Header entry = new Header();
      int magic = readInt(is);
      if (magic != 538247942) { // 0x20150306
        throw new IOException();
      }
      entry.key = readString(is);
      entry.createDate = readLong(is);
      entry.lastModified = readLong(is);
      entry.ttl = readLong(is);
      entry.extra = readMap(is);
      return entry;
    }

    public Entry toEntry(byte[] data) {
      Entry e = new Entry();
      e.data = data;
      e.createDate = createDate;
      e.lastModified = lastModified;
      e.ttl = ttl;
      e.extra = extra;
      return e;
    }

    /**
     * Returns false instead of throwing; put turns false into an IOException.
     */
    public boolean writeHeader(OutputStream os) {
      try {
        writeInt(os, 538247942); // 0x20150306
        writeString(os, key);
        writeLong(os, createDate);
        writeLong(os, lastModified);
        writeLong(os, ttl);
        writeMap(extra, os);
        os.flush();
        return true;
      } catch (IOException e) {
        Logger.d(e.toString());
        return false;
      }
    }
  }

  /**
   * Reads the contents of an InputStream into a byte[].
   */
  private static byte[] readFully(InputStream in, int length) throws IOException {
    // Loops because read may return fewer bytes than asked. Reaching end of stream early throws. A
    // negative length fails at array creation.
    byte[] bytes = new byte[length];
    int count;
    int pos = 0;
    while (pos < length && ((count = in.read(bytes, pos, length - pos)) != -1)) {
      pos += count;
    }
    if (pos != length) {
      throw new IOException("Expected " + length + " bytes, read " + pos + " bytes");
    }
    return bytes;
  }

  /**
   * Reads a single byte from an InputStream and returns the byte
   * read. If the end of the stream has been reached, throws EOFException.
   */
  private static int readByte(InputStream is) throws IOException {
    int i = is.read();
    if (i == -1) {
      throw new EOFException();
    }
    return i;
  }

  /**
   * Writes an int to an OutputStream, least significant byte first.
   * @param n int being written to the stream.
   */
  static void writeInt(OutputStream os, int n) throws IOException {
    // Little-endian: 0x01020304 is written as 04 03 02 01.
    os.write((n >> 0) & 0xff);
    os.write((n >> 8) & 0xff);
    os.write((n >> 16) & 0xff);
    os.write((n >> 24) & 0xff);
  }

  /**
   * Decodes four bytes from an InputStream into an int.
   */
  static int readInt(InputStream is) throws IOException {
    int n = 0;
    // readByte yields 0 to 255, so no sign masking is needed here.
    n |= (readByte(is) << 0);
    n |= (readByte(is) << 8);
    n |= (readByte(is) << 16);
    n |= (readByte(is) << 24);
    return n;
  }

  /**
   * Writes a long to an OutputStream, least significant byte first.
   * @param n Long being written to the stream.
   */
  static void writeLong(OutputStream os, long n) throws IOException {
    // write(int) keeps only the low 8 bits of each value.
    os.write((byte) (n >>> 0));
    os.write((byte) (n >>> 8));
    os.write((byte) (n >>> 16));
    os.write((byte) (n >>> 24));
    os.write((byte) (n >>> 32));
    os.write((byte) (n >>> 40));
    os.write((byte) (n >>> 48));
    os.write((byte) (n >>> 56));
  }

  /**
   * Decodes eight bytes from an InputStream into a long.
   * @param is The InputStream to read data from.
   * @return The decoded long.
   */
  static long readLong(InputStream is) throws IOException {
    long n = 0;
    // The 0xFFL mask widens to long before shifting. On an int, shifts of 32 or more would wrap
    // their count.
    n |= ((readByte(is) & 0xFFL) << 0);
    n |= ((readByte(is) & 0xFFL) << 8);
    n |= ((readByte(is) & 0xFFL) << 16);
    n |= ((readByte(is) & 0xFFL) << 24);
    n |= ((readByte(is) & 0xFFL) << 32);
    n |= ((readByte(is) & 0xFFL) << 40);
    n |= ((readByte(is) & 0xFFL) << 48);
    n |= ((readByte(is) & 0xFFL) << 56);
    return n;
  }

  /**
   * Converts a String to Bytes using UTF-8 encoding, and writes those
   * bytes to the specified <code>OutputStream</code>, preceded by their length.
   * @param os Output stream to write to.
   * @param s The String data being translated from a String to byte[].
   */
  static void writeString(OutputStream os, String s) throws IOException {
    byte[] b = s.getBytes("UTF-8");
    // The length prefix takes 8 bytes, but readString narrows it to int.
    writeLong(os, b.length);
    os.write(b, 0, b.length);
  }

  /**
   * Reads bytes from the specified <code>InputStream</code>, and converts
   * those bytes to a <code>String</code> using UTF-8 encoding.
   * @param is <code>InputStream</code> to read from.
   * @return <code>String</code> using UTF-8 encoding.
   */
  static String readString(InputStream is) throws IOException {
    int n = (int) readLong(is);
    byte[] b = readFully(is, n);
    return new String(b, "UTF-8");
  }

  /**
   * @param extra Map containing extra data to store on disk. May be null.
   * @param os OutputStream that data should be written to.
   */
  static void writeMap(Map<String, String> extra, OutputStream os) throws IOException {
    if (extra != null) {
      // The count is a 4-byte int. A null map is written as count 0, so it reads back as an empty
      // map.
      DiskStorage.writeInt(os, extra.size());
      for (Map.Entry<String, String> entry : extra.entrySet()) {
        DiskStorage.writeString(os, entry.getKey());
        DiskStorage.writeString(os, entry.getValue());
      }
    } else {
      DiskStorage.writeInt(os, 0);
    }
  }

  /**
   * Reads a <code>Map<String, String></code> from the specified
   * <code>InputStream</code>; an empty map is returned when the size is 0.
   * @param is <code>InputStream</code> to read from.
   */
  static Map<String, String> readMap(InputStream is) throws IOException {
    int size = DiskStorage.readInt(is);
    // The immutable empty map is safe here because the loop never runs when size is 0.
    Map<String, String> extra = size == 0 ?
        Collections.<String, String>emptyMap() : new HashMap<String, String>(size);
    for (int i = 0; i < size; ++i) {
      String key = DiskStorage.readString(is).intern();
      String value = DiskStorage.readString(is).intern();
      extra.put(key, value);
    }
    return extra;
  }

  /**
   * Handles reading from a FilterInputStream and keeping track of the total number of data bytes
   * read.
   */
  static class CountingInputStream extends FilterInputStream {
    /**
     * Counts bytes returned by the two read overloads; -1 at end of stream is not added.
     */
    private int bytesRead = 0;

    private CountingInputStream(InputStream in) {
      super(in);
    }

    @Override public int read() throws IOException {
      int result = super.read();
      if (result != -1) {
        bytesRead++;
      }
      return result;
    }

    @Override public int read(byte[] buffer, int offset, int count) throws IOException {
      int result = super.read(buffer, offset, count);
      if (result != -1) {
        bytesRead += result;
      }
      return result;
    }
  }
}
