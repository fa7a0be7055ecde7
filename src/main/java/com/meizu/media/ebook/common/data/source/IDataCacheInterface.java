/*
 * Memory, disk and remote operations of a cache of T values looked up by key.
 */
package com.meizu.media.ebook.common.data.source;

public interface IDataCacheInterface<T> {

    boolean cacheToMemory(String key, T data);

    boolean cacheToDisk(String key, T data);

    boolean remove(String key);

    boolean save(String key, T data);

    T loadFromDisk(String key);

    T loadFromCache(String key);

    T load(String key);

    T pullFromRemote(Object... keys);

    T forceUpdate(String key);
}
