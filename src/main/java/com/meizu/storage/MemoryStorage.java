/*
 * Keeps entries in a plain HashMap for the life of the object. The map exists only after
 * initialize, so any other call before it throws NullPointerException.
 */
package com.meizu.storage;

import com.meizu.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class MemoryStorage implements IStorage {

  private Map<String, Entry> entries;

  @Override
  public synchronized void initialize() {
    entries = new HashMap<String, Entry>();
  }

  @Override
  public synchronized void put(String key, Entry entry) {
    entries.put(key, entry);
  }

  @Override
  public synchronized Entry get(String key) {
    return entries.get(key);
  }

  @Override
  public synchronized void invalidate(String key) {
    Entry entry = entries.get(key);
    if (entry != null) {
      // This changes the stored object itself, so ttl 0 makes isExpired true for it and for any
      // reference get handed out earlier.
      entry.ttl = 0;
      entries.put(key, entry);
    }
  }

  @Override
  public synchronized void remove(String key) {
    entries.remove(key);
  }

  @Override
  public synchronized void clear() {
    entries.clear();
    Logger.d("Memory Storage cleared.");
  }
}
