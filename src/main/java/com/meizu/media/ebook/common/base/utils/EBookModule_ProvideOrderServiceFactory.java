/*
 * Provides Pay.OrderService for injection: get() resolves an OKHttpClientManager through the
 * provider, passes it to EBookModule.provideOrderService(), and guards against a null return. The
 * constructor only stores its two arguments, so the provider is not consulted until get() is
 * called.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.Pay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EBookModule_ProvideOrderServiceFactory
    implements Factory<Pay.OrderService> {
  private static final boolean assertionsDisabled;

  private final EBookModule module;
  private final Provider<OKHttpClientManager> provider;

  static {
    assertionsDisabled = true;
  }

  public EBookModule_ProvideOrderServiceFactory(
      EBookModule module, Provider<OKHttpClientManager> provider) {
    // Both checks are switched off by the always-true flag, so bad arguments are not caught here.
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  @Override
  public Pay.OrderService get() {
    return Preconditions.checkNotNull(
        module.provideOrderService(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Pay.OrderService> create(
      EBookModule module, Provider<OKHttpClientManager> provider) {
    return new EBookModule_ProvideOrderServiceFactory(module, provider);
  }

  /**
   * Proxies {@link EBookModule#provideOrderService(OKHttpClientManager)}.
   */
  public static Pay.OrderService proxyProvideOrderService(
      EBookModule instance, OKHttpClientManager httpManager) {
    // Skips the provider and the null check; the caller chooses the manager.
    return instance.provideOrderService(httpManager);
  }
}
