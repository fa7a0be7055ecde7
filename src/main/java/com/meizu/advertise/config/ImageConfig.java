package com.meizu.advertise.config;

/**
 * How an ad view lays out its image part; the settings live in the plugin's own config object,
 * which {@link Proxy} holds (null when the plugin is not there).
 */
public interface ImageConfig {
    class Proxy implements ImageConfig {
        private final Object delegate;

        public Proxy(Object delegate) {
            this.delegate = delegate;
        }
    }
}
