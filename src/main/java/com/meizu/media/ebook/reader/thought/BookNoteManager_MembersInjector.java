/*
 * Fills the two injected fields of an existing BookNoteManager, the HTTP client manager and the
 * authority manager, from providers kept since construction. injectMembers sets both fields and
 * rejects a null target. Each static inject method sets one field from a provider passed in by the
 * caller, and these methods do no null check on the instance.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookNoteManager_MembersInjector implements MembersInjector<BookNoteManager> {
  private final Provider<HttpClientManager> httpClientManagerProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  public BookNoteManager_MembersInjector(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    // Checked only when assertions are enabled; a null provider otherwise surfaces as a
    // NullPointerException at injection time.
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<BookNoteManager> create(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    return new BookNoteManager_MembersInjector(httpClientManagerProvider, authorityManagerProvider);
  }

  @Override
  public void injectMembers(BookNoteManager instance) {
    // A null target fails at once with a clear message, rather than with a bare
    // NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched from the providers at the moment of injection, so each call may get
    // different objects, depending on how each provider is bound.
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  /**
   * Sets only mHttpClientManager and leaves mAuthorityManager untouched; the caller supplies the
   * provider.
   */
  public static void injectMHttpClientManager(
      BookNoteManager instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      BookNoteManager instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }
}
