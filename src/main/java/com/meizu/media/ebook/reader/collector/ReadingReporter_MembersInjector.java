/*
 * Sets ReadingReporter's two injected manager fields from their providers, calling get on each
 * provider at injection time. The constructor asserts that both providers are non-null, which
 * takes effect only when JVM assertions are enabled, and create just wraps it. injectMembers fills
 * both fields and throws NullPointerException on a null target, while the two static helpers each
 * set one field without that check.
 */
package com.meizu.media.ebook.reader.collector;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadingReporter_MembersInjector implements MembersInjector<ReadingReporter> {
  private final Provider<OKHttpClientManager> mOKHttpClientManagerProvider;
  private final Provider<AuthorityManager> mAuthorityManagerProvider;

  public ReadingReporter_MembersInjector(
      Provider<OKHttpClientManager> mOKHttpClientManagerProvider,
      Provider<AuthorityManager> mAuthorityManagerProvider) {
    assert mOKHttpClientManagerProvider != null;
    this.mOKHttpClientManagerProvider = mOKHttpClientManagerProvider;
    assert mAuthorityManagerProvider != null;
    this.mAuthorityManagerProvider = mAuthorityManagerProvider;
  }

  public static MembersInjector<ReadingReporter> create(
      Provider<OKHttpClientManager> mOKHttpClientManagerProvider,
      Provider<AuthorityManager> mAuthorityManagerProvider) {
    return new ReadingReporter_MembersInjector(
        mOKHttpClientManagerProvider, mAuthorityManagerProvider);
  }

  @Override
  public void injectMembers(ReadingReporter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether both injections share one object depends on
    // the provider's scope.
    instance.mOKHttpClientManager = mOKHttpClientManagerProvider.get();
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }

  public static void injectMOKHttpClientManager(
      ReadingReporter instance, Provider<OKHttpClientManager> mOKHttpClientManagerProvider) {
    instance.mOKHttpClientManager = mOKHttpClientManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      ReadingReporter instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }
}
