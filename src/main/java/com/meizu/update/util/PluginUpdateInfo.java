package com.meizu.update.util;

/**
 * The check result of one plugin.
 */
public class PluginUpdateInfo {
    public String mPluginName;
    public boolean mExistsUpdate;
    public String mVersionName;
    public String mUpdateUrl;
}
