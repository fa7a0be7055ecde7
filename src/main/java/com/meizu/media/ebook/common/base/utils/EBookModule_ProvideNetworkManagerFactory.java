/*
 * Supplies NetworkManager to Dagger from an Android Context. get() reads the Context from the
 * provider given at construction, passes it to EBookModule.provideNetworkManager(), and refuses a
 * null result. Unlike the service factories in this package, its input is a Context rather than an
 * OKHttpClientManager.
 */
package com.meizu.media.ebook.common.base.utils;

import android.content.Context;

import com.meizu.media.ebook.common.base.http.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EBookModule_ProvideNetworkManagerFactory
    implements Factory<NetworkManager> {
  private static final boolean assertionsDisabled;

  private final EBookModule module;
  private final Provider<Context> provider;

  static {
    assertionsDisabled = true;
  }

  public EBookModule_ProvideNetworkManagerFactory(
      EBookModule module, Provider<Context> provider) {
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    // This never fires because assertionsDisabled is true; a null provider fails with
    // NullPointerException on get().
    if (!assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  @Override
  public NetworkManager get() {
    return Preconditions.checkNotNull(
        module.provideNetworkManager(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkManager> create(
      EBookModule module, Provider<Context> provider) {
    return new EBookModule_ProvideNetworkManagerFactory(module, provider);
  }

  /**
   * Proxies {@link EBookModule#provideNetworkManager(Context)}.
   */
  public static NetworkManager proxyProvideNetworkManager(
      EBookModule instance, Context context) {
    // Calls the module directly with the caller's Context and does no null check on the result.
    return instance.provideNetworkManager(context);
  }
}
