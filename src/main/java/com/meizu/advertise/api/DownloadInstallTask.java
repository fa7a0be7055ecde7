package com.meizu.advertise.api;

/**
 * The download and install of an app an ad offers.
 */
public class DownloadInstallTask {
    /** Where the offered app is; the names match the plugin's own states. */
    public enum Status {
        DEFAULT, DOWNLOADING, DOWNLOADED, INSTALLED
    }
}
