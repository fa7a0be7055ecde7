/*
 * Dagger members injector for the EBookAppProxy subclass, filling the same three inherited fields
 * that BaseAppProxy_MembersInjector fills. The constructor and create store the providers.
 * injectMembers assigns NetworkManager directly from its provider, while it wraps the
 * HttpClientManager and AuthorityManager providers in DoubleCheck.lazy so those two are built on
 * first get(). This injector has no per-field static helpers.
 */
package com.meizu.media.ebook.common;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EBookAppProxy_MembersInjector implements MembersInjector<EBookAppProxy> {
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;

  public EBookAppProxy_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is kept and fails
    // when injectMembers calls it.
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<EBookAppProxy> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    return new EBookAppProxy_MembersInjector(
        networkManagerProvider, httpClientManagerProvider, authorityManagerProvider);
  }

  @Override
  public void injectMembers(EBookAppProxy instance) {
    // A null target fails at once with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private in BaseAppProxy, which lets this injector in the same package
    // assign them directly.
    instance.mNetworkManager = networkManagerProvider.get();
    instance.mHttpClientManager = DoubleCheck.lazy(httpClientManagerProvider);
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
  }
}
