package com.meizu.storage;

import java.util.Collections;
import java.util.Map;

/**
 * An interface for a cache keyed by a String with a byte array as data.
 */
public interface IStorage {

  /**
   * Initializes the cache.
   */
  void initialize();

  /**
   * Retrieves an entry from the cache.
   * @param key Cache key
   * @return An {@link Entry} or null in the event of a cache miss
   */
  Entry get(String key);

  /**
   * Adds or replaces an entry to the cache.
   * @param key Cache key
   * @param entry Data to store and its metadata
   */
  void put(String key, Entry entry);

  /**
   * Invalidates an entry in the cache.
   * @param key Cache key
   */
  void invalidate(String key);

  /**
   * Removes an entry from the cache.
   * @param key Cache key
   */
  void remove(String key);

  /**
   * Empties the cache.
   */
  void clear();

  /**
   * Data and metadata for an entry returned by the cache.
   */
  public static class Entry {
    /** The data returned from cache. */
    public byte[] data;

    /** Create date, can be 0 for entries that do not use this field. */
    public long createDate;

    /** Last modified date, can be 0 for entries that do not use this field. */
    public long lastModified;

    /**
     * An absolute expiry time in milliseconds since the epoch, so 0 always means expired.
     */
    public long ttl;

    /**
     * The default is an immutable empty map. Assign a new map instead of putting into it.
     */
    public Map<String, String> extra = Collections.emptyMap();

    /** True if the entry is expired. */
    public boolean isExpired() {
      // An entry whose ttl equals the current time does not count as expired.
      return this.ttl < System.currentTimeMillis();
    }

    @Override
    public String toString() {
      // data is decoded with the platform default charset, for display only.
      return "Entry{" +
          "data=" + (data == null ? "null" : new String(data)) +
          ", createDate=" + createDate +
          ", lastModified=" + lastModified +
          ", ttl=" + ttl +
          ", extra=" + extra +
          '}';
    }
  }
}
