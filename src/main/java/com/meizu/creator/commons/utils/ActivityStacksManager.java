/*
 * Keeps one shared registry of live activities per page key, in the order they were put. Both
 * mutators are synchronized on the instance, so the map and its lists change under one lock.
 */
package com.meizu.creator.commons.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The open page activities, by page key (a page opened twice is listed twice under its key).
 */
public class ActivityStacksManager {
    private static final ActivityStacksManager INSTANCE = new ActivityStacksManager();
    private final Map<String, List<Activity>> mStacks = new HashMap<>();

    public static ActivityStacksManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Activity activity) {
        List<Activity> stack = mStacks.get(key);
        if (stack == null) {
            mStacks.put(key, stack = new ArrayList<>());
        }
        stack.add(activity);
    }

    public synchronized void removeBykeyAndAct(String key, Activity activity) {
        List<Activity> stack = mStacks.get(key);
        // A key is removed only when its last activity goes, so no empty lists stay in the map.
        // Removing an activity that is not listed changes nothing.
        if (stack != null && stack.remove(activity) && stack.isEmpty()) {
            mStacks.remove(key);
        }
    }
}
