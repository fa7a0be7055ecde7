/*
 * A Dagger members injector for BookshelfFragment. The BookShelfManager is taken from its provider
 * when injection runs. The OAuth service, reward manager and notification switch manager are
 * wrapped in DoubleCheck.lazy, so each is only built when the fragment first calls get() on it.
 * The static inject methods set one field each, matching the lines of injectMembers, for callers
 * that inject fields one at a time.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.serverapi.api.OauthRequest.OauthService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BookshelfFragment_MembersInjector
    implements MembersInjector<BookshelfFragment> {
  private final Provider<BookShelfManager> bookShelfManagerProvider;

  private final Provider<OauthService> oauthServiceProvider;

  private final Provider<RewardManager> rewardManagerProvider;

  private final Provider<NotificationSwitchManager> switchManagerProvider;

  public BookshelfFragment_MembersInjector(
      Provider<BookShelfManager> bookShelfManagerProvider,
      Provider<OauthService> oauthServiceProvider,
      Provider<RewardManager> rewardManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider) {
    // These asserts only take effect with VM assertions enabled; otherwise a null provider
    // surfaces later when it is used.
    assert bookShelfManagerProvider != null;
    this.bookShelfManagerProvider = bookShelfManagerProvider;
    assert oauthServiceProvider != null;
    this.oauthServiceProvider = oauthServiceProvider;
    assert rewardManagerProvider != null;
    this.rewardManagerProvider = rewardManagerProvider;
    assert switchManagerProvider != null;
    this.switchManagerProvider = switchManagerProvider;
  }

  public static MembersInjector<BookshelfFragment> create(
      Provider<BookShelfManager> bookShelfManagerProvider,
      Provider<OauthService> oauthServiceProvider,
      Provider<RewardManager> rewardManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider) {
    return new BookshelfFragment_MembersInjector(
        bookShelfManagerProvider,
        oauthServiceProvider,
        rewardManagerProvider,
        switchManagerProvider);
  }

  @Override
  public void injectMembers(BookshelfFragment instance) {
    // A null fragment is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Eager: the manager, built through BookShelfManager_Factory or whatever is bound, exists once
    // injection returns.
    instance.mBookShelfManager = bookShelfManagerProvider.get();
    // The OauthService provider feeds the field named mGetMessageService.
    instance.mGetMessageService = DoubleCheck.lazy(oauthServiceProvider);
    instance.mRewardManager = DoubleCheck.lazy(rewardManagerProvider);
    // Lazy here, unlike the eager NotificationSwitchManager field in
    // BookShelfManager_MembersInjector.
    instance.mSwitchManager = DoubleCheck.lazy(switchManagerProvider);
  }

  /**
   * Each static setter repeats the matching line of injectMembers for one field.
   */
  public static void injectMBookShelfManager(
      BookshelfFragment instance, Provider<BookShelfManager> bookShelfManagerProvider) {
    instance.mBookShelfManager = bookShelfManagerProvider.get();
  }

  public static void injectMGetMessageService(
      BookshelfFragment instance, Provider<OauthService> oauthServiceProvider) {
    instance.mGetMessageService = DoubleCheck.lazy(oauthServiceProvider);
  }

  public static void injectMRewardManager(
      BookshelfFragment instance, Provider<RewardManager> rewardManagerProvider) {
    instance.mRewardManager = DoubleCheck.lazy(rewardManagerProvider);
  }

  public static void injectMSwitchManager(
      BookshelfFragment instance, Provider<NotificationSwitchManager> switchManagerProvider) {
    instance.mSwitchManager = DoubleCheck.lazy(switchManagerProvider);
  }
}
