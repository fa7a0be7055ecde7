/*
 * Sends usage events through one shared static stats proxy. Either init builds that proxy or the
 * setter supplies the host's own, and until one of them runs, onAction does nothing.
 */
package com.meizu.media.comment.util;

import android.app.Application;

import com.meizu.statsapp.v3.InitConfig;
import com.meizu.statsapp.v3.PkgType;
import com.meizu.statsapp.v3.UsageStatsProxy3;

import java.util.HashMap;

/**
 * The SDK's usage events, sent through the host's stats proxy (or one it sets up itself).
 */
public class EventUtil {
    /**
     * Shared by all callers and null until init or setUsageStatsProxy3 runs.
     */
    private static UsageStatsProxy3 usageStatsProxy3;

    public static void init(Application application, PkgType pkgType, InitConfig config) {
        // The third argument is passed as an empty string.
        UsageStatsProxy3.init(application, pkgType, "", config);
        usageStatsProxy3 = UsageStatsProxy3.getInstance();
    }

    public static UsageStatsProxy3 getUsageStatsProxy3() {
        return usageStatsProxy3;
    }

    public static void setUsageStatsProxy3(UsageStatsProxy3 proxy) {
        usageStatsProxy3 = proxy;
    }

    public static void onAction(String name, HashMap<String, String> params) {
        // With no proxy, the event is dropped silently. The second argument to onEvent is always
        // null here.
        if (usageStatsProxy3 != null) {
            usageStatsProxy3.onEvent(name, null, params);
        }
    }
}
