/*
 * Fills the authority manager and reward manager fields of an existing BookThoughtView from
 * providers kept since construction. injectMembers sets both fields after rejecting a null view.
 * Each static inject method sets a single field from a provider the caller passes in, and these
 * methods skip the null check.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.RewardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookThoughtView_MembersInjector implements MembersInjector<BookThoughtView> {
  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<RewardManager> rewardManagerProvider;

  public BookThoughtView_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<RewardManager> rewardManagerProvider) {
    // Takes effect only with assertions enabled; otherwise a null provider fails later, when get()
    // is called during injection.
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert rewardManagerProvider != null;
    this.rewardManagerProvider = rewardManagerProvider;
  }

  public static MembersInjector<BookThoughtView> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<RewardManager> rewardManagerProvider) {
    return new BookThoughtView_MembersInjector(authorityManagerProvider, rewardManagerProvider);
  }

  @Override
  public void injectMembers(BookThoughtView instance) {
    // Rejects a null view up front so the failure names the cause, instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at this moment, so two views may share one
    // manager or get separate managers, depending on the binding.
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mRewardManager = rewardManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      BookThoughtView instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  /**
   * Sets mRewardManager alone and leaves mAuthorityManager as it was.
   */
  public static void injectMRewardManager(
      BookThoughtView instance, Provider<RewardManager> rewardManagerProvider) {
    instance.mRewardManager = rewardManagerProvider.get();
  }
}
