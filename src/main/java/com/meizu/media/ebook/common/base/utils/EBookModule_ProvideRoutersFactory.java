/*
 * Gives Dagger the RouterProxy from EBookModule.provideRouters() and rejects null. get() asks the
 * module each time, and proxyProvideRouters() returns the module's value without the check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.ralvania.router.RouterProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EBookModule_ProvideRoutersFactory
    implements Factory<RouterProxy> {
  private static final boolean assertionsDisabled;

  private final EBookModule module;

  static {
    assertionsDisabled = true;
  }

  public EBookModule_ProvideRoutersFactory(EBookModule module) {
    // This check is inactive because assertionsDisabled is always true; a null module would fail
    // with NullPointerException in get().
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public RouterProxy get() {
    return Preconditions.checkNotNull(
        module.provideRouters(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RouterProxy> create(EBookModule module) {
    return new EBookModule_ProvideRoutersFactory(module);
  }

  /**
   * Proxies {@link EBookModule#provideRouters()}.
   */
  public static RouterProxy proxyProvideRouters(EBookModule instance) {
    return instance.provideRouters();
  }
}
