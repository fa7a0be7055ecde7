/*
 * Produces an HttpsApiService for injection by passing an OKHttpClientManager into
 * AppModule.provideHttpsApiService. On every get() it pulls a fresh manager from the provider and
 * asks the module again, keeping nothing between calls. A null service is rejected with a
 * NullPointerException that carries the message below. create() only wraps the constructor, and
 * the static proxy takes a manager from the caller and returns the module's result without the
 * null check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.HttpsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpsApiServiceFactory implements Factory<HttpsApiService> {
    private static final boolean $assertionsDisabled;
    private final AppModule module;
    private final Provider<OKHttpClientManager> provider;

    static {
        $assertionsDisabled = true;
    }

    public AppModule_ProvideHttpsApiServiceFactory(AppModule module, Provider<OKHttpClientManager> provider) {
        // The flag is always true, so both checks pass even for null arguments, and nothing fails
        // until get() uses the missing module or provider.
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
    public HttpsApiService get() {
        return Preconditions.checkNotNull(this.module.provideHttpsApiService(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpsApiService> create(AppModule module, Provider<OKHttpClientManager> provider) {
        return new AppModule_ProvideHttpsApiServiceFactory(module, provider);
    }

    public static HttpsApiService proxyProvideHttpsApiService(AppModule instance, OKHttpClientManager manager) {
        return instance.provideHttpsApiService(manager);
    }
}
