/*
 * Fills the three manager fields of a CommentManager from providers held by one injector instance,
 * which is built through the static create or the constructor. injectMembers asks each provider
 * for a value on every call, in the order HTTP client, authority, reward. Whether two injected
 * instances share an object therefore depends on the providers' own scoping. The static inject
 * methods each set a single field from a provider the caller passes in, and they skip the null
 * check that injectMembers performs.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.RewardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentManager_MembersInjector implements MembersInjector<CommentManager> {
  private final Provider<HttpClientManager> httpClientManagerProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<RewardManager> rewardManagerProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled. Otherwise a
   * null provider is stored and fails later with a NullPointerException at injection time.
   */
  public CommentManager_MembersInjector(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<RewardManager> rewardManagerProvider) {
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert rewardManagerProvider != null;
    this.rewardManagerProvider = rewardManagerProvider;
  }

  public static MembersInjector<CommentManager> create(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<RewardManager> rewardManagerProvider) {
    return new CommentManager_MembersInjector(
        httpClientManagerProvider, authorityManagerProvider, rewardManagerProvider);
  }

  @Override
  public void injectMembers(CommentManager instance) {
    // Failing fast here gives a clear message instead of a bare NullPointerException from the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mRewardManager = rewardManagerProvider.get();
  }

  /**
   * Sets only mHttpClientManager and leaves the other two fields untouched. A null instance fails
   * with a NullPointerException on the field write.
   */
  public static void injectMHttpClientManager(
      CommentManager instance, Provider<HttpClientManager> mHttpClientManagerProvider) {
    instance.mHttpClientManager = mHttpClientManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      CommentManager instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }

  public static void injectMRewardManager(
      CommentManager instance, Provider<RewardManager> mRewardManagerProvider) {
    instance.mRewardManager = mRewardManagerProvider.get();
  }
}
