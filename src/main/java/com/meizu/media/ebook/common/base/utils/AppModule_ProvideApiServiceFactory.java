/*
 * A Dagger factory for ApiService. Each get pulls an OKHttpClientManager from its provider and
 * calls AppModule.provideApiService with it, then throws NullPointerException if the result is
 * null.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;
  private final Provider<OKHttpClientManager> managerProvider;

  public AppModule_ProvideApiServiceFactory(AppModule module, Provider<OKHttpClientManager> managerProvider) {
    // assert runs only when assertions are enabled, so a null argument may get past this point and
    // fail later in get.
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public ApiService get() {
    // Nothing is cached here; every get calls the module method again.
    return Preconditions.checkNotNull(
        module.provideApiService(managerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(AppModule module, Provider<OKHttpClientManager> managerProvider) {
    return new AppModule_ProvideApiServiceFactory(module, managerProvider);
  }

  /** Proxies {@link AppModule#provideApiService(OKHttpClientManager)}. */
  public static ApiService proxyProvideApiService(AppModule instance, OKHttpClientManager manager) {
    // Calls the module directly and skips the null check that get applies.
    return instance.provideApiService(manager);
  }
}
