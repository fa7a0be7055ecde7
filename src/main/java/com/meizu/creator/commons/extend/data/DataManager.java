package com.meizu.creator.commons.extend.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the SDK hands from one page to the next (e.g. a mini app's icon bytes under
 * "app_mini_bitmapbytes"), kept in memory until the page that read them goes.
 */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();
    private final Map<String, Object> mData = new HashMap<>();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public synchronized Object retrieve(String key) {
        return mData.get(key);
    }

    public synchronized void destroy() {
        mData.clear();
    }
}
