/*
 * Fills the HTTP client and authority manager fields of a CommentPraiseManager; its factory relies
 * on this after calling the empty constructor. injectMembers reads each provider once per call,
 * HTTP client first, and rejects a null target. The static methods each set one field from a
 * provider passed by the caller.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentPraiseManager_MembersInjector
    implements MembersInjector<CommentPraiseManager> {
  private final Provider<HttpClientManager> httpClientManagerProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  /**
   * Non-null providers are checked only when assertions are enabled. A null one otherwise surfaces
   * as a NullPointerException on the first injection.
   */
  public CommentPraiseManager_MembersInjector(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<CommentPraiseManager> create(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    return new CommentPraiseManager_MembersInjector(
        httpClientManagerProvider, authorityManagerProvider);
  }

  @Override
  public void injectMembers(CommentPraiseManager instance) {
    // Throwing here names the cause, rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMHttpClientManager(
      CommentPraiseManager instance, Provider<HttpClientManager> mHttpClientManagerProvider) {
    instance.mHttpClientManager = mHttpClientManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      CommentPraiseManager instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }
}
