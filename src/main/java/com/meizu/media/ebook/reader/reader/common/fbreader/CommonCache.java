package com.meizu.media.ebook.reader.reader.common.fbreader;

import java.util.HashMap;

import org.geometerplus.zlibrary.text.view.ZLTextLineInfo;

/**
 * Layout caches shared by every chapter of the open book. The line cache maps a line to its
 * measured copy, so a line that starts at the same place is not laid out twice. It must be cleared
 * whenever the text style or the page size changes.
 */
public class CommonCache {
    private static final CommonCache sInstance = new CommonCache();

    private final HashMap<ZLTextLineInfo, ZLTextLineInfo> myLineInfoCache = new HashMap<>();

    private CommonCache() {
    }

    public static CommonCache getInstance() {
        return sInstance;
    }

    public HashMap<ZLTextLineInfo, ZLTextLineInfo> getMyLineInfoCache() {
        return myLineInfoCache;
    }

    public void clear() {
        myLineInfoCache.clear();
    }
}
