/*
 * Fills the three injected fields of a CoinsBillsFragment from Dagger providers. The constructor,
 * or the static create factory, stores one provider per field. injectMembers rejects a null
 * fragment, then takes a value from every provider and assigns it to the matching field. The
 * static injectMNetworkManager sets only the network field, from a provider the caller supplies.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoinsBillsFragment_MembersInjector
    implements MembersInjector<CoinsBillsFragment> {
  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<HttpClientManager> httpClientManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public CoinsBillsFragment_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // The asserts run only with assertions enabled, so otherwise a null provider fails later, at
    // get() in injectMembers.
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<CoinsBillsFragment> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new CoinsBillsFragment_MembersInjector(
        authorityManagerProvider, httpClientManagerProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(CoinsBillsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called anew for each injected fragment, so whether fragments share one instance
    // depends on each provider's binding.
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mNetworkManager = networkManagerProvider.get();
  }

  public static void injectMNetworkManager(
      CoinsBillsFragment instance, Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = networkManagerProvider.get();
  }
}
