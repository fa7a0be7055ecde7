/*
 * Dagger members injector that assigns the two Lazy fields of AuthorityManager, both at once
 * through injectMembers or one at a time through the static inject methods.
 */
package com.meizu.media.ebook.common.manager;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AuthorityManager_MembersInjector implements MembersInjector<AuthorityManager> {
  /**
   * Always true, so the constructor's asserts never reject null providers.
   */
  private static final boolean assertionsOff;
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<NetworkManager> networkManagerProvider;

  static {
    assertionsOff = true;
  }

  public AuthorityManager_MembersInjector(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    assert assertionsOff || httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert assertionsOff || networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<AuthorityManager> create(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new AuthorityManager_MembersInjector(httpClientManagerProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(AuthorityManager instance) {
    if (instance == null) {
      // Only the instance is null-checked; the providers are not checked, because the asserts are
      // disabled.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy wraps each provider so it is called at most once, on the first get(), and
    // that same object is returned afterwards; nothing is resolved at injection time.
    instance.mHttpClientManager = DoubleCheck.lazy(httpClientManagerProvider);
    instance.mNetworkManager = DoubleCheck.lazy(networkManagerProvider);
  }

  public static void injectMHttpClientManager(
      AuthorityManager instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = DoubleCheck.lazy(httpClientManagerProvider);
  }

  public static void injectMNetworkManager(
      AuthorityManager instance, Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = DoubleCheck.lazy(networkManagerProvider);
  }
}
