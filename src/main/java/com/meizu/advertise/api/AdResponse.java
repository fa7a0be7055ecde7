package com.meizu.advertise.api;

/**
 * The outcome of an {@link AdDataLoader#load} call, on the main thread.
 */
public interface AdResponse {
    void onSuccess(AdData adData);

    /** No ad for the slot; code is the plugin's reason. */
    void onNoAd(long code);

    void onFailure(String message);
}
