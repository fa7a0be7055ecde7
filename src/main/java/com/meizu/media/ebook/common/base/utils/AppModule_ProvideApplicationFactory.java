/*
 * A Dagger factory that returns AppModule's Application on each get and throws
 * NullPointerException when it is null.
 */
package com.meizu.media.ebook.common.base.utils;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    // Runs only with assertions enabled, so a null module may fail later in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    // Without caching, each call still yields the module's one stored Application.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  /** Proxies {@link AppModule#provideApplication()}. */
  public static Application proxyProvideApplication(AppModule instance) {
    // Calls the module directly, so a null result is passed through.
    return instance.provideApplication();
  }
}
