/*
 * Holds one loaded plugin's path, class loader, resources with their asset manager, and package
 * info, and fills in a default activity name.
 */
package com.meizu.media.ebook.common.base.dxplugin;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dalvik.system.DexClassLoader;

public class PluginBean {
    public String pluginPath ;
    public DexClassLoader classLoader;
    public AssetManager assetManager;
    public Resources resources;
    public PackageInfo packageInfo;
    public String defaultActivity = "";

    public PluginBean(String pluginPath, DexClassLoader classLoader, Resources resources, PackageInfo packageInfo) {
        this.pluginPath = pluginPath;
        this.classLoader = classLoader;
        // resources must be non-null, because the asset manager is taken from it.
        assetManager = resources.getAssets();
        this.resources = resources;
        this.packageInfo = packageInfo;

        defaultActivity = parseDefaultActivityName();

    }

    /**
     * Picks the first declared activity, or the empty string when packageInfo lists none, as
     * happens for a PackageInfo built with only a package name.
     */
    public String parseDefaultActivityName() {
        String defaultAcName = "";
        if (packageInfo.activities != null && packageInfo.activities.length > 0) {
            defaultAcName = packageInfo.activities[0].name;
        }
        return defaultAcName;
    }

}
