package com.meizu.advertise.api;

/**
 * An {@link AdListener} for a splash ad, told when the splash goes away.
 */
public interface SplashAdListener extends AdListener {
    void onAdDismissed();
}
