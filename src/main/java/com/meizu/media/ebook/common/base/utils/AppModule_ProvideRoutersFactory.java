/*
 * Supplies the RouterProxy for injection: get() calls AppModule.provideRouterProxy() each time,
 * keeps no instance and throws a NullPointerException if the module returns null. The static
 * proxyProvideRouters calls the same module method without that null check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.ralvania.router.RouterProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRoutersFactory implements Factory<RouterProxy> {
    private static final boolean $assertionsDisabled;
    private final AppModule module;

    static {
        $assertionsDisabled = true;
    }

    public AppModule_ProvideRoutersFactory(AppModule module) {
        // The static block sets the flag to true, so a null module is stored here unchecked and
        // fails only when get() calls it.
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public RouterProxy get() {
        return Preconditions.checkNotNull(this.module.provideRouterProxy(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RouterProxy> create(AppModule module) {
        return new AppModule_ProvideRoutersFactory(module);
    }

    public static RouterProxy proxyProvideRouters(AppModule instance) {
        return instance.provideRouterProxy();
    }
}
