/*
 * A Dagger factory that returns AppModule's application Context on each get and throws
 * NullPointerException if it is null.
 */
package com.meizu.media.ebook.common.base.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    // Runs only with assertions enabled, so a null module fails later in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Because the module returns its Application field, a module built with null fails here.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  /** Proxies {@link AppModule#provideApplicationContext()}. */
  public static Context proxyProvideApplicationContext(AppModule instance) {
    // Skips the null check that get applies.
    return instance.provideApplicationContext();
  }
}
