package com.meizu.advertise.config;

/**
 * How an ad view lays out its title part; the settings live in the plugin's own config object,
 * which {@link Proxy} holds (null when the plugin is not there).
 */
public interface TitleConfig {
    class Proxy implements TitleConfig {
        private final Object delegate;

        public Proxy(Object delegate) {
            this.delegate = delegate;
        }
    }
}
