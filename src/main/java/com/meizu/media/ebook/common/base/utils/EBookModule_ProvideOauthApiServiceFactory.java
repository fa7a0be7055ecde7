/*
 * Produces OauthApiService for injection by feeding the OKHttpClientManager from its provider into
 * EBookModule.provideOauthApiService(). Each get() repeats the provider lookup and the module
 * call, then wraps the result in Preconditions.checkNotNull, which returns the value unchanged
 * when it is non-null. proxyProvideOauthApiService() offers the same module call with a
 * caller-supplied manager and no check.
 */
package com.meizu.media.ebook.common.base.utils;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.api.OauthApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EBookModule_ProvideOauthApiServiceFactory
    implements Factory<OauthApiService> {
  private static final boolean assertionsDisabled;

  private final EBookModule module;
  private final Provider<OKHttpClientManager> provider;

  static {
    assertionsDisabled = true;
  }

  public EBookModule_ProvideOauthApiServiceFactory(
      EBookModule module, Provider<OKHttpClientManager> provider) {
    // Because the static block sets assertionsDisabled to true, these AssertionErrors are
    // unreachable and both fields may be stored as null.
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
  public OauthApiService get() {
    return Preconditions.checkNotNull(
        module.provideOauthApiService(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OauthApiService> create(
      EBookModule module, Provider<OKHttpClientManager> provider) {
    return new EBookModule_ProvideOauthApiServiceFactory(module, provider);
  }

  /**
   * Proxies {@link EBookModule#provideOauthApiService(OKHttpClientManager)}.
   */
  public static OauthApiService proxyProvideOauthApiService(
      EBookModule instance, OKHttpClientManager httpManager) {
    return instance.provideOauthApiService(httpManager);
  }
}
