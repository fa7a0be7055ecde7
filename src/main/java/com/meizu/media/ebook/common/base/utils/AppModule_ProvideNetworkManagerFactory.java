/*
 * Supplies a NetworkManager for injection by passing the Context obtained from the provider into
 * AppModule.provideNetworkManager. Every get() reads the provider and calls the module anew and
 * keeps no instance here. A null from the module becomes a NullPointerException. The static proxy
 * method calls the module with a Context the caller supplies and does no null check.
 */
package com.meizu.media.ebook.common.base.utils;

import android.content.Context;

import com.meizu.media.ebook.common.base.http.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
    private static final boolean $assertionsDisabled;
    private final AppModule module;
    private final Provider<Context> provider;

    static {
        $assertionsDisabled = true;
    }

    public AppModule_ProvideNetworkManagerFactory(AppModule module, Provider<Context> provider) {
        // With $assertionsDisabled always true, these branches accept null arguments, and the
        // first use in get() is where a null module or provider fails.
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
    public NetworkManager get() {
        return Preconditions.checkNotNull(this.module.provideNetworkManager(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkManager> create(AppModule module, Provider<Context> provider) {
        return new AppModule_ProvideNetworkManagerFactory(module, provider);
    }

    public static NetworkManager proxyProvideNetworkManager(AppModule instance, Context context) {
        return instance.provideNetworkManager(context);
    }
}
