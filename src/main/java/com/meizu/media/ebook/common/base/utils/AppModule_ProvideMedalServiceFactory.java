/*
 * Builds a Medal.MedalService for injection by handing the manager from the provider to
 * AppModule.provideMedalService. Each get() asks the provider and the module again and keeps no
 * instance, so any reuse of one instance has to come from the binding's scope. A null result from
 * the module is turned into a NullPointerException. The static proxy skips both the provider and
 * the null check and uses the manager the caller passes in.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.Medal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMedalServiceFactory implements Factory<Medal.MedalService> {
    private static final boolean $assertionsDisabled;
    private final AppModule module;
    private final Provider<OKHttpClientManager> provider;

    static {
        $assertionsDisabled = true;
    }

    public AppModule_ProvideMedalServiceFactory(AppModule module, Provider<OKHttpClientManager> provider) {
        // The static block fixes $assertionsDisabled to true, so these null tests always
        // short-circuit, and a null module or provider is stored and only fails inside get().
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
    public Medal.MedalService get() {
        return Preconditions.checkNotNull(this.module.provideMedalService(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Medal.MedalService> create(AppModule module, Provider<OKHttpClientManager> provider) {
        return new AppModule_ProvideMedalServiceFactory(module, provider);
    }

    public static Medal.MedalService proxyProvideMedalService(AppModule instance, OKHttpClientManager manager) {
        return instance.provideMedalService(manager);
    }
}
