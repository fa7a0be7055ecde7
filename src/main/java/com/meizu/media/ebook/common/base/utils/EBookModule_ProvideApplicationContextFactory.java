/*
 * Wraps EBookModule.provideApplicationContext as a Factory, so the component can obtain the
 * application Context through a Provider. get() calls the module on every invocation and rejects a
 * null result; caching is left to the component.
 */
package com.meizu.media.ebook.common.base.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link EBookModule#provideApplicationContext()}.
 */
@SuppressWarnings("unchecked")
public final class EBookModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final EBookModule module;

  public EBookModule_ProvideApplicationContextFactory(EBookModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(EBookModule module) {
    return new EBookModule_ProvideApplicationContextFactory(module);
  }

  /** Proxies {@link EBookModule#provideApplicationContext()}. */
  public static Context proxyProvideApplicationContext(EBookModule instance) {
    // Bypasses the null check performed in get().
    return instance.provideApplicationContext();
  }
}
