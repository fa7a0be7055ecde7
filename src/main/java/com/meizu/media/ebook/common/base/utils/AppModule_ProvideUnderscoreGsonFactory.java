/*
 * Supplies the Gson from AppModule.provideUnderscoreGson() for injection. get() calls the module
 * on every request, caches nothing and throws a NullPointerException on a null result. The static
 * proxy method calls the module directly and skips that null check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUnderscoreGsonFactory implements Factory<Gson> {
    private static final boolean $assertionsDisabled;
    private final AppModule module;

    static {
        $assertionsDisabled = true;
    }

    public AppModule_ProvideUnderscoreGsonFactory(AppModule module) {
        // Because $assertionsDisabled is always true, this test accepts a null module, and the
        // failure surfaces only when get() calls it.
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(this.module.provideUnderscoreGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(AppModule module) {
        return new AppModule_ProvideUnderscoreGsonFactory(module);
    }

    public static Gson proxyProvideUnderscoreGson(AppModule instance) {
        return instance.provideUnderscoreGson();
    }
}
