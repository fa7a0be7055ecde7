package com.meizu.advertise.api;

/**
 * Loads the ad data of a slot, for the app to show in its own views.
 */
public interface AdDataLoader {
    void load(String slotId, AdResponse response);
}
