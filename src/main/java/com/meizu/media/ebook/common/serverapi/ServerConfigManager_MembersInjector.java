/*
 * Dagger members injector for ServerConfigManager. It holds a provider of HttpClientManager, and
 * injectMembers asks the provider for an instance and stores it in the manager's
 * mHttpClientManager field. The manager needs that field set before pulling configs, because the
 * request takes its client from it.
 */
package com.meizu.media.ebook.common.serverapi;

import com.meizu.media.ebook.common.base.http.HttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerConfigManager_MembersInjector implements
        MembersInjector<ServerConfigManager> {
    private static final boolean assertionsOff;
    private final Provider<HttpClientManager> httpClientManagerProvider;

    static {
        // Always true, so the constructor accepts a null provider without error.
        assertionsOff = true;
    }

    public ServerConfigManager_MembersInjector(Provider<HttpClientManager> httpClientManagerProvider) {
        if (!assertionsOff && httpClientManagerProvider == null) {
            throw new AssertionError();
        }
        this.httpClientManagerProvider = httpClientManagerProvider;
    }

    public static MembersInjector<ServerConfigManager> create(Provider<HttpClientManager> httpClientManagerProvider) {
        return new ServerConfigManager_MembersInjector(httpClientManagerProvider);
    }

    @Override
    public void injectMembers(ServerConfigManager instance) {
        // A null target fails at once with a NullPointerException naming the cause.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mHttpClientManager = this.httpClientManagerProvider.get();
    }

    /**
     * Static variant that sets the one field from a given provider, without the null check on the
     * instance.
     */
    public static void injectMHttpClientManager(ServerConfigManager instance, Provider<HttpClientManager> httpClientManagerProvider) {
        instance.mHttpClientManager = httpClientManagerProvider.get();
    }
}
