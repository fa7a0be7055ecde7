/*
 * Turns each GSLB server answer into a gslb_server_response event carrying the domain, the status
 * code and the app's package name. With no usage given, it does nothing.
 */
package com.meizu.gslb2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports GSLB server answers to the app's {@link IUsage}, when it gave one.
 */
class GslbUsageProxy {
    private Context context;
    private IUsage usage;

    GslbUsageProxy(Context context, IUsage usage) {
        this.context = context;
        this.usage = usage;
    }

    void onServerResponse(String domain, int code) {
        if (usage != null) {
            // A fresh map is built for each event, so the usage may keep it.
            Map<String, String> properties = new HashMap<>();
            properties.put("domain", domain);
            properties.put("code", String.valueOf(code));
            properties.put("package", context.getPackageName());
            usage.onEvent("gslb_server_response", properties);
        }
    }
}
