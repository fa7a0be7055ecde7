package com.meizu.advertise.config;

/**
 * How an ad view lays out its label part; the settings live in the plugin's own config object,
 * which {@link Proxy} holds (null when the plugin is not there).
 */
public interface LabelConfig {
    class Proxy implements LabelConfig {
        private final Object delegate;

        public Proxy(Object delegate) {
            this.delegate = delegate;
        }
    }
}
