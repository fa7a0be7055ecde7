/*
 * Produces an OauthApiService for injection by handing the OKHttpClientManager from the provider
 * to AppModule.provideOauthApiService. get() repeats the provider lookup and the module call every
 * time and keeps no result between calls. It rejects a null service through
 * Preconditions.checkNotNull. create() just constructs the factory, and the static proxy calls the
 * module with a caller-supplied manager and skips the null check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.OauthApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOauthApiServiceFactory implements Factory<OauthApiService> {
    private static final boolean $assertionsDisabled;
    private final AppModule module;
    private final Provider<OKHttpClientManager> provider;

    static {
        $assertionsDisabled = true;
    }

    public AppModule_ProvideOauthApiServiceFactory(AppModule module, Provider<OKHttpClientManager> provider) {
        // Because the static block sets the flag to true, null arguments pass straight through
        // here and only raise an error once get() touches them.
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
    public OauthApiService get() {
        return Preconditions.checkNotNull(this.module.provideOauthApiService(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OauthApiService> create(AppModule module, Provider<OKHttpClientManager> provider) {
        return new AppModule_ProvideOauthApiServiceFactory(module, provider);
    }

    public static OauthApiService proxyProvideOauthApiService(AppModule instance, OKHttpClientManager manager) {
        return instance.provideOauthApiService(manager);
    }
}
