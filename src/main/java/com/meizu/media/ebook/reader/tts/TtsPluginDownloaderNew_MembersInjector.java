/*
 * Implements the Dagger MembersInjector for TtsPluginDownloaderNew by setting its
 * mHttpClientManager field from a held Provider. The downloader's constructor triggers this
 * through the reader component.
 */
package com.meizu.media.ebook.reader.tts;

import com.meizu.media.ebook.common.base.http.HttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TtsPluginDownloaderNew_MembersInjector implements MembersInjector<TtsPluginDownloaderNew> {
    private final Provider<HttpClientManager> httpClientManagerProvider;

    public TtsPluginDownloaderNew_MembersInjector(Provider<HttpClientManager> httpClientManagerProvider) {
        assert httpClientManagerProvider != null;
        this.httpClientManagerProvider = httpClientManagerProvider;
    }

    public static MembersInjector<TtsPluginDownloaderNew> create(
            Provider<HttpClientManager> httpClientManagerProvider) {
        return new TtsPluginDownloaderNew_MembersInjector(httpClientManagerProvider);
    }

    @Override
    public void injectMembers(TtsPluginDownloaderNew instance) {
        // Refuses a null target before reading from the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mHttpClientManager = httpClientManagerProvider.get();
    }

    /**
     * Sets the same field as injectMembers, but without the null check on the target.
     */
    public static void injectMHttpClientManager(
            TtsPluginDownloaderNew instance, Provider<HttpClientManager> httpClientManagerProvider) {
        instance.mHttpClientManager = httpClientManagerProvider.get();
    }
}
