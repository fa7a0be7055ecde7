/*
 * Supplies a UserCenterFragment with its five dependencies for Dagger. The constructor holds one
 * Provider per dependency, and injectMembers asks each provider for a value and stores it in the
 * matching fragment field. The static create method builds the injector. The static inject methods
 * each set one field from a provider the caller passes in. Values are assigned straight into the
 * fields, so those fields must be reachable from this package.
 */
package com.meizu.media.ebook.bookstore.user;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.serverapi.api.Exchange;
import com.meizu.media.ebook.common.serverapi.api.Medal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFragment_MembersInjector
    implements MembersInjector<UserCenterFragment> {
  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<Exchange.ExchangeService> exchangeServiceProvider;

  private final Provider<Medal.MedalService> medalServiceProvider;

  private final Provider<RewardManager> rewardManagerProvider;

  public UserCenterFragment_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<Exchange.ExchangeService> exchangeServiceProvider,
      Provider<Medal.MedalService> medalServiceProvider,
      Provider<RewardManager> rewardManagerProvider) {
    // These assert checks run only when Java assertions are enabled. With assertions off, a null
    // provider is stored and only fails later, when get() is called on it.
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert exchangeServiceProvider != null;
    this.exchangeServiceProvider = exchangeServiceProvider;
    assert medalServiceProvider != null;
    this.medalServiceProvider = medalServiceProvider;
    assert rewardManagerProvider != null;
    this.rewardManagerProvider = rewardManagerProvider;
  }

  public static MembersInjector<UserCenterFragment> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<Exchange.ExchangeService> exchangeServiceProvider,
      Provider<Medal.MedalService> medalServiceProvider,
      Provider<RewardManager> rewardManagerProvider) {
    return new UserCenterFragment_MembersInjector(authorityManagerProvider, networkManagerProvider, exchangeServiceProvider, medalServiceProvider, rewardManagerProvider);
  }

  @Override
  public void injectMembers(UserCenterFragment instance) {
    // A null target is rejected at once with this message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call to injectMembers calls get() on every provider again. Whether the fragment
    // receives a shared object or a new one depends on how each provider is scoped.
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mNetworkManager = networkManagerProvider.get();
    instance.mExchangeService = exchangeServiceProvider.get();
    instance.mMedalService = medalServiceProvider.get();
    instance.mRewardManager = rewardManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do not check the instance for null, so a null
   * fragment fails with a plain NullPointerException at the assignment.
   */
  public static void injectMAuthorityManager(UserCenterFragment instance,
      Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMNetworkManager(UserCenterFragment instance,
      Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = networkManagerProvider.get();
  }

  public static void injectMExchangeService(UserCenterFragment instance,
      Provider<Exchange.ExchangeService> exchangeServiceProvider) {
    instance.mExchangeService = exchangeServiceProvider.get();
  }

  public static void injectMMedalService(UserCenterFragment instance,
      Provider<Medal.MedalService> medalServiceProvider) {
    instance.mMedalService = medalServiceProvider.get();
  }

  public static void injectMRewardManager(UserCenterFragment instance,
      Provider<RewardManager> rewardManagerProvider) {
    instance.mRewardManager = rewardManagerProvider.get();
  }
}
