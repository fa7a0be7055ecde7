/*
 * Activities report onStart and onStop so that the most recently started one can be read back; it
 * is held weakly, so it is never kept alive.
 */
package com.meizu.update.component;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the app's activity in front, where a pushed update is offered.
 */
public class MzUpdateComponentTracker {
    private static WeakReference<Activity> sStarted = new WeakReference<>(null);

    public static synchronized void onStart(Activity activity) {
        sStarted = new WeakReference<>(activity);
    }

    public static synchronized void onStop(Activity activity) {
        // A late stop of an older activity leaves the newer one tracked.
        if (sStarted.get() == activity) {
            sStarted = new WeakReference<>(null);
        }
    }

    static synchronized Activity startedActivity() {
        return sStarted.get();
    }
}
