/*
 * Dagger members injector that fills BookContentManager's two injected fields from providers.
 * create wraps the providers once. injectMembers then pulls a fresh value from each provider on
 * every call, so the provider's own scoping decides whether instances are shared. The static
 * inject methods set a single field from a given provider.
 */
package com.meizu.media.ebook.common.manager;

import com.meizu.media.ebook.common.base.http.HttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookContentManager_MembersInjector implements MembersInjector<BookContentManager> {
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;

  public BookContentManager_MembersInjector(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    // These are Java asserts, which run only when assertions are enabled for the JVM.
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<BookContentManager> create(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    return new BookContentManager_MembersInjector(httpClientManagerProvider, authorityManagerProvider);
  }

  @Override
  public void injectMembers(BookContentManager instance) {
    // Fails fast with an explicit message before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  /**
   * Single-field variants take the provider per call and do no null check on the instance.
   */
  public static void injectMHttpClientManager(BookContentManager instance,
      Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMAuthorityManager(BookContentManager instance,
      Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }
}
