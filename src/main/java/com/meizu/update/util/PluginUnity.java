/*
 * Holds one plugin entry, fixed at construction; host and type are read only through toString.
 */
package com.meizu.update.util;

/**
 * A plugin to check: its package and installed version, in the host app.
 */
public class PluginUnity {
    private String pluginPackageName;
    private String versionName;
    private String hostPackageName;
    private int type;

    public PluginUnity(String pluginPackageName, String versionName, String hostPackageName, int type) {
        this.pluginPackageName = pluginPackageName;
        this.versionName = versionName;
        this.hostPackageName = hostPackageName;
        this.type = type;
    }

    public String getPluginPackageName() {
        return pluginPackageName;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public String toString() {
        // For example, package a.b, version 1.0, host h and type 2 give a.b:1.0@h#2, the
        // per-plugin text that PluginUpdateConfig joins.
        return pluginPackageName + ":" + versionName + "@" + hostPackageName + "#" + type;
    }
}
