/*
 * The base for emitters, which take payloads from UsageStatsProxy3 and deliver them. It holds the
 * app context and an EmitterConfig built from the package key, and subclasses supply the storing,
 * sending and flushing. UsageStatsProxy3 calls init once, right after construction.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter;

import android.content.Context;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

/**
 * Takes the tracker's events and gets them to the stats server, under the app's config.
 */
public abstract class Emitter {
    protected Context mContext;
    protected EmitterConfig emitterConfig;

    public Emitter(Context context, String pkgKey) {
        mContext = context;
        emitterConfig = new EmitterConfig(pkgKey);
    }

    public abstract void init();

    /**
     * Overwrites eight config fields at once; flushOnReconnect, flushOnCharge and the mobile
     * traffic limit keep their values.
     */
    public void updateConfig(boolean bActive, boolean bAutoReport, boolean bIsEncrypt, boolean bHasSimInfo,
                             long intervalOfFlush, int maxEvents, long minAge, int maxRetry) {
        emitterConfig.active = bActive;
        emitterConfig.autoReport = bAutoReport;
        emitterConfig.encrypt = bIsEncrypt;
        emitterConfig.hasSimInfo = bHasSimInfo;
        emitterConfig.flushInterval = intervalOfFlush;
        emitterConfig.flushCacheLimit = maxEvents;
        emitterConfig.minAge = minAge;
        emitterConfig.maxRetry = maxRetry;
    }

    /** Queued and sent with the next batch. */
    public abstract void add(TrackerPayload payload);

    /** Sent at once. */
    public abstract void addRealtime(TrackerPayload payload);

    /** Sent soon. */
    public abstract void addNeartime(TrackerPayload payload);

    /**
     * Delivers the queued events; UsageStatsProxy3 calls this when the app goes to the background.
     */
    public abstract void flush();

    public abstract String getUmid();

    public abstract void updateEventSource(String eventSource, String eventSourceVersion);

    public abstract void setEncrypt(boolean encrypt);
}
