package com.meizu.advertise.update;

import java.io.File;

/**
 * Fetches a newer plugin APK: the downloaded file, or null when there is none (or updating is off
 * on this network class).
 */
public interface Updater {
    File update(String packageName, String versionName, int networkType);
}
