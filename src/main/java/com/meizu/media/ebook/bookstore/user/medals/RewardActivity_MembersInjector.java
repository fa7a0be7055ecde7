/*
 * Dagger members injector that fills a RewardActivity's injected fields from eleven providers. The
 * first eight are handed to BaseActivity_MembersInjector's static helpers, which set the
 * base-class fields. The last three set this activity's exchange service, medal service and reward
 * manager. Each injection calls get on every provider once, so each provider's own scoping decides
 * whether an instance is shared or created fresh.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import com.meizu.media.ebook.common.base.BaseActivity_MembersInjector;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.serverapi.api.Exchange;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardActivity_MembersInjector implements MembersInjector<RewardActivity> {
  /**
   * One provider per injected field, held for the injector's lifetime and used on every
   * injectMembers call.
   */
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<BookReadingManager> bookReadingManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<BookContentManager> bookContentManagerProvider;
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<OKHttpClientManager> okHttpClientManagerProvider;
  private final Provider<RouterProxy> routerProxyProvider;
  private final Provider<ServerConfigManager> serverConfigManagerProvider;
  private final Provider<Exchange.ExchangeService> exchangeServiceProvider;
  private final Provider<Medal.MedalService> medalServiceProvider;
  private final Provider<RewardManager> rewardManagerProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Without them a null provider is
   * stored and fails later, when injectMembers calls get on it.
   */
  public RewardActivity_MembersInjector(Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<Exchange.ExchangeService> exchangeServiceProvider,
      Provider<Medal.MedalService> medalServiceProvider,
      Provider<RewardManager> rewardManagerProvider) {
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert bookReadingManagerProvider != null;
    this.bookReadingManagerProvider = bookReadingManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert okHttpClientManagerProvider != null;
    this.okHttpClientManagerProvider = okHttpClientManagerProvider;
    assert routerProxyProvider != null;
    this.routerProxyProvider = routerProxyProvider;
    assert serverConfigManagerProvider != null;
    this.serverConfigManagerProvider = serverConfigManagerProvider;
    assert exchangeServiceProvider != null;
    this.exchangeServiceProvider = exchangeServiceProvider;
    assert medalServiceProvider != null;
    this.medalServiceProvider = medalServiceProvider;
    assert rewardManagerProvider != null;
    this.rewardManagerProvider = rewardManagerProvider;
  }

  /**
   * Static factory taking the same eleven providers in the same order as the constructor; the
   * arguments must keep that order.
   */
  public static MembersInjector<RewardActivity> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<Exchange.ExchangeService> exchangeServiceProvider,
      Provider<Medal.MedalService> medalServiceProvider,
      Provider<RewardManager> rewardManagerProvider) {
    return new RewardActivity_MembersInjector(authorityManagerProvider, bookReadingManagerProvider, httpClientManagerProvider, bookContentManagerProvider, networkManagerProvider, okHttpClientManagerProvider, routerProxyProvider, serverConfigManagerProvider, exchangeServiceProvider, medalServiceProvider, rewardManagerProvider);
  }

  @Override
  public void injectMembers(RewardActivity instance) {
    // Explicit null check that holds whether or not assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, then the three fields declared in RewardActivity.
    BaseActivity_MembersInjector.injectMAuthorityManager(instance, authorityManagerProvider);
    BaseActivity_MembersInjector.injectMBookReadingManager(instance, bookReadingManagerProvider);
    BaseActivity_MembersInjector.injectMHttpClientManager(instance, httpClientManagerProvider);
    BaseActivity_MembersInjector.injectMBookContentManager(instance, bookContentManagerProvider);
    BaseActivity_MembersInjector.injectMNetworkManager(instance, networkManagerProvider);
    BaseActivity_MembersInjector.injectMOKHttpClientManager(instance, okHttpClientManagerProvider);
    BaseActivity_MembersInjector.injectMRouterProxy(instance, routerProxyProvider);
    BaseActivity_MembersInjector.injectMServerConfigManager(instance, serverConfigManagerProvider);
    // Direct field writes are possible because the three fields are package-private in
    // RewardActivity.
    instance.mExchangeService = exchangeServiceProvider.get();
    instance.mMedalService = medalServiceProvider.get();
    instance.mRewardManager = rewardManagerProvider.get();
  }

  /**
   * Static helper that sets a single field, in the same way as the base-class helpers used above.
   */
  public static void injectMExchangeService(RewardActivity instance,
      Provider<Exchange.ExchangeService> exchangeServiceProvider) {
    instance.mExchangeService = exchangeServiceProvider.get();
  }

  /**
   * Sets only mMedalService, calling get on the provider once.
   */
  public static void injectMMedalService(RewardActivity instance,
      Provider<Medal.MedalService> medalServiceProvider) {
    instance.mMedalService = medalServiceProvider.get();
  }

  /**
   * Sets only mRewardManager, calling get on the provider once.
   */
  public static void injectMRewardManager(RewardActivity instance,
      Provider<RewardManager> rewardManagerProvider) {
    instance.mRewardManager = rewardManagerProvider.get();
  }
}
