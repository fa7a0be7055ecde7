package com.meizu.statsapp;

import android.content.Context;

import com.meizu.statsapp.v3.UsageStatsProxy3;

import java.util.Map;

/**
 * The stats SDK's older entry point, kept for the libraries that still use it: it reports through
 * the app's {@link UsageStatsProxy3}; before the app has started that SDK, calls are dropped.
 * The online instance sends each event at once, the other queues it for the next batch.
 */
public class UsageStatsProxy {
    private static final UsageStatsProxy queued = new UsageStatsProxy(false);
    private static final UsageStatsProxy online = new UsageStatsProxy(true);
    private final boolean realtime;

    private UsageStatsProxy(boolean realtime) {
        this.realtime = realtime;
    }

    public static UsageStatsProxy getInstance(Context context, boolean upload) {
        return queued;
    }

    public static UsageStatsProxy getOnlineInstance(Context context, boolean upload) {
        return online;
    }

    private static UsageStatsProxy3 sdk() {
        try {
            return UsageStatsProxy3.getInstance();
        } catch (IllegalStateException notStarted) {
            return null;
        }
    }

    public void onEvent(String eventName, String pageName, Map<String, String> properties) {
        UsageStatsProxy3 sdk = sdk();
        if (sdk == null) return;
        if (realtime) {
            sdk.onEventRealtime(eventName, pageName, properties);
        } else {
            sdk.onEvent(eventName, pageName, properties);
        }
    }

    public void onPageStart(String pageName) {
        UsageStatsProxy3 sdk = sdk();
        if (sdk != null) sdk.onPageStart(pageName);
    }

    public void onPageStop(String pageName) {
        UsageStatsProxy3 sdk = sdk();
        if (sdk != null) sdk.onPageStop(pageName);
    }
}
