/*
 * Dagger members injector that fills the three @Inject fields of a BaseAppProxy from providers
 * passed in at construction. create wraps the constructor, injectMembers sets every field at once,
 * and the static inject methods set one field each. NetworkManager is taken from its provider
 * immediately. The other two are wrapped in DoubleCheck.lazy, so their provider is called only on
 * the first get() and that object is reused afterwards.
 */
package com.meizu.media.ebook.common;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseAppProxy_MembersInjector implements MembersInjector<BaseAppProxy> {
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;

  public BaseAppProxy_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    // These asserts check for null providers only when Java assertions are enabled; otherwise a
    // null provider is stored and fails on first use.
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<BaseAppProxy> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    return new BaseAppProxy_MembersInjector(
        networkManagerProvider, httpClientManagerProvider, authorityManagerProvider);
  }

  @Override
  public void injectMembers(BaseAppProxy instance) {
    // A null target fails at once with a NullPointerException carrying a named message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetworkManager = networkManagerProvider.get();
    instance.mHttpClientManager = DoubleCheck.lazy(httpClientManagerProvider);
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
  }

  /**
   * Each static helper sets one field using the same eager or lazy rule as injectMembers, for code
   * that injects fields one at a time.
   */
  public static void injectMNetworkManager(
      BaseAppProxy instance, Provider<NetworkManager> mNetworkManagerProvider) {
    instance.mNetworkManager = mNetworkManagerProvider.get();
  }

  public static void injectMHttpClientManager(
      BaseAppProxy instance, Provider<HttpClientManager> mHttpClientManagerProvider) {
    instance.mHttpClientManager = DoubleCheck.lazy(mHttpClientManagerProvider);
  }

  public static void injectMAuthorityManager(
      BaseAppProxy instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = DoubleCheck.lazy(mAuthorityManagerProvider);
  }
}
