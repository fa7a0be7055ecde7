/*
 * Sets the HttpClientManager field of a BookCatalogManager from a provider; the component that
 * BookCatalogManager's constructor calls inject on uses it. injectMembers throws
 * NullPointerException for a null target, while the static injectMHttpClientManager makes the same
 * assignment with no null check.
 */
package com.meizu.media.ebook.common.data.source;

import com.meizu.media.ebook.common.base.http.HttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCatalogManager_MembersInjector implements MembersInjector<BookCatalogManager> {
  private final Provider<HttpClientManager> httpClientManagerProvider;

  public BookCatalogManager_MembersInjector(
      Provider<HttpClientManager> httpClientManagerProvider) {
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
  }

  public static MembersInjector<BookCatalogManager> create(
      Provider<HttpClientManager> httpClientManagerProvider) {
    return new BookCatalogManager_MembersInjector(httpClientManagerProvider);
  }

  @Override
  public void injectMembers(BookCatalogManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes the provider's current value.
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMHttpClientManager(
      BookCatalogManager instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }
}
