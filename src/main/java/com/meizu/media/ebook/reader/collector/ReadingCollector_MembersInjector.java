/*
 * Fills ReadingCollector's two injected fields from the providers given at construction. Each
 * injectMembers call asks both providers again, so the values a collector gets depend on the
 * provider's scoping. The static helpers set one field each from a provider passed at call time.
 */
package com.meizu.media.ebook.reader.collector;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadingCollector_MembersInjector implements MembersInjector<ReadingCollector> {
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<OKHttpClientManager> okHttpClientManagerProvider;

  public ReadingCollector_MembersInjector(Provider<AuthorityManager> authorityManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later on get.
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert okHttpClientManagerProvider != null;
    this.okHttpClientManagerProvider = okHttpClientManagerProvider;
  }

  public static MembersInjector<ReadingCollector> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider) {
    return new ReadingCollector_MembersInjector(
        authorityManagerProvider, okHttpClientManagerProvider);
  }

  @Override
  public void injectMembers(ReadingCollector instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mOKHttpClientManager = okHttpClientManagerProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do not check the instance for null.
   */
  public static void injectMAuthorityManager(
      ReadingCollector instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMOKHttpClientManager(
      ReadingCollector instance, Provider<OKHttpClientManager> okHttpClientManagerProvider) {
    instance.mOKHttpClientManager = okHttpClientManagerProvider.get();
  }
}
