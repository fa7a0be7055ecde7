/*
 * Supplies the default Gson for injection: get() calls AppModule.provideDefaultGson() on every
 * call, caches nothing and throws if the result is null. The static proxy method calls the module
 * directly and skips that null check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
    /**
     * The static block sets this to true, so the constructor stores a null module without
     * complaint, and the failure only appears when get() dereferences it.
     */
    private static final boolean $assertionsDisabled;
    private final AppModule module;

    static {
        $assertionsDisabled = true;
    }

    public AppModule_ProvideGsonFactory(AppModule module) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(this.module.provideDefaultGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(AppModule module) {
        return new AppModule_ProvideGsonFactory(module);
    }

    public static Gson proxyProvideGson(AppModule instance) {
        return instance.provideDefaultGson();
    }
}
