package com.meizu.media.ebook.common.manager;

import com.meizu.media.ebook.common.serverapi.api.Exchange;
import com.meizu.media.ebook.common.serverapi.api.Medal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardManager_MembersInjector implements MembersInjector<RewardManager> {
  private static final boolean $assertionsDisabled;
  
  private final Provider<AuthorityManager> authorityManagerProvider;
  
  private final Provider<Exchange.ExchangeService> exchangeServiceProvider;
  
  private final Provider<Medal.MedalService> medalServiceProvider;
  
  static {
    // The null-provider checks in the constructor run only when assertions are enabled for this
    // class.
    boolean bool;
    if (!RewardManager_MembersInjector.class.desiredAssertionStatus()) {
      bool = true;
    } else {
      bool = false;
    } 
    $assertionsDisabled = bool;
  }
  
  public RewardManager_MembersInjector(Provider<AuthorityManager> paramProvider, Provider<Exchange.ExchangeService> paramProvider1, Provider<Medal.MedalService> paramProvider2) {
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError(); 
    this.authorityManagerProvider = paramProvider;
    if (!$assertionsDisabled && paramProvider1 == null)
      throw new AssertionError(); 
    this.exchangeServiceProvider = paramProvider1;
    if (!$assertionsDisabled && paramProvider2 == null)
      throw new AssertionError(); 
    this.medalServiceProvider = paramProvider2;
  }
  
  public static MembersInjector<RewardManager> create(Provider<AuthorityManager> paramProvider, Provider<Exchange.ExchangeService> paramProvider1, Provider<Medal.MedalService> paramProvider2) {
    return new RewardManager_MembersInjector(paramProvider, paramProvider1, paramProvider2);
  }
  
  /**
   * Each static setter assigns a single field, for callers that inject fields one at a time.
   */
  public static void injectMAuthorityManager(RewardManager paramRewardManager, Provider<AuthorityManager> paramProvider) {
    paramRewardManager.mAuthorityManager = paramProvider.get();
  }
  
  public static void injectMExchangeService(RewardManager paramRewardManager, Provider<Exchange.ExchangeService> paramProvider) {
    paramRewardManager.mExchangeService = paramProvider.get();
  }
  
  public static void injectMMedalService(RewardManager paramRewardManager, Provider<Medal.MedalService> paramProvider) {
    paramRewardManager.mMedalService = paramProvider.get();
  }
  
  @Override
  public void injectMembers(RewardManager paramRewardManager) {
    // Rejects a null target with an explicit message instead of failing on the first field write.
    if (paramRewardManager == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    paramRewardManager.mAuthorityManager = this.authorityManagerProvider.get();
    paramRewardManager.mExchangeService = this.exchangeServiceProvider.get();
    paramRewardManager.mMedalService = this.medalServiceProvider.get();
  }
}
