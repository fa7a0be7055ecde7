/*
 * Exposes the Gson built by EBookModule.provideExposedGson() to Dagger. get() calls the module
 * again on every request and throws NullPointerException with the given message if the module
 * returns null. proxyProvideExposedGson() returns the module's value without that check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EBookModule_ProvideExposedGsonFactory
    implements Factory<Gson> {
  private static final boolean assertionsDisabled;

  private final EBookModule module;

  static {
    assertionsDisabled = true;
  }

  public EBookModule_ProvideExposedGsonFactory(EBookModule module) {
    // This is skipped at runtime because the flag above is always true.
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideExposedGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(EBookModule module) {
    return new EBookModule_ProvideExposedGsonFactory(module);
  }

  /**
   * Proxies {@link EBookModule#provideExposedGson()}.
   */
  public static Gson proxyProvideExposedGson(EBookModule instance) {
    return instance.provideExposedGson();
  }
}
