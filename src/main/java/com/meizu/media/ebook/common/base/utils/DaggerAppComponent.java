/*
 * Builds the application's object graph from one EBookModule: the Builder takes the module, the
 * private constructor runs initialize once, and initialize wires each binding into a Provider or
 * MembersInjector field in dependency order. Every Provider field is wrapped in DoubleCheck, so
 * nothing is built during initialize; each object is created on the first get() and that same
 * instance is returned afterwards. The provide methods hand out these shared instances, and the
 * inject methods copy them into objects created elsewhere, such as activities, services and
 * receivers.
 */
package com.meizu.media.ebook.common.base.utils;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.meizu.media.ebook.common.BaseAppProxy;
import com.meizu.media.ebook.common.BaseAppProxy_MembersInjector;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.EBookAppProxy_MembersInjector;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.BaseActivity_MembersInjector;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.base.EBookService_MembersInjector;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpClientManager_Factory;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager_Factory;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager_Factory;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager_MembersInjector;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager_Factory;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager_MembersInjector;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.data.source.BookCatalogManager_MembersInjector;
import com.meizu.media.ebook.common.download.DownloadApiService;
import com.meizu.media.ebook.common.manager.AttendingManager;
import com.meizu.media.ebook.common.manager.AttendingManager_Factory;
import com.meizu.media.ebook.common.manager.AttendingManager_MembersInjector;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.AuthorityManager_Factory;
import com.meizu.media.ebook.common.manager.AuthorityManager_MembersInjector;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookContentManager_Factory;
import com.meizu.media.ebook.common.manager.BookContentManager_MembersInjector;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.manager.BookReadingManager_Factory;
import com.meizu.media.ebook.common.manager.BookReadingManager_MembersInjector;
import com.meizu.media.ebook.common.manager.EBookPushManager;
import com.meizu.media.ebook.common.manager.EBookPushManager_Factory;
import com.meizu.media.ebook.common.manager.EBookPushManager_MembersInjector;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager_Factory;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager_MembersInjector;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.manager.RewardManager_Factory;
import com.meizu.media.ebook.common.manager.RewardManager_MembersInjector;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.pay.CartManager_Factory;
import com.meizu.media.ebook.common.pay.CartManager_MembersInjector;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager_Factory;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager_MembersInjector;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager_Factory;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager_MembersInjector;
import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.meizu.media.ebook.common.serverapi.api.Exchange;
import com.meizu.media.ebook.common.serverapi.api.HttpsApiService;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.OauthApiService;
import com.meizu.media.ebook.common.serverapi.api.OauthRequest;
import com.meizu.media.ebook.common.serverapi.api.Pay;
import com.meizu.media.ebook.common.serverapi.api.Praise;
import com.meizu.media.ebook.common.utils.AccountInfoHandler;
import com.meizu.media.ebook.common.utils.AccountInfoHandler_MembersInjector;
import com.meizu.media.ebook.common.utils.EBookAccountInfoListener;
import com.meizu.media.ebook.common.utils.EBookAccountInfoListener_MembersInjector;
import com.meizu.media.ebook.common.utils.WeexAccountInfoCallback;
import com.meizu.media.ebook.common.utils.WeexAccountInfoCallback_MembersInjector;
import com.meizu.media.ebook.receiver.EBCardProvider;
import com.meizu.media.ebook.receiver.EBCardProvider_MembersInjector;
import com.meizu.media.ebook.receiver.PushMessageReceiver;
import com.meizu.media.ebook.receiver.PushMessageReceiver_MembersInjector;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent; the constructor is private, so an instance can only be obtained through
 * builder().eBookModule(...).build().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Most managers have two fields. The MembersInjector fills a manager's injected fields, and the
   * Provider below builds the single cached instance using that injector. The same pairing repeats
   * for the other managers.
   */
  private MembersInjector<PurchaseManager> purchaseManagerMembersInjector;

  private Provider<PurchaseManager> providePurchaseManagerProvider;

  private MembersInjector<CartManager> cartManagerMembersInjector;

  private Provider<CartManager> provideCartManagerProvider;

  private MembersInjector<ServerConfigManager> serverConfigManagerMembersInjector;

  private Provider<ServerConfigManager> provideServerConfigManagerProvider;

  private MembersInjector<DangDangBookDownloadManager>
      dangDangBookDownloadManagerMembersInjector;

  private Provider<DangDangBookDownloadManager>
      provideDangDangBookDownloadManagerProvider;

  private MembersInjector<BookReadingManager> bookReadingManagerMembersInjector;

  private Provider<BookReadingManager> provideBookReadingManagerProvider;

  private MembersInjector<ChineseAllDownloadManager>
      chineseAllDownloadManagerMembersInjector;

  private Provider<ChineseAllDownloadManager> provideChineseAllDownloadManagerProvider;

  private MembersInjector<AttendingManager> attendingManagerMembersInjector;

  private Provider<AttendingManager> provideAttendingManagerProvider;

  /**
   * AccountChangedProxy has a provider but no members injector, because its factory is created
   * without any dependencies.
   */
  private Provider<AccountChangedProxy> provideAccountChangedProxyProvider;

  private MembersInjector<EBookPushManager> eBookPushManagerMembersInjector;

  private Provider<EBookPushManager> provideEBookPushManagerProvider;

  private Provider<Pay.OrderService> provideOrderServiceProvider;

  /**
   * Injectors without a matching provider exist only for the inject methods below. They serve
   * objects created outside this component, such as receivers, services and activities.
   */
  private MembersInjector<EBCardProvider> eBCardProviderMembersInjector;

  private MembersInjector<AccountInfoHandler> accountInfoHandlerMembersInjector;

  private MembersInjector<EBookService> eBookServiceMembersInjector;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BookCatalogManager> bookCatalogManagerMembersInjector;

  private MembersInjector<WeexAccountInfoCallback> weexAccountInfoCallbackMembersInjector;

  private MembersInjector<EBookAppProxy> eBookAppProxyMembersInjector;

  private MembersInjector<BaseAppProxy> baseAppProxyMembersInjector;

  private MembersInjector<PushMessageReceiver> pushMessageReceiverMembersInjector;

  private MembersInjector<EBookAccountInfoListener>
      eBookAccountInfoListenerMembersInjector;

  /**
   * Application and Context come from two separate cached providers. Both read the application
   * object held by the module, so the two accessors return the same object.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<RouterProxy> provideRoutersProvider;

  private Provider<Context> provideApplicationContextProvider;

  /**
   * Three Gson providers, each cached on its own, so each configuration is built at most once and
   * never shared with the other two.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<Gson> provideExposedGsonProvider;

  private Provider<Gson> provideUnderscoreGsonProvider;

  private Provider<NetworkManager> provideNetworkManagerProvider;

  /**
   * This single OKHttpClientManager is the source of every Retrofit-backed service provider
   * assigned in initialize, so all of those services share its clients.
   */
  private Provider<OKHttpClientManager> oKHttpClientManagerProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<HttpsApiService> provideHttpsApiServiceProvider;

  private Provider<DownloadApiService> provideDownloadApiServiceProvider;

  private Provider<OauthApiService> provideOauthApiServiceProvider;

  private Provider<Exchange.ExchangeService> provideExchangeServiceProvider;

  private Provider<Medal.MedalService> provideMedalServiceProvider;

  private Provider<Praise.PraiseService> providePraiseServiceProvider;

  private Provider<OauthRequest.OauthService> provideOauthServiceProvider;

  /**
   * HttpClientManager is a separate cached object from OKHttpClientManager; the managers below
   * receive it through their injectors.
   */
  private Provider<HttpClientManager> httpClientManagerProvider;

  private MembersInjector<AuthorityManager> authorityManagerMembersInjector;

  private Provider<AuthorityManager> provideAuthorityManagerProvider;

  private MembersInjector<RewardManager> rewardManagerMembersInjector;

  private Provider<RewardManager> provideRewardManagerProvider;

  private MembersInjector<NotificationSwitchManager>
      notificationSwitchManagerMembersInjector;

  private Provider<NotificationSwitchManager> provideNotificationSwitchManagerProvider;

  private MembersInjector<BookContentManager> bookContentManagerMembersInjector;

  private Provider<BookContentManager> provideBookContentManagerProvider;

  /**
   * The assert only runs when assertions are enabled; a missing module has already been rejected
   * by Builder.build().
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for constructing the component: set the module, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the current value of the provider fields passed
   * to it, so a field used before it is assigned would be captured as null. For example,
   * rewardManagerMembersInjector needs provideAuthorityManagerProvider, so it must come after that
   * provider is assigned.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck defers the module call until the first get() and then keeps returning the stored
    // result, so the application is read from the module only once.
    this.provideApplicationProvider =
        DoubleCheck.provider(EBookModule_ProvideApplicationFactory.create(builder.eBookModule));

    this.provideRoutersProvider =
        DoubleCheck.provider(EBookModule_ProvideRoutersFactory.create(builder.eBookModule));

    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            EBookModule_ProvideApplicationContextFactory.create(builder.eBookModule));

    this.provideGsonProvider =
        DoubleCheck.provider(EBookModule_ProvideGsonFactory.create(builder.eBookModule));

    this.provideExposedGsonProvider =
        DoubleCheck.provider(EBookModule_ProvideExposedGsonFactory.create(builder.eBookModule));

    this.provideUnderscoreGsonProvider =
        DoubleCheck.provider(
            EBookModule_ProvideUnderscoreGsonFactory.create(builder.eBookModule));

    // NetworkManager depends on the cached context provider, so its first get() also resolves the
    // context before the module constructs the manager.
    this.provideNetworkManagerProvider =
        DoubleCheck.provider(
            EBookModule_ProvideNetworkManagerFactory.create(
                builder.eBookModule, provideApplicationContextProvider));

    // Unlike the module bindings, OKHttpClientManager is built by its own factory with no module
    // argument. The first request for any API service constructs it.
    this.oKHttpClientManagerProvider = DoubleCheck.provider(OKHttpClientManager_Factory.create());

    // The API service providers all take the same cached oKHttpClientManagerProvider. Asking for
    // two different services therefore builds the client manager once and reuses it for both.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            EBookModule_ProvideApiServiceFactory.create(
                builder.eBookModule, oKHttpClientManagerProvider));

    this.provideHttpsApiServiceProvider =
        DoubleCheck.provider(
            EBookModule_ProvideHttpsApiServiceFactory.create(
                builder.eBookModule, oKHttpClientManagerProvider));

    this.provideDownloadApiServiceProvider =
        DoubleCheck.provider(
            EBookModule_ProvideDownloadApiServiceFactory.create(
                builder.eBookModule, oKHttpClientManagerProvider));

    this.provideOauthApiServiceProvider =
        DoubleCheck.provider(
            EBookModule_ProvideOauthApiServiceFactory.create(
                builder.eBookModule, oKHttpClientManagerProvider));

    this.provideExchangeServiceProvider =
        DoubleCheck.provider(
            EBookModule_ProvideExchangeServiceFactory.create(
                builder.eBookModule, oKHttpClientManagerProvider));

    this.provideMedalServiceProvider =
        DoubleCheck.provider(
            EBookModule_ProvideMedalServiceFactory.create(
                builder.eBookModule, oKHttpClientManagerProvider));

    this.providePraiseServiceProvider =
        DoubleCheck.provider(
            EBookModule_ProvidePraiseServiceFactory.create(
                builder.eBookModule, oKHttpClientManagerProvider));

    this.provideOauthServiceProvider =
        DoubleCheck.provider(
            EBookModule_ProvideOauthServiceFactory.create(
                builder.eBookModule, oKHttpClientManagerProvider));

    this.httpClientManagerProvider = DoubleCheck.provider(HttpClientManager_Factory.create());

    // AuthorityManager's injector takes HttpClientManager and NetworkManager. The factory below is
    // given that injector together with the context provider, and the cached result is shared by
    // most managers after it.
    this.authorityManagerMembersInjector =
        AuthorityManager_MembersInjector.create(
            httpClientManagerProvider, provideNetworkManagerProvider);

    this.provideAuthorityManagerProvider =
        DoubleCheck.provider(
            AuthorityManager_Factory.create(
                authorityManagerMembersInjector, provideApplicationContextProvider));

    // RewardManager reads AuthorityManager through the cached provider, so it gets the same
    // AuthorityManager instance as every other consumer.
    this.rewardManagerMembersInjector =
        RewardManager_MembersInjector.create(
            provideAuthorityManagerProvider,
            provideExchangeServiceProvider,
            provideMedalServiceProvider);

    this.provideRewardManagerProvider =
        DoubleCheck.provider(RewardManager_Factory.create(rewardManagerMembersInjector));

    this.notificationSwitchManagerMembersInjector =
        NotificationSwitchManager_MembersInjector.create(
            provideAuthorityManagerProvider, provideNetworkManagerProvider);

    // NotificationSwitchManager's factory gets the OKHttpClientManager provider as well as its
    // injector, so it must follow the assignment of both.
    this.provideNotificationSwitchManagerProvider =
        DoubleCheck.provider(
            NotificationSwitchManager_Factory.create(
                notificationSwitchManagerMembersInjector, oKHttpClientManagerProvider));

    this.bookContentManagerMembersInjector =
        BookContentManager_MembersInjector.create(
            httpClientManagerProvider, provideAuthorityManagerProvider);

    this.provideBookContentManagerProvider =
        DoubleCheck.provider(BookContentManager_Factory.create(bookContentManagerMembersInjector));

    // PurchaseManager pulls in four cached managers. The first providePurchaseManager call can
    // therefore construct AuthorityManager, BookContentManager, NetworkManager and
    // NotificationSwitchManager first, if none of them exists yet.
    this.purchaseManagerMembersInjector =
        PurchaseManager_MembersInjector.create(
            provideAuthorityManagerProvider,
            provideBookContentManagerProvider,
            provideNetworkManagerProvider,
            provideNotificationSwitchManagerProvider);

    this.providePurchaseManagerProvider =
        DoubleCheck.provider(
            PurchaseManager_Factory.create(
                purchaseManagerMembersInjector, oKHttpClientManagerProvider));

    // CartManager depends on PurchaseManager's provider, so this assignment has to follow the one
    // above it.
    this.cartManagerMembersInjector =
        CartManager_MembersInjector.create(providePurchaseManagerProvider);

    this.provideCartManagerProvider =
        DoubleCheck.provider(
            CartManager_Factory.create(cartManagerMembersInjector, oKHttpClientManagerProvider));

    this.serverConfigManagerMembersInjector =
        ServerConfigManager_MembersInjector.create(httpClientManagerProvider);

    this.provideServerConfigManagerProvider =
        DoubleCheck.provider(
            ServerConfigManager_Factory.create(serverConfigManagerMembersInjector));

    // The DangDang download manager needs five providers, including PurchaseManager and
    // ServerConfigManager, so it is placed after both of them.
    this.dangDangBookDownloadManagerMembersInjector =
        DangDangBookDownloadManager_MembersInjector.create(
            provideAuthorityManagerProvider,
            httpClientManagerProvider,
            provideApplicationContextProvider,
            providePurchaseManagerProvider,
            provideServerConfigManagerProvider);

    this.provideDangDangBookDownloadManagerProvider =
        DoubleCheck.provider(
            DangDangBookDownloadManager_Factory.create(dangDangBookDownloadManagerMembersInjector));

    // BookReadingManager takes the widest set of manager dependencies, seven in all. Every
    // provider it uses is assigned earlier in this method.
    this.bookReadingManagerMembersInjector =
        BookReadingManager_MembersInjector.create(
            provideApplicationContextProvider,
            provideAuthorityManagerProvider,
            httpClientManagerProvider,
            provideNetworkManagerProvider,
            provideBookContentManagerProvider,
            providePurchaseManagerProvider,
            provideNotificationSwitchManagerProvider);

    this.provideBookReadingManagerProvider =
        DoubleCheck.provider(BookReadingManager_Factory.create(bookReadingManagerMembersInjector));

    this.chineseAllDownloadManagerMembersInjector =
        ChineseAllDownloadManager_MembersInjector.create(
            provideAuthorityManagerProvider, httpClientManagerProvider);

    this.provideChineseAllDownloadManagerProvider =
        DoubleCheck.provider(
            ChineseAllDownloadManager_Factory.create(chineseAllDownloadManagerMembersInjector));

    this.attendingManagerMembersInjector =
        AttendingManager_MembersInjector.create(
            provideBookContentManagerProvider,
            httpClientManagerProvider,
            provideAuthorityManagerProvider);

    this.provideAttendingManagerProvider =
        DoubleCheck.provider(
            AttendingManager_Factory.create(attendingManagerMembersInjector));

    this.provideAccountChangedProxyProvider =
        DoubleCheck.provider(AccountChangedProxy_Factory.create());

    this.eBookPushManagerMembersInjector =
        EBookPushManager_MembersInjector.create(
            provideNetworkManagerProvider,
            provideAuthorityManagerProvider,
            provideNotificationSwitchManagerProvider);

    this.provideEBookPushManagerProvider =
        DoubleCheck.provider(EBookPushManager_Factory.create(eBookPushManagerMembersInjector));

    // OrderService depends only on the module and the OKHttpClientManager provider, both assigned
    // earlier, so it can sit this late without harm.
    this.provideOrderServiceProvider =
        DoubleCheck.provider(
            EBookModule_ProvideOrderServiceFactory.create(
                builder.eBookModule, oKHttpClientManagerProvider));

    // The injectors from here on hold providers, not instances. Nothing is constructed until an
    // inject method runs, and then only the cached objects that are still missing.
    this.eBCardProviderMembersInjector =
        EBCardProvider_MembersInjector.create(
            provideAuthorityManagerProvider, provideBookContentManagerProvider);

    this.accountInfoHandlerMembersInjector =
        AccountInfoHandler_MembersInjector.create(provideAuthorityManagerProvider);

    // Injecting an EBookService touches eight providers. The first service injection can therefore
    // build both download managers, AttendingManager, PurchaseManager and AccountChangedProxy in
    // one call.
    this.eBookServiceMembersInjector =
        EBookService_MembersInjector.create(
            provideNetworkManagerProvider,
            provideAuthorityManagerProvider,
            provideBookContentManagerProvider,
            provideChineseAllDownloadManagerProvider,
            provideDangDangBookDownloadManagerProvider,
            provideAttendingManagerProvider,
            providePurchaseManagerProvider,
            provideAccountChangedProxyProvider);

    // Every BaseActivity injected through this injector receives the same shared instances, since
    // all eight providers are cached.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            provideAuthorityManagerProvider,
            provideBookReadingManagerProvider,
            httpClientManagerProvider,
            provideBookContentManagerProvider,
            provideNetworkManagerProvider,
            oKHttpClientManagerProvider,
            provideRoutersProvider,
            provideServerConfigManagerProvider);

    this.bookCatalogManagerMembersInjector =
        BookCatalogManager_MembersInjector.create(httpClientManagerProvider);

    this.weexAccountInfoCallbackMembersInjector =
        WeexAccountInfoCallback_MembersInjector.create(provideAuthorityManagerProvider);

    // EBookAppProxy and BaseAppProxy get identical dependency lists through separate injectors.
    this.eBookAppProxyMembersInjector =
        EBookAppProxy_MembersInjector.create(
            provideNetworkManagerProvider,
            httpClientManagerProvider,
            provideAuthorityManagerProvider);

    this.baseAppProxyMembersInjector =
        BaseAppProxy_MembersInjector.create(
            provideNetworkManagerProvider,
            httpClientManagerProvider,
            provideAuthorityManagerProvider);

    this.pushMessageReceiverMembersInjector =
        PushMessageReceiver_MembersInjector.create(provideEBookPushManagerProvider);

    this.eBookAccountInfoListenerMembersInjector =
        EBookAccountInfoListener_MembersInjector.create(provideAuthorityManagerProvider);
  }

  /**
   * Each accessor below returns the cached instance from its provider. The first call builds the
   * object and any missing dependencies, and later calls return the same object.
   */
  @Override
  public Application provideApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public RouterProxy provideRouters() {
    return provideRoutersProvider.get();
  }

  @Override
  public Context provideApplicationContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public Gson provideGson() {
    return provideGsonProvider.get();
  }

  @Override
  public Gson provideExposedGson() {
    return provideExposedGsonProvider.get();
  }

  @Override
  public Gson provideUnderscoreGson() {
    return provideUnderscoreGsonProvider.get();
  }

  @Override
  public NetworkManager provideNetworkManager() {
    return provideNetworkManagerProvider.get();
  }

  @Override
  public ApiService provideApiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public HttpsApiService provideHttpsApiService() {
    return provideHttpsApiServiceProvider.get();
  }

  @Override
  public DownloadApiService provideDownloadApiService() {
    return provideDownloadApiServiceProvider.get();
  }

  @Override
  public OauthApiService provideOauthApiService() {
    return provideOauthApiServiceProvider.get();
  }

  @Override
  public Exchange.ExchangeService provideExchangeService() {
    return provideExchangeServiceProvider.get();
  }

  @Override
  public Medal.MedalService provideMedalService() {
    return provideMedalServiceProvider.get();
  }

  @Override
  public Praise.PraiseService providePraiseService() {
    return providePraiseServiceProvider.get();
  }

  @Override
  public OauthRequest.OauthService provideOauthService() {
    return provideOauthServiceProvider.get();
  }

  /**
   * Returns the one AuthorityManager shared with every manager and injector that depends on it.
   */
  @Override
  public AuthorityManager provideAuthorityManager() {
    return provideAuthorityManagerProvider.get();
  }

  @Override
  public HttpClientManager provideHttpClientManager() {
    return httpClientManagerProvider.get();
  }

  @Override
  public RewardManager provideRewardManager() {
    return provideRewardManagerProvider.get();
  }

  @Override
  public NotificationSwitchManager provideNotificationSwitchManager() {
    return provideNotificationSwitchManagerProvider.get();
  }

  @Override
  public OKHttpClientManager provideOKHttpClientManager() {
    return oKHttpClientManagerProvider.get();
  }

  @Override
  public CartManager provideCartManager() {
    return provideCartManagerProvider.get();
  }

  /**
   * The first call can cascade: it may build OKHttpClientManager, HttpClientManager,
   * NetworkManager, AuthorityManager, BookContentManager and NotificationSwitchManager before
   * PurchaseManager itself.
   */
  @Override
  public PurchaseManager providePurchaseManager() {
    return providePurchaseManagerProvider.get();
  }

  @Override
  public DangDangBookDownloadManager provideDangDangBookDownloadManager() {
    return provideDangDangBookDownloadManagerProvider.get();
  }

  @Override
  public ServerConfigManager provideServerConfigManager() {
    return provideServerConfigManagerProvider.get();
  }

  @Override
  public BookReadingManager provideBookReadingManager() {
    return provideBookReadingManagerProvider.get();
  }

  @Override
  public ChineseAllDownloadManager provideChineseAllDownloadManager() {
    return provideChineseAllDownloadManagerProvider.get();
  }

  @Override
  public AttendingManager provideAttendingManager() {
    return provideAttendingManagerProvider.get();
  }

  @Override
  public AccountChangedProxy provideAccountChangedProxy() {
    return provideAccountChangedProxyProvider.get();
  }

  @Override
  public EBookPushManager provideEBookPushManager() {
    return provideEBookPushManagerProvider.get();
  }

  @Override
  public BookContentManager provideBookContentManager() {
    return provideBookContentManagerProvider.get();
  }

  @Override
  public Pay.OrderService provideOrderService() {
    return provideOrderServiceProvider.get();
  }

  /**
   * The inject methods fill an instance the caller already owns. Repeated calls on different
   * instances hand them the same cached dependencies.
   */
  @Override
  public void inject(EBCardProvider eBCardProvider) {
    eBCardProviderMembersInjector.injectMembers(eBCardProvider);
  }

  @Override
  public void inject(AccountInfoHandler accountInfoHandler) {
    accountInfoHandlerMembersInjector.injectMembers(accountInfoHandler);
  }

  @Override
  public void inject(EBookService eBookService) {
    eBookServiceMembersInjector.injectMembers(eBookService);
  }

  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookCatalogManager bookCatalogManager) {
    bookCatalogManagerMembersInjector.injectMembers(bookCatalogManager);
  }

  @Override
  public void inject(WeexAccountInfoCallback weexAccountInfoCallback) {
    weexAccountInfoCallbackMembersInjector.injectMembers(weexAccountInfoCallback);
  }

  @Override
  public void inject(EBookAppProxy eBookAppProxy) {
    eBookAppProxyMembersInjector.injectMembers(eBookAppProxy);
  }

  @Override
  public void inject(BaseAppProxy baseAppProxy) {
    baseAppProxyMembersInjector.injectMembers(baseAppProxy);
  }

  @Override
  public void inject(PushMessageReceiver pushMessageReceiver) {
    pushMessageReceiverMembersInjector.injectMembers(pushMessageReceiver);
  }

  @Override
  public void inject(EBookAccountInfoListener eBookAccountInfoListener) {
    eBookAccountInfoListenerMembersInjector.injectMembers(eBookAccountInfoListener);
  }

  /**
   * Holds the one required module until build() is called.
   */
  public static final class Builder {
    private EBookModule eBookModule;

    private Builder() {}

    /**
     * Throws IllegalStateException, naming the module class, if eBookModule(...) was never called.
     */
    public AppComponent build() {
      if (eBookModule == null) {
        throw new IllegalStateException(EBookModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so build() can only see a
     * non-null module or none at all. Returns this so calls can be chained.
     */
    public Builder eBookModule(EBookModule eBookModule) {
      this.eBookModule = Preconditions.checkNotNull(eBookModule);
      return this;
    }
  }
}
