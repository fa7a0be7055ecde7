/*
 * A Dagger factory for the exchange service. Each get resolves an OKHttpClientManager and calls
 * AppModule.provideExchangeService with it, which builds the service from the HTTPS oauth
 * Retrofit. A null result raises NullPointerException. It caches nothing, so any sharing comes
 * from the component.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.Exchange;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideExchangeServiceFactory implements Factory<Exchange.ExchangeService> {
  private final AppModule module;
  private final Provider<OKHttpClientManager> managerProvider;

  public AppModule_ProvideExchangeServiceFactory(AppModule module, Provider<OKHttpClientManager> managerProvider) {
    // Runs only with assertions enabled, so null arguments may fail later, inside get.
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public Exchange.ExchangeService get() {
    // Every call asks the provider again and calls the module again.
    return Preconditions.checkNotNull(
        module.provideExchangeService(managerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Exchange.ExchangeService> create(AppModule module, Provider<OKHttpClientManager> managerProvider) {
    return new AppModule_ProvideExchangeServiceFactory(module, managerProvider);
  }

  /** Proxies {@link AppModule#provideExchangeService(OKHttpClientManager)}. */
  public static Exchange.ExchangeService proxyProvideExchangeService(AppModule instance, OKHttpClientManager manager) {
    // Calls the module directly, so the null check is skipped.
    return instance.provideExchangeService(manager);
  }
}
