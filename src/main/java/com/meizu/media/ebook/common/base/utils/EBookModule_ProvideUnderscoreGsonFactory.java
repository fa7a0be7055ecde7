/*
 * Supplies the Gson from EBookModule.provideUnderscoreGson() to Dagger. get() calls that method on
 * every request and throws NullPointerException with the message below if it returns null.
 */
package com.meizu.media.ebook.common.base.utils;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EBookModule_ProvideUnderscoreGsonFactory
    implements Factory<Gson> {
  private static final boolean assertionsDisabled;

  private final EBookModule module;

  static {
    assertionsDisabled = true;
  }

  public EBookModule_ProvideUnderscoreGsonFactory(EBookModule module) {
    // The flag is always true, so this assertion is skipped.
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideUnderscoreGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(EBookModule module) {
    return new EBookModule_ProvideUnderscoreGsonFactory(module);
  }

  /**
   * Proxies {@link EBookModule#provideUnderscoreGson()}.
   */
  public static Gson proxyProvideUnderscoreGson(EBookModule instance) {
    // Returns the module's Gson as it is, without the null check done in get().
    return instance.provideUnderscoreGson();
  }
}
