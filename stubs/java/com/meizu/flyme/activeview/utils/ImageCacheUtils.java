// Stand-in for Flyme ActiveView's ImageCacheUtils: the cache of animation frames; the stand-in ActiveView
// loads no frames, so there is nothing to clear.
package com.meizu.flyme.activeview.utils;

public class ImageCacheUtils {
    private static final ImageCacheUtils INSTANCE = new ImageCacheUtils();

    public static ImageCacheUtils getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
    }
}
