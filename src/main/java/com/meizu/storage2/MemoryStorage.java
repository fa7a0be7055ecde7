/*
 * Keeps entries in a HashMap held only in memory, taking the map's own monitor around every access
 * so calls from several threads do not interleave.
 */
package com.meizu.storage2;

import java.util.HashMap;
import java.util.Map;

/**
 * Memory cache
 *
 */
@SuppressWarnings("unused")
public class MemoryStorage implements IStorage {
    private Map<String, byte[]> map;

    public MemoryStorage() {
        map = new HashMap<>();
    }

    @Override
    public byte[] get(String key) {
        synchronized (map) {
            return map.get(key);
        }
    }

    @Override
    public Map<String, byte[]> all() {
        // The entries are copied under the lock, so the caller can iterate the result freely; the
        // byte arrays themselves are shared, not copied.
        Map<String, byte[]> all = new HashMap<>();
        synchronized (map) {
            all.putAll(map);
        }
        return all;
    }

    @Override
    public void set(String key, byte[] value) {
        synchronized (map) {
            // The caller's array is stored as is, so later changes to it show up in get and all.
            map.put(key, value);
        }
    }

    @Override
    public void remove(String key) {
        synchronized (map) {
            map.remove(key);
        }
    }

    @Override
    public void clear() {
        synchronized (map) {
            map.clear();
        }
    }
}
