// Stand-in for FBReaderJ's Paths (org.geometerplus.fbreader): where the engine keeps its caches.
package org.geometerplus.fbreader;

public abstract class Paths {
    public static String cacheDirectory() {
        return System.getProperty("java.io.tmpdir");
    }
}
