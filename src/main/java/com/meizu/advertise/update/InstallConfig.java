package com.meizu.advertise.update;

/**
 * What {@link PluginManager#install} installs: the plugin's package and version, the host version
 * it is made for, the APK in the app's assets, and who fetches updates.
 */
public class InstallConfig {
    String packageName;
    String versionName;
    int versionCode;
    String hostVersionName;
    String assetsName;
    boolean hasLib;
    boolean installAsyncFirstTime;
    Updater updater;

    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public void setHostVersionName(String hostVersionName) { this.hostVersionName = hostVersionName; }
    public void setAssetsName(String assetsName) { this.assetsName = assetsName; }
    public void setHasLib(boolean hasLib) { this.hasLib = hasLib; }
    public void setInstallAsyncFirstTime(boolean installAsyncFirstTime) { this.installAsyncFirstTime = installAsyncFirstTime; }
    public void setUpdater(Updater updater) { this.updater = updater; }
}
