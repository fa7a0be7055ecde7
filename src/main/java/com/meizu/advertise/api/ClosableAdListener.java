package com.meizu.advertise.api;

/**
 * An {@link AdListener} that also hears when the user closes the ad.
 */
public interface ClosableAdListener extends AdListener {
    void onClose();
}
