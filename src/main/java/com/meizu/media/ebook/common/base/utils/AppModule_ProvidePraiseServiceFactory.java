/*
 * Supplies a Praise.PraiseService for injection by passing the provider's OKHttpClientManager into
 * AppModule.providePraiseService. Every get() looks up the provider and calls the module afresh
 * and stores nothing in between. If the module returns null, checkNotNull throws a
 * NullPointerException with the message below. The static proxy calls the module with a
 * caller-chosen manager and applies no null check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.Praise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePraiseServiceFactory implements Factory<Praise.PraiseService> {
    private static final boolean $assertionsDisabled;
    private final AppModule module;
    private final Provider<OKHttpClientManager> provider;

    static {
        $assertionsDisabled = true;
    }

    public AppModule_ProvidePraiseServiceFactory(AppModule module, Provider<OKHttpClientManager> provider) {
        // $assertionsDisabled is fixed to true, so these tests never throw, and a null argument is
        // stored and then fails when get() uses it.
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
    public Praise.PraiseService get() {
        return Preconditions.checkNotNull(this.module.providePraiseService(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Praise.PraiseService> create(AppModule module, Provider<OKHttpClientManager> provider) {
        return new AppModule_ProvidePraiseServiceFactory(module, provider);
    }

    public static Praise.PraiseService proxyProvidePraiseService(AppModule instance, OKHttpClientManager manager) {
        return instance.providePraiseService(manager);
    }
}
