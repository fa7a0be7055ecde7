/*
 * A Dagger factory that returns AppModule's Gson that reads and writes only @Expose fields. It
 * throws NullPointerException on a null result and does not cache, so a new Gson is built on every
 * get unless the component caches it.
 */
package com.meizu.media.ebook.common.base.utils;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideExposedGsonFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_ProvideExposedGsonFactory(AppModule module) {
    // Runs only with assertions enabled, so a null module may fail later in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideExposedGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(AppModule module) {
    return new AppModule_ProvideExposedGsonFactory(module);
  }

  /** Proxies {@link AppModule#provideExposedGson()}. */
  public static Gson proxyProvideExposedGson(AppModule instance) {
    // Skips the null check that get applies.
    return instance.provideExposedGson();
  }
}
