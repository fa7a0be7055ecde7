package com.meizu.storage2;

import java.util.Map;

/**
 * A key/value store of byte arrays.
 */
public interface IStorage {
    /** @return the value of key, or null when absent */
    byte[] get(String key);

    /** @return every entry */
    Map<String, byte[]> all();

    void set(String key, byte[] value);

    void remove(String key);

    void clear();
}
