/*
 * Collects plugin entries in insertion order along with an interval, and renders them as
 * comma-joined text for requests and logs.
 */
package com.meizu.update.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugins to check and how often.
 */
public class PluginUpdateConfig {
    private long checkInterval;
    private List<PluginUnity> pluginUnities = new ArrayList<>();

    public void setCheckInterval(long checkInterval) {
        this.checkInterval = checkInterval;
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public void addPluginUnity(PluginUnity unity) {
        pluginUnities.add(unity);
    }

    /**
     * Returns the live list, so changes made by callers alter the config.
     */
    public List<PluginUnity> getPluginUnities() {
        return pluginUnities;
    }

    /**
     * Joins each entry's toString, e.g. a.b:1.0@h#2,c.d:2.0@h#1.
     */
    public String getPluginServicesDesc() {
        return TextUtils.join(",", pluginUnities);
    }

    /**
     * Same order, package names only, e.g. a.b,c.d.
     */
    public String getPluginPackageNames() {
        List<String> names = new ArrayList<>();
        for (PluginUnity unity : pluginUnities) {
            names.add(unity.getPluginPackageName());
        }
        return TextUtils.join(",", names);
    }
}
