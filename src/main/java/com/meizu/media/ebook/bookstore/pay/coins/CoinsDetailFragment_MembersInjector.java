/*
 * Dagger members injector for CoinsDetailFragment. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and assigns it to the matching fragment field.
 * create is a static factory equivalent to the constructor. Null providers are rejected only when
 * assertions are enabled, while a null fragment always raises NullPointerException.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoinsDetailFragment_MembersInjector implements MembersInjector<CoinsDetailFragment> {
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;

  public CoinsDetailFragment_MembersInjector(
          Provider<AuthorityManager> authorityManagerProvider,
          Provider<HttpClientManager> httpClientManagerProvider) {
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
  }

  public static MembersInjector<CoinsDetailFragment> create(
          Provider<AuthorityManager> authorityManagerProvider,
          Provider<HttpClientManager> httpClientManagerProvider) {
    return new CoinsDetailFragment_MembersInjector(
            authorityManagerProvider, httpClientManagerProvider);
  }

  @Override
  public void injectMembers(CoinsDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether fragments share instances depends on how the
    // providers are scoped.
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }
}
