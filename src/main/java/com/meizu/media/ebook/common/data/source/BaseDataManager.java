/*
 * Keeps values of one type in two cache levels: an in-memory LruCache in front of a DiskLruCache
 * that stores each value as a JSON string. Subclasses supply the remote source, the folder name
 * and the JSON type. The constructor opens the disk cache in a folder chosen by getType, then
 * creates the memory cache. load tries memory, then disk, then pullFromRemote, and copies whatever
 * it finds into the faster levels. When the disk cache cannot be opened, its field stays null and
 * every disk method does nothing, leaving a memory-only cache.
 */
package com.meizu.media.ebook.common.data.source;

import android.text.TextUtils;
import android.util.LruCache;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

/**
 * 管理数据的内存缓存与硬盘缓存
 */
public abstract class BaseDataManager<T> implements IDataCacheInterface<T> {

    private static final String TAG = "BaseDataManager";

    protected static final int DEFAULT_CACHE_VERSION = 1;

    protected static final int DEFAULT_MAX_DISK_CACHE_SIZE = 10 * 1024 * 1024; // 最大缓存空间

    /**
     * Null when the cache directory is unavailable or opening failed; each disk method checks for
     * this before use.
     */
    private DiskLruCache diskCache;

    protected LruCache<String, T> mMemoryCache;

    protected BaseDataManager() {
        // The subclass overrides getType, getDiskCacheVersion and getMaxDiskCacheSize run here,
        // before the subclass's own fields are initialised, so they must not read those fields.
        diskCache = openDiskCache(getCacheDirPath());
        mMemoryCache = createMemoryCache();
    }

    private String getCacheDirPath() {
        File file = Abase.getContext().getCacheDir();
        if (file != null) {
            // The enum name is appended with no separator, so with a cache dir of /data/x/cache
            // the Catalog manager uses /data/x/cacheCatalog, a sibling folder rather than a child.
            return file.getAbsolutePath() + getType();
        }
        return null;
    }

    protected abstract CacheDataEnum getType();

    /**
     * 初始化硬盘缓存
     */
    private DiskLruCache openDiskCache(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        DiskLruCache cache = null;
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // One value per entry, read and written at index 0; a different version number makes
            // DiskLruCache discard the existing entries.
            cache = DiskLruCache.open(dir, getDiskCacheVersion(), 1, getMaxDiskCacheSize());
        } catch (Exception e) {
            LogUtils.e("", e);
        }
        return cache;
    }

    protected int getDiskCacheVersion() {
        return DEFAULT_CACHE_VERSION;
    }

    protected int getMaxDiskCacheSize() {
        return DEFAULT_MAX_DISK_CACHE_SIZE;
    }

    /**
     * 创建LRU内存缓存
     */
    private LruCache<String, T> createMemoryCache() {
        // LruCache's default sizeOf counts each entry as 1, so this number limits the count of
        // entries, not bytes.
        return new LruCache<String, T>(getMaxDiskCacheSize());
    }

    public void release() {
        mMemoryCache.evictAll();
        try {
            if (diskCache != null) {
                diskCache.close();
            }
        } catch (IOException e) {
            LogUtils.e("", e);
        }
    }

    @Override
    public boolean cacheToMemory(String key, T data) {
        if (data == null) {
            return false;
        }
        mMemoryCache.put(key, data);
        return true;
    }

    protected String encode(String jsonStr) {
        return jsonStr;
    }

    @Override
    public boolean cacheToDisk(String key, T data) {
        if (data == null) {
            return false;
        }
        boolean result = false;
        OutputStreamWriter outStream = null;
        DiskLruCache.Editor editor = null;
        try {
            if (diskCache != null) {
                // edit returns null while another edit of the same key is open; then nothing is
                // written and false is returned.
                editor = diskCache.edit(key);
                if (editor != null) {
                    OutputStream os = editor.newOutputStream(0);
                    outStream = new OutputStreamWriter(os);
                    String gsonStr = new Gson().toJson(data);
                    encode(gsonStr);
                    outStream.write(gsonStr);
                    outStream.close();
                    editor.commit();
                    // Set only after commit, so the catch block aborts only an edit that was never
                    // committed.
                    result = true;
                }
            }
        } catch (Exception e) {
            LogUtils.e("", e);
            if (editor != null && !result) {
                try {
                    editor.abort();
                } catch (Exception abortException) {
                    LogUtils.e("", abortException);
                }
            }
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    LogUtils.e("", e);
                }

            }
        }
        return result;
    }

    @Override
    public boolean remove(String key) {
        T memoryData = mMemoryCache.remove(key);
        boolean diskData = false;
        try {
            if (diskCache != null) {
                diskData = diskCache.remove(key);
            }
        } catch (IOException e) {
            LogUtils.e("", e);
        }
        return memoryData != null || diskData;
    }

    @Override
    public boolean save(String key, T data) {
        // Both writes run even if the first fails, and the result is true only when both succeed;
        // a null value gives false and false, so false.
        boolean memoryResult = cacheToMemory(key, data);
        boolean diskResult = cacheToDisk(key, data);
        return memoryResult && diskResult;
    }

    protected String decode(String jsonStr) {
        return jsonStr;
    }

    protected abstract Type getGsonType();

    @Override
    public T loadFromDisk(String key) {
        if (diskCache == null) {
            return null;
        }
        try {
            LogUtils.d("load disk cache start " + System.currentTimeMillis());
            DiskLruCache.Snapshot snapshot = diskCache.get(key);
            if (snapshot != null) {
                // The whole entry is read as one string, and the snapshot is closed before
                // decoding and parsing.
                String jsonStr = snapshot.getString(0);
                snapshot.close();
                jsonStr = decode(jsonStr);
                T data = EBookUtils.getIdentityGson().fromJson(jsonStr, getGsonType());
                LogUtils.d("load disk cache end " + System.currentTimeMillis());
                return data;
            }
        } catch (Exception e) {
            LogUtils.e("", e);
        }
        return null;
    }

    @Override
    public T loadFromCache(String key) {
        return mMemoryCache.get(key);
    }

    @Override
    public T load(String key) {
        T cache = loadFromCache(key);
        // A disk hit is copied into memory and a remote hit into both levels; if every level
        // misses, null is returned and nothing is cached.
        if (cache == null) { // 加载缓存
            cache = loadFromDisk(key);
            if (cache == null) { // 加载服务器
                LogUtils.e("load from net " + key);
                cache = pullFromRemote(key);
                if (cache != null) {
                    cacheToMemory(key, cache);
                    cacheToDisk(key, cache);
                }
            } else {
                LogUtils.e("load from disk " + key);
                cacheToMemory(key, cache);
            }
        } else {
            LogUtils.e("load from memory " + key);
        }
        return cache;
    }

    @Override
    public T forceUpdate(String key) {
        // Skips both caches; a null remote result leaves the cached values as they were.
        T remote = pullFromRemote(key);
        if (remote != null) {
            cacheToMemory(key, remote);
            cacheToDisk(key, remote);
        }
        return remote;
    }

    @Deprecated
    public T loadFromLocal(String key) {
        T cache = loadFromCache(key);
        if (cache == null) { // 加载缓存
            cache = loadFromDisk(key);
        }
        return cache;
    }
}
