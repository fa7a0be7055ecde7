/*
 * Adapts EBookModule.provideApiService to Dagger's Factory so the component can obtain ApiService
 * through a Provider. Each get() asks its provider for the OKHttpClientManager, passes it to the
 * module, and rejects a null result. This class does no caching of its own; the component's
 * DoubleCheck wrapper supplies that.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class EBookModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final EBookModule module;

  private final Provider<OKHttpClientManager> managerProvider;

  public EBookModule_ProvideApiServiceFactory(
      EBookModule module, Provider<OKHttpClientManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public ApiService get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideApiService(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      EBookModule module, Provider<OKHttpClientManager> managerProvider) {
    return new EBookModule_ProvideApiServiceFactory(module, managerProvider);
  }

  /** Proxies {@link EBookModule#provideApiService(OKHttpClientManager)}. */
  public static ApiService proxyProvideApiService(
      EBookModule instance, OKHttpClientManager httpClientManager) {
    // Calls the module directly, without the null check that get() performs.
    return instance.provideApiService(httpClientManager);
  }
}
