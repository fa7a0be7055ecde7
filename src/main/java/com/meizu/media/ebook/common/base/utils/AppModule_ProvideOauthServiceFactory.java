/*
 * Builds an OauthRequest.OauthService for injection from the OKHttpClientManager that the provider
 * returns, passed into AppModule.provideOauthService. Each get() fetches a manager and calls the
 * module again, with no caching in this class. It throws a NullPointerException with the message
 * below when the module returns null. The static proxy calls the module with whatever manager the
 * caller gives and performs no null check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.OauthRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOauthServiceFactory implements Factory<OauthRequest.OauthService> {
    private static final boolean $assertionsDisabled;
    private final AppModule module;
    private final Provider<OKHttpClientManager> provider;

    static {
        $assertionsDisabled = true;
    }

    public AppModule_ProvideOauthServiceFactory(AppModule module, Provider<OKHttpClientManager> provider) {
        // The flag is constant true, so a null module or provider is accepted here and fails only
        // later, when get() dereferences it.
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || provider != null) {
                this.provider = provider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public OauthRequest.OauthService get() {
        return Preconditions.checkNotNull(this.module.provideOauthService(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OauthRequest.OauthService> create(AppModule module, Provider<OKHttpClientManager> provider) {
        return new AppModule_ProvideOauthServiceFactory(module, provider);
    }

    public static OauthRequest.OauthService proxyProvideOauthService(AppModule instance, OKHttpClientManager manager) {
        return instance.provideOauthService(manager);
    }
}
