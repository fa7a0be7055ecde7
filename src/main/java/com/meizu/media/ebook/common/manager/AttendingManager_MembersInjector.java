/*
 * Fills the three injected dependencies of an AttendingManager from Dagger providers.
 * injectMembers sets all three fields, taking a value from each provider at the moment it is
 * called. Each static inject method sets a single field from a provider the caller passes in, and
 * create is a plain wrapper around the constructor.
 */
package com.meizu.media.ebook.common.manager;

import com.meizu.media.ebook.common.base.http.HttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link AttendingManager}, supporting direct
 * injection.
 *
 */
public final class AttendingManager_MembersInjector implements MembersInjector<AttendingManager> {
  private final Provider<BookContentManager> bookContentManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;

  public AttendingManager_MembersInjector(
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    // These asserts act only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException when injectMembers calls get on it.
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<AttendingManager> create(
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    return new AttendingManager_MembersInjector(
        bookContentManagerProvider, httpClientManagerProvider, authorityManagerProvider);
  }

  @Override
  public void injectMembers(AttendingManager instance) {
    // A null instance is rejected up front with a clear message, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs at injection time, and the fields are not refreshed unless injection runs
    // again.
    instance.mBookContentManager = bookContentManagerProvider.get();
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  /**
   * Sets only this one field and leaves the other two as they are.
   */
  public static void injectMBookContentManager(
      AttendingManager instance, Provider<BookContentManager> bookContentManagerProvider) {
    instance.mBookContentManager = bookContentManagerProvider.get();
  }

  public static void injectMHttpClientManager(
      AttendingManager instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      AttendingManager instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }
}
