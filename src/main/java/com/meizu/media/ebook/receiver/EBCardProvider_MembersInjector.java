/*
 * Sets the two manager fields of an EBCardProvider from providers given at construction.
 * injectMembers takes one value from each provider per call and fills both fields, while each
 * static method fills a single field from the provider it is given. The constructor asserts reject
 * null providers only when assertions are enabled.
 */
package com.meizu.media.ebook.receiver;

import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EBCardProvider_MembersInjector implements MembersInjector<EBCardProvider> {
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<BookContentManager> bookContentManagerProvider;

  public EBCardProvider_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider) {
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
  }

  public static MembersInjector<EBCardProvider> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider) {
    return new EBCardProvider_MembersInjector(authorityManagerProvider, bookContentManagerProvider);
  }

  @Override
  public void injectMembers(EBCardProvider instance) {
    // A null instance fails with a described NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mBookContentManager = bookContentManagerProvider.get();
  }

  /**
   * Sets only the authority manager and leaves the other field as it is.
   */
  public static void injectMAuthorityManager(
      EBCardProvider instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }

  public static void injectMBookContentManager(
      EBCardProvider instance, Provider<BookContentManager> mBookContentManagerProvider) {
    instance.mBookContentManager = mBookContentManagerProvider.get();
  }
}
