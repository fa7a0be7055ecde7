/*
 * Holds one app's delivery settings with their defaults. Emitter.updateConfig writes the
 * package-private fields directly, and the class is Serializable so it can be passed as a whole.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter;

import java.io.Serializable;

/**
 * How an app's events are sent: the stats key of the app, the flush triggers and limits.
 */
public class EmitterConfig implements Serializable {
    private String pkgKey;
    /**
     * Among the flags that updateConfig sets, only active has a getter; the others are read within
     * the package.
     */
    boolean active = true;
    boolean autoReport = true;
    boolean encrypt = true;
    boolean hasSimInfo = true;
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3600000.
     */
    long flushInterval = 60 * 60 * 1000;
    int flushCacheLimit = 50;
    long minAge;
    int maxRetry = 3;
    boolean flushOnReconnect = true;
    boolean flushOnCharge = true;
    /**
     * 2097152 = 2 × 1024 × 1024.
     */
    long flushMobileTrafficLimit = 2097152L;

    public EmitterConfig(String pkgKey) {
        this.pkgKey = pkgKey;
    }

    public String getPkgKey() {
        return pkgKey;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFlushOnReconnect() {
        return flushOnReconnect;
    }

    public boolean isFlushOnCharge() {
        return flushOnCharge;
    }

    public int getFlushCacheLimit() {
        return flushCacheLimit;
    }

    public long getFlushMobileTrafficLimit() {
        return flushMobileTrafficLimit;
    }

    @Override
    public String toString() {
        // Leaves out hasSimInfo and the three flush-on settings.
        return "EmitterConfig{pkgKey=" + pkgKey + ", active=" + active + ", autoReport=" + autoReport
                + ", encrypt=" + encrypt + ", flushInterval=" + flushInterval + ", flushCacheLimit=" + flushCacheLimit
                + ", minAge=" + minAge + ", maxRetry=" + maxRetry + "}";
    }
}
