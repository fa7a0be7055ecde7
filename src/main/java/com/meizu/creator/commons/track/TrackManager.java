package com.meizu.creator.commons.track;

import android.app.Application;
import android.util.Log;

import java.util.Map;

/**
 * The SDK's usage log: once set up, it records which app runs which SDK version on which device.
 */
public class TrackManager {
    private static final String TAG = "CreatorTrack";
    private static final TrackManager INSTANCE = new TrackManager();
    private boolean mDebug;

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void initTrace(Application application, boolean debug) {
        mDebug = debug;
    }

    public void reportSdkInfo(String packageName, Map<String, String> environment) {
        Log.i(TAG, "sdk 1.0 in " + packageName + (mDebug ? " (debug) " : " ") + environment);
    }
}
