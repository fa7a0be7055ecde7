package com.meizu.gslb2;

/**
 * The app's usage-stats hook for GSLB events.
 */
public interface IUsage {
    void onEvent(String name, java.util.Map<String, String> properties);
}
