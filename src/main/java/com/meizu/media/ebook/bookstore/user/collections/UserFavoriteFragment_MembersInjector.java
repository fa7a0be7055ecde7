/*
 * Supplies a UserFavoriteFragment with its CollectingManager for Dagger. injectMembers rejects a
 * null fragment and then stores the provider's current value in mCollectingManager. The static
 * injectMCollectingManager makes the same assignment from a provider the caller passes in, without
 * the null check.
 */
package com.meizu.media.ebook.bookstore.user.collections;

import com.meizu.media.ebook.bookstore.common.CollectingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFavoriteFragment_MembersInjector
    implements MembersInjector<UserFavoriteFragment> {
  private final Provider<CollectingManager> collectingManagerProvider;

  public UserFavoriteFragment_MembersInjector(
      Provider<CollectingManager> collectingManagerProvider) {
    // This assert is checked only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails at the first get().
    assert collectingManagerProvider != null;
    this.collectingManagerProvider = collectingManagerProvider;
  }

  public static MembersInjector<UserFavoriteFragment> create(
      Provider<CollectingManager> collectingManagerProvider) {
    return new UserFavoriteFragment_MembersInjector(collectingManagerProvider);
  }

  @Override
  public void injectMembers(UserFavoriteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCollectingManager = collectingManagerProvider.get();
  }

  public static void injectMCollectingManager(UserFavoriteFragment instance,
      Provider<CollectingManager> collectingManagerProvider) {
    instance.mCollectingManager = collectingManagerProvider.get();
  }
}
