/*
 * Builds Medal.MedalService for the dependency graph from an OKHttpClientManager. get() calls
 * provider.get() first, then EBookModule.provideMedalService() with that manager, then
 * checkNotNull, so any exception from the provider stops the chain before the module runs.
 * proxyProvideMedalService() takes the manager directly and does neither the provider lookup nor
 * the null check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.Medal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EBookModule_ProvideMedalServiceFactory
    implements Factory<Medal.MedalService> {
  private static final boolean assertionsDisabled;

  private final EBookModule module;
  private final Provider<OKHttpClientManager> provider;

  static {
    assertionsDisabled = true;
  }

  public EBookModule_ProvideMedalServiceFactory(
      EBookModule module, Provider<OKHttpClientManager> provider) {
    // These checks never run while the static block pins assertionsDisabled to true, so a null
    // module or provider is only noticed on the first get().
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
  public Medal.MedalService get() {
    return Preconditions.checkNotNull(
        module.provideMedalService(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Medal.MedalService> create(
      EBookModule module, Provider<OKHttpClientManager> provider) {
    return new EBookModule_ProvideMedalServiceFactory(module, provider);
  }

  /**
   * Proxies {@link EBookModule#provideMedalService(OKHttpClientManager)}.
   */
  public static Medal.MedalService proxyProvideMedalService(
      EBookModule instance, OKHttpClientManager httpManager) {
    return instance.provideMedalService(httpManager);
  }
}
