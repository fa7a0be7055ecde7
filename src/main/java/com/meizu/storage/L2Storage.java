/*
 * Layers two stores. Every write, invalidate, remove, clear and initialize goes to primary and
 * then to secondary, while reads try primary first and fall back to secondary. All of these run
 * under this object's lock.
 */
package com.meizu.storage;

public class L2Storage implements IStorage {

  private IStorage primary;
  private IStorage secondary;

  public L2Storage(IStorage primary, IStorage secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public synchronized void initialize() {
    this.primary.initialize();
    this.secondary.initialize();
  }

  @Override
  public synchronized void put(String key, Entry entry) {
    this.primary.put(key, entry);
    this.secondary.put(key, entry);
  }

  @Override
  public synchronized Entry get(String key) {
    Entry entry = this.primary.get(key);
    if (entry == null) {
      // A secondary hit is returned as is and is not copied into primary.
      entry = this.secondary.get(key);
    }
    return entry;
  }

  @Override
  public synchronized void invalidate(String key) {
    this.primary.invalidate(key);
    this.secondary.invalidate(key);
  }

  @Override
  public synchronized void remove(String key) {
    this.primary.remove(key);
    this.secondary.remove(key);
  }

  @Override
  public synchronized void clear() {
    this.primary.clear();
    this.secondary.clear();
  }
}
