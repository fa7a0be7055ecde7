/*
 * Fills the three injected fields of a CollectingManager from providers, taking each value with a
 * get call at injection time. create builds the injector that the factory uses, and the static
 * inject methods each set one field on their own.
 */
package com.meizu.media.ebook.bookstore.common;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectingManager_MembersInjector implements MembersInjector<CollectingManager> {
  private final Provider<BookContentManager> bookContentManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;
  public CollectingManager_MembersInjector(
          Provider<BookContentManager> bookContentManagerProvider,
          Provider<HttpClientManager> httpClientManagerProvider,
          Provider<AuthorityManager> authorityManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, when get is called on it.
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<CollectingManager> create(
      Provider<BookContentManager> bookContentManagerProvider, 
      Provider<HttpClientManager> httpClientManagerProvider, 
      Provider<AuthorityManager> authorityManagerProvider) {
    return new CollectingManager_MembersInjector(
        bookContentManagerProvider, httpClientManagerProvider, authorityManagerProvider);
  }

  @Override
  public void injectMembers(CollectingManager instance) {
    // A null instance fails with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, so a provider that throws leaves the later fields
    // unset.
    instance.mBookContentManager = bookContentManagerProvider.get();
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  /**
   * Each of these static helpers sets one field, calling its provider once per call.
   */
  public static void injectMBookContentManager(
      CollectingManager instance, Provider<BookContentManager> bookContentManagerProvider) {
    instance.mBookContentManager = bookContentManagerProvider.get();
  }

  public static void injectMHttpClientManager(
      CollectingManager instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      CollectingManager instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }
}
