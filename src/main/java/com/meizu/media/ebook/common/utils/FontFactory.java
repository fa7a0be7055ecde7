package com.meizu.media.ebook.common.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Loads and caches typefaces by file name: the system fonts first, then the app's assets/fonts. */
public class FontFactory {
    private static final String FZSS = "fang_zheng_song_san_jian_ti.ttf";
    private static FontFactory sInstance;
    private final Context mContext;
    private final Map<String, Typeface> mFonts = new HashMap<>();

    private FontFactory(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FontFactory getInstance(Context context) {
        if (sInstance == null) sInstance = new FontFactory(context);
        return sInstance;
    }

    /** The typeface, or null when no such font can be loaded. */
    public synchronized Typeface getFont(String name) {
        if (mFonts.containsKey(name)) return mFonts.get(name);
        Typeface typeface = null;
        File system = new File("/system/fonts", name);
        try {
            typeface = system.exists() ? Typeface.createFromFile(system) : Typeface.createFromAsset(mContext.getAssets(), "fonts/" + name);
        } catch (Exception e) {
            LogUtils.w("font not found: " + name);
        }
        mFonts.put(name, typeface);
        return typeface;
    }

    /** FangZheng ShuSong, the reader's Song typeface. */
    public Typeface getFZSS() {
        return getFont(FZSS);
    }
}
