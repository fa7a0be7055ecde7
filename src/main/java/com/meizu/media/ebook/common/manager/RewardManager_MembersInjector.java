/*
 * Dagger members injector that assigns RewardManager's three injected fields from providers.
 * injectMembers fills all three at once and rejects a null instance. The static inject methods
 * each set a single field from a provider passed in. The constructor keeps the providers, and each
 * injection calls get() on them again.
 */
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
    // Equivalent to negating desiredAssertionStatus: the flag is true when assertions are off,
    // which skips the constructor's null checks.
    boolean bool;
    if (!RewardManager_MembersInjector.class.desiredAssertionStatus()) {
      bool = true;
    } else {
      bool = false;
    } 
    $assertionsDisabled = bool;
  }
  
  /**
   * Null providers fail with AssertionError only when assertions are enabled. Otherwise they are
   * stored and fail later, when injectMembers calls get() on them.
   */
  public RewardManager_MembersInjector(Provider<AuthorityManager> authorityManagerProvider, Provider<Exchange.ExchangeService> exchangeServiceProvider, Provider<Medal.MedalService> medalServiceProvider) {
    if (!$assertionsDisabled && authorityManagerProvider == null)
      throw new AssertionError(); 
    this.authorityManagerProvider = authorityManagerProvider;
    if (!$assertionsDisabled && exchangeServiceProvider == null)
      throw new AssertionError(); 
    this.exchangeServiceProvider = exchangeServiceProvider;
    if (!$assertionsDisabled && medalServiceProvider == null)
      throw new AssertionError(); 
    this.medalServiceProvider = medalServiceProvider;
  }
  
  public static MembersInjector<RewardManager> create(Provider<AuthorityManager> authorityManagerProvider, Provider<Exchange.ExchangeService> exchangeServiceProvider, Provider<Medal.MedalService> medalServiceProvider) {
    return new RewardManager_MembersInjector(authorityManagerProvider, exchangeServiceProvider, medalServiceProvider);
  }
  
  /**
   * Each static helper sets one field and calls the given provider's get() once.
   */
  public static void injectMAuthorityManager(RewardManager instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }
  
  public static void injectMExchangeService(RewardManager instance, Provider<Exchange.ExchangeService> exchangeServiceProvider) {
    instance.mExchangeService = exchangeServiceProvider.get();
  }
  
  public static void injectMMedalService(RewardManager instance, Provider<Medal.MedalService> medalServiceProvider) {
    instance.mMedalService = medalServiceProvider.get();
  }
  
  @Override
  public void injectMembers(RewardManager instance) {
    // A null instance fails before any provider is asked for a value.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // Fields are set in the order authority manager, exchange service, medal service.
    // RewardManager reads none of them until one of its methods runs.
    instance.mAuthorityManager = this.authorityManagerProvider.get();
    instance.mExchangeService = this.exchangeServiceProvider.get();
    instance.mMedalService = this.medalServiceProvider.get();
  }
}
