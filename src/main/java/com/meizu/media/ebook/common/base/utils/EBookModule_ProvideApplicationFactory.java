/*
 * Hands Dagger the Application returned by EBookModule.provideApplication() and turns a null
 * result into a NullPointerException. get() asks the module again on every call.
 * proxyProvideApplication() calls the same method with no null check.
 */
package com.meizu.media.ebook.common.base.utils;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EBookModule_ProvideApplicationFactory implements Factory<Application> {
  private static final boolean assertionsDisabled;

  private final EBookModule module;

  static {
    assertionsDisabled = true;
  }

  public EBookModule_ProvideApplicationFactory(EBookModule module) {
    // The flag is fixed at true, so this check never throws; a null module only fails later,
    // inside get().
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(EBookModule module) {
    return new EBookModule_ProvideApplicationFactory(module);
  }

  /**
   * Proxies {@link EBookModule#provideApplication()}.
   */
  public static Application proxyProvideApplication(EBookModule instance) {
    return instance.provideApplication();
  }
}
