/*
 * A Dagger factory for DownloadApiService. Each get resolves an OKHttpClientManager from the
 * provider and calls AppModule.provideDownloadApiService with it, then throws NullPointerException
 * on a null result. It caches nothing, so any sharing of the service comes from the component.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.download.DownloadApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDownloadApiServiceFactory implements Factory<DownloadApiService> {
  private final AppModule module;
  private final Provider<OKHttpClientManager> managerProvider;

  public AppModule_ProvideDownloadApiServiceFactory(AppModule module, Provider<OKHttpClientManager> managerProvider) {
    // Runs only with assertions enabled, so null arguments may surface later in get.
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public DownloadApiService get() {
    // The provider is asked again on every call, and the module then builds the service from the
    // manager's download Retrofit.
    return Preconditions.checkNotNull(
        module.provideDownloadApiService(managerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadApiService> create(AppModule module, Provider<OKHttpClientManager> managerProvider) {
    return new AppModule_ProvideDownloadApiServiceFactory(module, managerProvider);
  }

  /** Proxies {@link AppModule#provideDownloadApiService(OKHttpClientManager)}. */
  public static DownloadApiService proxyProvideDownloadApiService(AppModule instance, OKHttpClientManager manager) {
    // Calls the module directly, so a null result is returned without the check.
    return instance.provideDownloadApiService(manager);
  }
}
