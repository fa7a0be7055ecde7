/*
 * Wires the bookstore screens, services and managers to their dependencies, taking almost all of
 * them from a parent AppComponent. A caller sets that AppComponent on the Builder and calls
 * build(); the constructor then runs initialize once, which creates providers that call into the
 * AppComponent and members injectors that read from those providers. Each inject method hands its
 * target to the matching injector, and the injector pulls values from the providers at that
 * moment. CollectingManager and BookShelfManager are held through DoubleCheck, so every target of
 * one component shares one instance of each. MessageManager comes from an uncached factory, and
 * the remaining values are requested from the AppComponent on every get().
 */
package com.meizu.media.ebook.bookstore;

import android.content.Context;

import com.meizu.media.ebook.bookstore.bookshelf.BookShelfManager;
import com.meizu.media.ebook.bookstore.bookshelf.BookShelfManager_Factory;
import com.meizu.media.ebook.bookstore.bookshelf.BookShelfManager_MembersInjector;
import com.meizu.media.ebook.bookstore.bookshelf.BookshelfFragment;
import com.meizu.media.ebook.bookstore.bookshelf.BookshelfFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.bookshelf.SignInActivity;
import com.meizu.media.ebook.bookstore.bookshelf.SignInActivity_MembersInjector;
import com.meizu.media.ebook.bookstore.common.CollectingManager;
import com.meizu.media.ebook.bookstore.common.CollectingManager_Factory;
import com.meizu.media.ebook.bookstore.common.CollectingManager_MembersInjector;
import com.meizu.media.ebook.bookstore.content.bookdetail.AuthorDetailFragment;
import com.meizu.media.ebook.bookstore.content.bookdetail.AuthorDetailFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.content.bookdetail.BookDetailFragment;
import com.meizu.media.ebook.bookstore.content.bookdetail.BookDetailFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.content.bookstore.AttendingColumnFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.AttendingColumnFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.content.bookstore.AutoDeductBookListFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.AutoDeductBookListFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.content.bookstore.BookListFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.BookListFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.content.bookstore.BookstoreFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.CategoryDetailFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.CategoryDetailFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.content.bookstore.FreeLimitFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.FullCutBookListFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.FullCutBookListFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.pay.BottomBuyDialogActivity;
import com.meizu.media.ebook.bookstore.pay.BottomBuyDialogActivity_MembersInjector;
import com.meizu.media.ebook.bookstore.pay.ShoppingCartActivity;
import com.meizu.media.ebook.bookstore.pay.ShoppingCartActivity_MembersInjector;
import com.meizu.media.ebook.bookstore.pay.coins.ChargeSuccessActivity;
import com.meizu.media.ebook.bookstore.pay.coins.ChargeSuccessActivity_MembersInjector;
import com.meizu.media.ebook.bookstore.pay.coins.CoinComboChargeFragment;
import com.meizu.media.ebook.bookstore.pay.coins.CoinComboChargeFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.pay.coins.CoinsBillsFragment;
import com.meizu.media.ebook.bookstore.pay.coins.CoinsBillsFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.pay.coins.CoinsDetailFragment;
import com.meizu.media.ebook.bookstore.pay.coins.CoinsDetailFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.pay.coins.CoinsRechargeActivity;
import com.meizu.media.ebook.bookstore.pay.coins.CoinsRechargeActivity_MembersInjector;
import com.meizu.media.ebook.bookstore.pay.coins.HalfCoinChargeFragment;
import com.meizu.media.ebook.bookstore.pay.coins.HalfCoinChargeFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.user.UserCenterFragment;
import com.meizu.media.ebook.bookstore.user.UserCenterFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.user.collections.UserFavoriteFragment;
import com.meizu.media.ebook.bookstore.user.collections.UserFavoriteFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.user.data.MessageManager;
import com.meizu.media.ebook.bookstore.user.data.MessageManager_Factory;
import com.meizu.media.ebook.bookstore.user.data.MessageManager_MembersInjector;
import com.meizu.media.ebook.bookstore.user.medals.ExperienceActivity;
import com.meizu.media.ebook.bookstore.user.medals.ExperienceActivity_MembersInjector;
import com.meizu.media.ebook.bookstore.user.medals.MyMedalFragment;
import com.meizu.media.ebook.bookstore.user.medals.MyMedalFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.user.medals.PraiseListFragment;
import com.meizu.media.ebook.bookstore.user.medals.PraiseListFragment_PraiseLoader_MembersInjector;
import com.meizu.media.ebook.bookstore.user.medals.RewardActivity;
import com.meizu.media.ebook.bookstore.user.medals.RewardActivity_MembersInjector;
import com.meizu.media.ebook.bookstore.user.medals.UserReadBookFragment;
import com.meizu.media.ebook.bookstore.user.medals.UserReadBookFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.user.messages.UserMessageFragment;
import com.meizu.media.ebook.bookstore.user.messages.UserMessageFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.user.purchase.UserPurchasedActivity;
import com.meizu.media.ebook.bookstore.user.purchase.UserPurchasedActivity_MembersInjector;
import com.meizu.media.ebook.bookstore.user.settings.SettingsFragment;
import com.meizu.media.ebook.bookstore.user.settings.SettingsFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.user.settings.UpdateNotificationFragment;
import com.meizu.media.ebook.bookstore.user.settings.UpdateNotificationFragment_MembersInjector;
import com.meizu.media.ebook.bookstore.util.BookStoreServiceLifecycleCallback;
import com.meizu.media.ebook.bookstore.util.BookStoreServiceLifecycleCallback_MembersInjector;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.base.EBookService_MembersInjector;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.utils.AccountChangedProxy;
import com.meizu.media.ebook.common.base.utils.AppComponent;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.data.source.BookCatalogManager_MembersInjector;
import com.meizu.media.ebook.common.manager.AttendingManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.manager.EBookPushManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.meizu.media.ebook.common.serverapi.api.Exchange;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.OauthRequest;
import com.meizu.media.ebook.common.serverapi.api.Pay;
import com.meizu.media.ebook.common.serverapi.api.Praise;
import com.meizu.media.ebook.common.utils.AccountInfoHandler;
import com.meizu.media.ebook.common.utils.AccountInfoHandler_MembersInjector;
import com.meizu.media.ebook.common.utils.WeexAccountInfoCallback;
import com.meizu.media.ebook.common.utils.WeexAccountInfoCallback_MembersInjector;
import com.meizu.media.ebook.receiver.EBCardProvider;
import com.meizu.media.ebook.receiver.EBCardProvider_MembersInjector;
import com.meizu.media.ebook.receiver.PushMessageReceiver;
import com.meizu.media.ebook.receiver.PushMessageReceiver_MembersInjector;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookStoreComponent implements BookStoreComponent {
  /**
   * Read by five injectors: MyMedalFragment, UserCenterFragment, ExperienceActivity,
   * RewardActivity and UserPurchasedActivity.
   */
  private Provider<Medal.MedalService> medalServiceProvider;

  /**
   * Passed to more injectors than any other provider (26 of them); each get() asks the
   * AppComponent again, so whether targets share one AuthorityManager depends on that component,
   * not on this class.
   */
  private Provider<AuthorityManager> authorityManagerProvider;

  private MembersInjector<MyMedalFragment> myMedalFragmentInjector;

  private Provider<BookContentManager> bookContentManagerProvider;

  private Provider<HttpClientManager> httpClientManagerProvider;

  private Provider<Exchange.ExchangeService> exchangeServiceProvider;

  private Provider<NetworkManager> networkManagerProvider;

  /**
   * Fills the fields of each CollectingManager that its factory builds; it is handed to
   * CollectingManager_Factory in initialize and is not used by any inject method.
   */
  private MembersInjector<CollectingManager> collectingManagerInjector;

  /**
   * Memoized through DoubleCheck: the first get() builds a CollectingManager and later calls
   * return that same object. It is shared by the BookStoreServiceLifecycleCallback,
   * UserFavoriteFragment, BookDetailFragment and BookListFragment injectors.
   */
  private Provider<CollectingManager> collectingManagerProvider;

  private MembersInjector<BookStoreServiceLifecycleCallback>
      bookStoreServiceLifecycleCallbackInjector;

  private Provider<RewardManager> rewardManagerProvider;

  private MembersInjector<UserCenterFragment> userCenterFragmentInjector;

  private Provider<NotificationSwitchManager> notificationSwitchManagerProvider;

  private Provider<CartManager> cartManagerProvider;

  private Provider<PurchaseManager> purchaseManagerProvider;

  private MembersInjector<MainFragment> mainFragmentInjector;

  /**
   * Supplies the application context; the BookShelfManager injector is its only reader.
   */
  private Provider<Context> contextProvider;

  private Provider<DangDangBookDownloadManager> dangDangBookDownloadManagerProvider;

  /**
   * Used in two places: inside the factory behind bookShelfManagerProvider, and directly by
   * inject(BookShelfManager) for instances built elsewhere.
   */
  private MembersInjector<BookShelfManager> bookShelfManagerInjector;

  /**
   * Memoized like collectingManagerProvider, so one BookShelfManager serves every
   * BookshelfFragment injected by this component.
   */
  private Provider<BookShelfManager> bookShelfManagerProvider;

  /**
   * Read only by the BookshelfFragment injector.
   */
  private Provider<OauthRequest.OauthService> oauthServiceProvider;

  private MembersInjector<BookshelfFragment> bookshelfFragmentInjector;

  private MembersInjector<MessageManager> messageManagerInjector;

  /**
   * Not wrapped in DoubleCheck, so nothing in this class caches what the factory returns between
   * get() calls.
   */
  private Provider<MessageManager> messageManagerProvider;

  private MembersInjector<UserMessageFragment> userMessageFragmentInjector;

  private MembersInjector<UpdateNotificationFragment> updateNotificationFragmentInjector;

  private MembersInjector<UserFavoriteFragment> userFavoriteFragmentInjector;

  private Provider<BookReadingManager> bookReadingManagerProvider;

  private Provider<OKHttpClientManager> okHttpClientManagerProvider;

  private Provider<RouterProxy> routerProxyProvider;

  private Provider<ServerConfigManager> serverConfigManagerProvider;

  private MembersInjector<ExperienceActivity> experienceActivityInjector;

  /**
   * Read only by the PraiseLoader injector; PraiseListFragment itself receives nothing.
   */
  private Provider<Praise.PraiseService> praiseServiceProvider;

  private MembersInjector<PraiseListFragment.PraiseLoader> praiseLoaderInjector;

  private MembersInjector<RewardActivity> rewardActivityInjector;

  private MembersInjector<UserReadBookFragment> userReadBookFragmentInjector;

  private MembersInjector<UserPurchasedActivity> userPurchasedActivityInjector;

  private MembersInjector<SettingsFragment> settingsFragmentInjector;

  private MembersInjector<BottomBuyDialogActivity> bottomBuyDialogActivityInjector;

  private MembersInjector<ShoppingCartActivity> shoppingCartActivityInjector;

  private Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider;

  private MembersInjector<BookDetailFragment> bookDetailFragmentInjector;

  private Provider<AttendingManager> attendingManagerProvider;

  private MembersInjector<AuthorDetailFragment> authorDetailFragmentInjector;

  private MembersInjector<EBookActivity> eBookActivityInjector;

  /**
   * Read only by the EBookService injector.
   */
  private Provider<AccountChangedProxy> accountChangedProxyProvider;

  private MembersInjector<EBookService> eBookServiceInjector;

  /**
   * Read only by the PushMessageReceiver injector.
   */
  private Provider<EBookPushManager> eBookPushManagerProvider;

  private MembersInjector<PushMessageReceiver> pushMessageReceiverInjector;

  private MembersInjector<EBCardProvider> ebCardProviderInjector;

  private MembersInjector<AutoDeductBookListFragment> autoDeductBookListFragmentInjector;

  private MembersInjector<CoinsDetailFragment> coinsDetailFragmentInjector;

  private MembersInjector<CoinsBillsFragment> coinsBillsFragmentInjector;

  /**
   * Read only by the CoinComboChargeFragment and HalfCoinChargeFragment injectors, which receive
   * the same six providers in the same order.
   */
  private Provider<Pay.OrderService> orderServiceProvider;

  private Provider<ApiService> apiServiceProvider;

  private MembersInjector<CoinComboChargeFragment> coinComboChargeFragmentInjector;

  private MembersInjector<AttendingColumnFragment> attendingColumnFragmentInjector;

  /**
   * No provider here builds a BookCatalogManager, so an instance has to be created elsewhere and
   * passed to inject(BookCatalogManager) to get its HTTP client manager.
   */
  private MembersInjector<BookCatalogManager> bookCatalogManagerInjector;

  private MembersInjector<CoinsRechargeActivity> coinsRechargeActivityInjector;

  private MembersInjector<WeexAccountInfoCallback> weexAccountInfoCallbackInjector;

  private MembersInjector<AccountInfoHandler> accountInfoHandlerInjector;

  private MembersInjector<HalfCoinChargeFragment> halfCoinChargeFragmentInjector;

  private MembersInjector<FullCutBookListFragment> fullCutBookListFragmentInjector;

  private MembersInjector<BookListFragment> bookListFragmentInjector;

  private MembersInjector<ChargeSuccessActivity> chargeSuccessActivityInjector;

  private MembersInjector<SignInActivity> signInActivityInjector;

  private MembersInjector<CategoryDetailFragment> categoryDetailFragmentInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected a missing
   * AppComponent.
   */
  private DaggerBookStoreComponent(Builder builder) {
    // The assert runs only when the JVM has assertions enabled; build() always passes its own
    // non-null builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts with no AppComponent, so build() throws until appComponent(...) has been called on the
   * returned builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Injectors and factories keep the Provider objects they are given, so every provider field must
   * be assigned before the first create() call that takes it; reading a field that is still null
   * here would hand null into that injector. The AppComponent-backed providers only store the
   * component when constructed, so none of its provide methods run until an inject method triggers
   * a get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Created first because the MyMedalFragment injector just below needs it together with the
    // authority provider.
    this.medalServiceProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideMedalService(
            builder.appComponent);

    this.authorityManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideAuthorityManager(
            builder.appComponent);

    // Injecting a MyMedalFragment later pulls a MedalService and an AuthorityManager, each fetched
    // from the AppComponent through these two providers.
    this.myMedalFragmentInjector =
        MyMedalFragment_MembersInjector.create(medalServiceProvider, authorityManagerProvider);

    this.bookContentManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideBookContentManager(
            builder.appComponent);

    this.httpClientManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideHttpClientManager(
            builder.appComponent);

    // The CollectingManager injector must exist before its factory, because the factory receives
    // it and uses it to fill each CollectingManager it creates.
    this.collectingManagerInjector =
        CollectingManager_MembersInjector.create(
            bookContentManagerProvider, httpClientManagerProvider, authorityManagerProvider);

    // DoubleCheck gives one instance per component: a BookDetailFragment and a
    // UserFavoriteFragment injected from the same component receive the same CollectingManager,
    // while a second build() produces a component with a CollectingManager of its own.
    this.collectingManagerProvider =
        DoubleCheck.provider(CollectingManager_Factory.create(collectingManagerInjector));

    // Takes the memoized provider, not the injector, so the lifecycle callback works with the same
    // CollectingManager as the fragments.
    this.bookStoreServiceLifecycleCallbackInjector =
        BookStoreServiceLifecycleCallback_MembersInjector.create(collectingManagerProvider);

    this.networkManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideNetworkManager(
            builder.appComponent);

    this.exchangeServiceProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideExchangeService(
            builder.appComponent);

    this.rewardManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideRewardManager(
            builder.appComponent);

    // Five providers in the order the UserCenterFragment injector's create signature expects;
    // exchange, medal and reward services are all fetched from the AppComponent at injection time.
    this.userCenterFragmentInjector =
        UserCenterFragment_MembersInjector.create(
            authorityManagerProvider,
            networkManagerProvider,
            exchangeServiceProvider,
            medalServiceProvider,
            rewardManagerProvider);

    this.notificationSwitchManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideNotificationSwitchManager(
            builder.appComponent);

    this.cartManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideCartManager(
            builder.appComponent);

    this.purchaseManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_providePurchaseManager(
            builder.appComponent);

    // MainFragment receives cart and purchase managers alongside content and notification-switch
    // managers, so cartManagerProvider and purchaseManagerProvider have to be assigned first.
    this.mainFragmentInjector =
        MainFragment_MembersInjector.create(
            authorityManagerProvider,
            bookContentManagerProvider,
            notificationSwitchManagerProvider,
            cartManagerProvider,
            purchaseManagerProvider);

    // Must precede the BookShelfManager injector, the only consumer of the application context.
    this.contextProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideApplicationContext(
            builder.appComponent);

    this.dangDangBookDownloadManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideDangDangBookDownloadManager(
            builder.appComponent);

    // Six providers, the most of the manager injectors here; the download manager and
    // notification-switch providers assigned above are among them.
    this.bookShelfManagerInjector =
        BookShelfManager_MembersInjector.create(
            contextProvider,
            authorityManagerProvider,
            httpClientManagerProvider,
            bookContentManagerProvider,
            dangDangBookDownloadManagerProvider,
            notificationSwitchManagerProvider);

    // Same pattern as CollectingManager: the factory wraps the injector and DoubleCheck keeps the
    // first instance it returns.
    this.bookShelfManagerProvider =
        DoubleCheck.provider(BookShelfManager_Factory.create(bookShelfManagerInjector));

    this.oauthServiceProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideOauthService(
            builder.appComponent);

    // Passes the memoized BookShelfManager provider, so every BookshelfFragment injected by this
    // component sees one shelf manager.
    this.bookshelfFragmentInjector =
        BookshelfFragment_MembersInjector.create(
            bookShelfManagerProvider,
            oauthServiceProvider,
            rewardManagerProvider,
            notificationSwitchManagerProvider);

    // MessageManager needs only the HTTP client manager.
    this.messageManagerInjector = MessageManager_MembersInjector.create(httpClientManagerProvider);

    // Left unwrapped, so each UserMessageFragment injection asks the factory again instead of
    // reusing an earlier MessageManager.
    this.messageManagerProvider = MessageManager_Factory.create(messageManagerInjector);

    this.userMessageFragmentInjector =
        UserMessageFragment_MembersInjector.create(messageManagerProvider);

    this.updateNotificationFragmentInjector =
        UpdateNotificationFragment_MembersInjector.create(
            authorityManagerProvider, notificationSwitchManagerProvider, networkManagerProvider);

    this.userFavoriteFragmentInjector =
        UserFavoriteFragment_MembersInjector.create(collectingManagerProvider);

    // The reading manager, OkHttp client manager, router and server config providers created next
    // complete the eight providers that five activity injectors take as their leading arguments.
    this.bookReadingManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideBookReadingManager(
            builder.appComponent);

    this.okHttpClientManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideOKHttpClientManager(
            builder.appComponent);

    this.routerProxyProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideRouters(
            builder.appComponent);

    this.serverConfigManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideServerConfigManager(
            builder.appComponent);

    // Authority, reading, HTTP client, content, network, OkHttp, router and server config
    // providers come first in that order, as they do for RewardActivity, UserPurchasedActivity,
    // ShoppingCartActivity and EBookActivity; ExperienceActivity adds only the medal service at
    // the end.
    this.experienceActivityInjector =
        ExperienceActivity_MembersInjector.create(
            authorityManagerProvider,
            bookReadingManagerProvider,
            httpClientManagerProvider,
            bookContentManagerProvider,
            networkManagerProvider,
            okHttpClientManagerProvider,
            routerProxyProvider,
            serverConfigManagerProvider,
            medalServiceProvider);

    this.praiseServiceProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_providePraiseService(
            builder.appComponent);

    // Only the nested PraiseLoader gets a dependency; inject(PraiseListFragment) below uses a
    // no-op injector.
    this.praiseLoaderInjector =
        PraiseListFragment_PraiseLoader_MembersInjector.create(praiseServiceProvider);

    // The eight shared providers, then exchange, medal and reward, giving RewardActivity eleven
    // dependencies, the largest list alongside ShoppingCartActivity.
    this.rewardActivityInjector =
        RewardActivity_MembersInjector.create(
            authorityManagerProvider,
            bookReadingManagerProvider,
            httpClientManagerProvider,
            bookContentManagerProvider,
            networkManagerProvider,
            okHttpClientManagerProvider,
            routerProxyProvider,
            serverConfigManagerProvider,
            exchangeServiceProvider,
            medalServiceProvider,
            rewardManagerProvider);

    // UserReadBookFragment needs only the OkHttp client manager.
    this.userReadBookFragmentInjector =
        UserReadBookFragment_MembersInjector.create(okHttpClientManagerProvider);

    this.userPurchasedActivityInjector =
        UserPurchasedActivity_MembersInjector.create(
            authorityManagerProvider,
            bookReadingManagerProvider,
            httpClientManagerProvider,
            bookContentManagerProvider,
            networkManagerProvider,
            okHttpClientManagerProvider,
            routerProxyProvider,
            serverConfigManagerProvider,
            medalServiceProvider);

    // Settings uses only three providers: notification switch, network and authority.
    this.settingsFragmentInjector =
        SettingsFragment_MembersInjector.create(
            notificationSwitchManagerProvider, networkManagerProvider, authorityManagerProvider);

    // The bottom purchase dialog mixes the network, authority, cart and OkHttp providers; it does
    // not take the purchase manager.
    this.bottomBuyDialogActivityInjector =
        BottomBuyDialogActivity_MembersInjector.create(
            networkManagerProvider,
            authorityManagerProvider,
            cartManagerProvider,
            okHttpClientManagerProvider);

    // The eight shared providers followed by cart, purchase and one download manager, so all three
    // must already be assigned at this point.
    this.shoppingCartActivityInjector =
        ShoppingCartActivity_MembersInjector.create(
            authorityManagerProvider,
            bookReadingManagerProvider,
            httpClientManagerProvider,
            bookContentManagerProvider,
            networkManagerProvider,
            okHttpClientManagerProvider,
            routerProxyProvider,
            serverConfigManagerProvider,
            cartManagerProvider,
            purchaseManagerProvider,
            dangDangBookDownloadManagerProvider);

    // Created here because the BookDetailFragment injector directly below is its first consumer;
    // EBookService is the other.
    this.chineseAllDownloadManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideChineseAllDownloadManager(
            builder.appComponent);

    // Nine dependencies, including the memoized collecting manager, so a book detail screen shares
    // collection state with UserFavoriteFragment and BookListFragment of the same component.
    this.bookDetailFragmentInjector =
        BookDetailFragment_MembersInjector.create(
            collectingManagerProvider,
            purchaseManagerProvider,
            bookReadingManagerProvider,
            bookContentManagerProvider,
            chineseAllDownloadManagerProvider,
            httpClientManagerProvider,
            authorityManagerProvider,
            dangDangBookDownloadManagerProvider,
            cartManagerProvider);

    // Must come before the AuthorDetailFragment, EBookService and AttendingColumnFragment
    // injectors, its three consumers.
    this.attendingManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideAttendingManager(
            builder.appComponent);

    this.authorDetailFragmentInjector =
        AuthorDetailFragment_MembersInjector.create(attendingManagerProvider);

    // The eight shared providers plus the notification switch manager.
    this.eBookActivityInjector =
        EBookActivity_MembersInjector.create(
            authorityManagerProvider,
            bookReadingManagerProvider,
            httpClientManagerProvider,
            bookContentManagerProvider,
            networkManagerProvider,
            okHttpClientManagerProvider,
            routerProxyProvider,
            serverConfigManagerProvider,
            notificationSwitchManagerProvider);

    // Assigned just before the EBookService injector, its only consumer.
    this.accountChangedProxyProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideAccountChangedProxy(
            builder.appComponent);

    // EBookService takes none of the router, OkHttp or server config providers; it combines
    // network, account and content access with both download managers, attending and purchase
    // managers and the account-change proxy.
    this.eBookServiceInjector =
        EBookService_MembersInjector.create(
            networkManagerProvider,
            authorityManagerProvider,
            bookContentManagerProvider,
            chineseAllDownloadManagerProvider,
            dangDangBookDownloadManagerProvider,
            attendingManagerProvider,
            purchaseManagerProvider,
            accountChangedProxyProvider);

    // Assigned just before its only consumer, the PushMessageReceiver injector.
    this.eBookPushManagerProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideEBookPushManager(
            builder.appComponent);

    this.pushMessageReceiverInjector =
        PushMessageReceiver_MembersInjector.create(eBookPushManagerProvider);

    // The card provider needs authority and content managers only.
    this.ebCardProviderInjector =
        EBCardProvider_MembersInjector.create(authorityManagerProvider, bookContentManagerProvider);

    this.autoDeductBookListFragmentInjector =
        AutoDeductBookListFragment_MembersInjector.create(
            authorityManagerProvider, httpClientManagerProvider);

    // AutoDeductBookListFragment above and CoinsDetailFragment here take the same two providers;
    // CoinsBillsFragment below adds the network manager.
    this.coinsDetailFragmentInjector =
        CoinsDetailFragment_MembersInjector.create(authorityManagerProvider, httpClientManagerProvider);

    this.coinsBillsFragmentInjector =
        CoinsBillsFragment_MembersInjector.create(
            authorityManagerProvider, httpClientManagerProvider, networkManagerProvider);

    // The order and API service providers are assigned together, directly ahead of the two
    // coin-charge injectors that are their only consumers.
    this.orderServiceProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideOrderService(builder.appComponent);

    this.apiServiceProvider =
        new com_meizu_media_ebook_common_base_utils_AppComponent_provideApiService(builder.appComponent);

    // Same six providers in the same order as the HalfCoinChargeFragment injector further down.
    this.coinComboChargeFragmentInjector =
        CoinComboChargeFragment_MembersInjector.create(httpClientManagerProvider, networkManagerProvider, purchaseManagerProvider, orderServiceProvider, apiServiceProvider, authorityManagerProvider);

    this.attendingColumnFragmentInjector =
        AttendingColumnFragment_MembersInjector.create(attendingManagerProvider);

    // Feeds only inject(BookCatalogManager); no factory here creates a BookCatalogManager.
    this.bookCatalogManagerInjector =
        BookCatalogManager_MembersInjector.create(httpClientManagerProvider);

    // Recharge activity takes the purchase and network providers only.
    this.coinsRechargeActivityInjector =
        CoinsRechargeActivity_MembersInjector.create(purchaseManagerProvider, networkManagerProvider);

    // The Weex account callback and AccountInfoHandler each need only the authority manager.
    this.weexAccountInfoCallbackInjector =
        WeexAccountInfoCallback_MembersInjector.create(authorityManagerProvider);

    this.accountInfoHandlerInjector =
        AccountInfoHandler_MembersInjector.create(authorityManagerProvider);

    this.halfCoinChargeFragmentInjector =
        HalfCoinChargeFragment_MembersInjector.create(httpClientManagerProvider, networkManagerProvider, purchaseManagerProvider, orderServiceProvider, apiServiceProvider, authorityManagerProvider);

    // Five providers: cart, content, purchase, authority and HTTP client, in the order this
    // injector's create signature expects.
    this.fullCutBookListFragmentInjector =
        FullCutBookListFragment_MembersInjector.create(cartManagerProvider, bookContentManagerProvider, purchaseManagerProvider, authorityManagerProvider, httpClientManagerProvider);

    // Mixes the OkHttp provider with the memoized collecting manager, so book lists share the
    // CollectingManager used by book detail screens.
    this.bookListFragmentInjector =
        BookListFragment_MembersInjector.create(authorityManagerProvider, okHttpClientManagerProvider, networkManagerProvider, collectingManagerProvider);

    this.chargeSuccessActivityInjector =
        ChargeSuccessActivity_MembersInjector.create(httpClientManagerProvider);

    this.signInActivityInjector =
        SignInActivity_MembersInjector.create(authorityManagerProvider);

    // Last assignment; after this every injector field used by the inject methods is set.
    this.categoryDetailFragmentInjector =
        CategoryDetailFragment_MembersInjector.create(okHttpClientManagerProvider);
  }

  /**
   * The injector calls get() on the medal and authority providers and writes the results into the
   * fragment's injected members.
   */
  @Override
  public void inject(MyMedalFragment myMedalFragment) {
    myMedalFragmentInjector.injectMembers(myMedalFragment);
  }

  /**
   * The callback receives the component's single CollectingManager; the first inject, here or
   * elsewhere, that reaches collectingManagerProvider creates it.
   */
  @Override
  public void inject(BookStoreServiceLifecycleCallback bookStoreServiceLifecycleCallback) {
    bookStoreServiceLifecycleCallbackInjector.injectMembers(bookStoreServiceLifecycleCallback);
  }

  @Override
  public void inject(UserCenterFragment userCenterFragment) {
    userCenterFragmentInjector.injectMembers(userCenterFragment);
  }

  /**
   * Fills MainFragment with its five managers; each value is fetched from the AppComponent at this
   * call, not when the component was built.
   */
  @Override
  public void inject(MainFragment mainFragment) {
    mainFragmentInjector.injectMembers(mainFragment);
  }

  /**
   * The first BookshelfFragment injected triggers creation of the shared BookShelfManager; later
   * ones reuse it.
   */
  @Override
  public void inject(BookshelfFragment bookshelfFragment) {
    bookshelfFragmentInjector.injectMembers(bookshelfFragment);
  }

  /**
   * Fills a caller-supplied BookShelfManager with the same six dependencies; it does not make the
   * passed object the shared instance that bookShelfManagerProvider returns.
   */
  @Override
  public void inject(BookShelfManager bookShelfManager) {
    bookShelfManagerInjector.injectMembers(bookShelfManager);
  }

  /**
   * Hands the fragment a MessageManager taken from the uncached factory provider.
   */
  @Override
  public void inject(UserMessageFragment userMessageFragment) {
    userMessageFragmentInjector.injectMembers(userMessageFragment);
  }

  @Override
  public void inject(UpdateNotificationFragment updateNotificationFragment) {
    updateNotificationFragmentInjector.injectMembers(updateNotificationFragment);
  }

  /**
   * Uses a no-op injector: the fragment receives nothing from this component and is left as it was
   * passed in.
   */
  @Override
  public void inect(BookstoreFragment bookstoreFragment) {
    MembersInjectors.<BookstoreFragment>noOp().injectMembers(bookstoreFragment);
  }

  @Override
  public void inject(UserFavoriteFragment userFavoriteFragment) {
    userFavoriteFragmentInjector.injectMembers(userFavoriteFragment);
  }

  @Override
  public void inject(ExperienceActivity experienceActivity) {
    experienceActivityInjector.injectMembers(experienceActivity);
  }

  /**
   * No-op for the fragment itself; a PraiseLoader gets its PraiseService only through
   * inject(PraiseLoader), since injecting the fragment does not reach it.
   */
  @Override
  public void inject(PraiseListFragment praiseListFragment) {
    MembersInjectors.<PraiseListFragment>noOp().injectMembers(praiseListFragment);
  }

  @Override
  public void inject(PraiseListFragment.PraiseLoader praiseLoader) {
    praiseLoaderInjector.injectMembers(praiseLoader);
  }

  @Override
  public void inject(RewardActivity rewardActivity) {
    rewardActivityInjector.injectMembers(rewardActivity);
  }

  @Override
  public void inject(UserReadBookFragment userReadBookFragment) {
    // UserReadBookFragment receives only the OkHttp client manager.
    userReadBookFragmentInjector.injectMembers(userReadBookFragment);
  }

  @Override
  public void inject(UserPurchasedActivity userPurchasedActivity) {
    userPurchasedActivityInjector.injectMembers(userPurchasedActivity);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(BottomBuyDialogActivity bottomBuyDialogActivity) {
    bottomBuyDialogActivityInjector.injectMembers(bottomBuyDialogActivity);
  }

  /**
   * The shopping cart activity gets eleven dependencies, tying for the largest set with
   * RewardActivity.
   */
  @Override
  public void inject(ShoppingCartActivity shoppingCartActivity) {
    shoppingCartActivityInjector.injectMembers(shoppingCartActivity);
  }

  @Override
  public void inject(BookDetailFragment bookDetailFragment) {
    // Nine fields are filled, including the shared CollectingManager and both download managers.
    bookDetailFragmentInjector.injectMembers(bookDetailFragment);
  }

  @Override
  public void inject(AuthorDetailFragment authorDetailFragment) {
    authorDetailFragmentInjector.injectMembers(authorDetailFragment);
  }

  /**
   * Supplies the eight shared activity providers and the notification switch manager.
   */
  @Override
  public void inject(EBookActivity eBookActivity) {
    eBookActivityInjector.injectMembers(eBookActivity);
  }

  /**
   * Service targets are injected the same way as screens; the caller must pass the service object
   * here before it uses any injected field.
   */
  @Override
  public void inject(EBookService eBookService) {
    eBookServiceInjector.injectMembers(eBookService);
  }

  /**
   * No-op like inect(BookstoreFragment): FreeLimitFragment receives no dependencies from this
   * component.
   */
  @Override
  public void inject(FreeLimitFragment freeLimitFragment) {
    MembersInjectors.<FreeLimitFragment>noOp().injectMembers(freeLimitFragment);
  }

  @Override
  public void inject(PushMessageReceiver pushMessageReceiver) {
    pushMessageReceiverInjector.injectMembers(pushMessageReceiver);
  }

  /**
   * The card provider gets authority and content managers, the same two types given to the
   * activity base set.
   */
  @Override
  public void inject(EBCardProvider eBCardProvider) {
    ebCardProviderInjector.injectMembers(eBCardProvider);
  }

  @Override
  public void inject(AutoDeductBookListFragment autoDeductBookListFragment) {
    autoDeductBookListFragmentInjector.injectMembers(autoDeductBookListFragment);
  }

  @Override
  public void inject(CoinsDetailFragment coinsDetailFragment) {
    coinsDetailFragmentInjector.injectMembers(coinsDetailFragment);
  }

  @Override
  public void inject(CoinsBillsFragment coinsBillsFragment) {
    coinsBillsFragmentInjector.injectMembers(coinsBillsFragment);
  }

  /**
   * Coin combo charging and half-screen charging receive identical dependency lists, including the
   * order and API services.
   */
  @Override
  public void inject(CoinComboChargeFragment coinComboChargeFragment) {
    coinComboChargeFragmentInjector.injectMembers(coinComboChargeFragment);
  }

  @Override
  public void inject(AttendingColumnFragment attendingColumnFragment) {
    attendingColumnFragmentInjector.injectMembers(attendingColumnFragment);
  }

  /**
   * The only route for a BookCatalogManager to get its HTTP client manager from this component.
   */
  @Override
  public void inject(BookCatalogManager bookCatalogManager) {
    bookCatalogManagerInjector.injectMembers(bookCatalogManager);
  }

  @Override
  public void inject(CoinsRechargeActivity coinsRechargeActivity) {
    coinsRechargeActivityInjector.injectMembers(coinsRechargeActivity);
  }

  @Override
  public void inject(WeexAccountInfoCallback weexAccountInfoCallback) {
    weexAccountInfoCallbackInjector.injectMembers(weexAccountInfoCallback);
  }

  /**
   * AccountInfoHandler and WeexAccountInfoCallback both receive only the authority manager.
   */
  @Override
  public void inject(AccountInfoHandler accountInfoHandler) {
    accountInfoHandlerInjector.injectMembers(accountInfoHandler);
  }

  @Override
  public void inject(HalfCoinChargeFragment halfCoinChargeFragment) {
    halfCoinChargeFragmentInjector.injectMembers(halfCoinChargeFragment);
  }

  @Override
  public void inject(FullCutBookListFragment fullCutBookListFragment) {
    fullCutBookListFragmentInjector.injectMembers(fullCutBookListFragment);
  }

  @Override
  public void inject(BookListFragment bookListFragment) {
    bookListFragmentInjector.injectMembers(bookListFragment);
  }

  @Override
  public void inject(ChargeSuccessActivity chargeSuccessActivity) {
    chargeSuccessActivityInjector.injectMembers(chargeSuccessActivity);
  }

  @Override
  public void inject(SignInActivity signInActivity) {
    signInActivityInjector.injectMembers(signInActivity);
  }

  /**
   * CategoryDetailFragment receives only the OkHttp client manager.
   */
  @Override
  public void inject(CategoryDetailFragment categoryDetailFragment) {
    categoryDetailFragmentInjector.injectMembers(categoryDetailFragment);
  }

  /**
   * Each build() call creates a separate component with new DoubleCheck wrappers, so two
   * components built from the same Builder do not share their CollectingManager or
   * BookShelfManager.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() checks it.
     */
    private AppComponent appComponent;

    private Builder() {}

    public BookStoreComponent build() {
      // Example: builder().build() without appComponent throws IllegalStateException whose message
      // is the AppComponent canonical name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookStoreComponent(this);
    }

    @Deprecated
    public Builder bookStoreModule(BookStoreModule bookStoreModule) {
      Preconditions.checkNotNull(bookStoreModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException rather than later in build(); calling
      // this again replaces the stored component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts provideOauthService() to a Provider so the BookshelfFragment injector can request it at
   * injection time rather than during initialize.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideOauthService
      implements Provider<OauthRequest.OauthService> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideOauthService(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OauthRequest.OauthService get() {
      // Returning null from the AppComponent throws NullPointerException with this message instead
      // of injecting null; the same check appears in every AppComponent-backed provider below.
      return Preconditions.checkNotNull(
          appComponent.provideOauthService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the AppComponent's application context for the BookShelfManager injector.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideApplicationContext
      implements Provider<Context> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideApplicationContext(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.provideApplicationContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs okHttpClientManagerProvider, read by nine injectors including all five activities that
   * take the shared eight providers.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideOKHttpClientManager
      implements Provider<OKHttpClientManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideOKHttpClientManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OKHttpClientManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideOKHttpClientManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs medalServiceProvider; nothing is cached here, so each get() reaches the AppComponent.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideMedalService
      implements Provider<Medal.MedalService> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideMedalService(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Medal.MedalService get() {
      return Preconditions.checkNotNull(
          appComponent.provideMedalService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the provider consumed by the BookShelfManager, ShoppingCartActivity, BookDetailFragment
   * and EBookService injectors.
   */
  static class
      com_meizu_media_ebook_common_base_utils_AppComponent_provideDangDangBookDownloadManager
          implements Provider<DangDangBookDownloadManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideDangDangBookDownloadManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DangDangBookDownloadManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideDangDangBookDownloadManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs bookContentManagerProvider, used by twelve injectors, CollectingManager and
   * BookShelfManager among them.
   */
  static class
      com_meizu_media_ebook_common_base_utils_AppComponent_provideBookContentManager
          implements Provider<BookContentManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideBookContentManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BookContentManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideBookContentManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to provideRouters(); the five activity injectors that take the shared eight
   * providers are its consumers.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideRouters
      implements Provider<RouterProxy> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideRouters(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RouterProxy get() {
      return Preconditions.checkNotNull(
          appComponent.provideRouters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs attendingManagerProvider for the author detail, attending column and service injectors.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideAttendingManager
      implements Provider<AttendingManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideAttendingManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AttendingManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideAttendingManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs apiServiceProvider, used only by the two coin-charge fragment injectors.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideApiService
          implements Provider<ApiService> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideApiService(
            AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
              appComponent.provideApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs authorityManagerProvider, the most widely injected dependency in this component.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideAuthorityManager
      implements Provider<AuthorityManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideAuthorityManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthorityManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideAuthorityManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the provider consumed by the BookDetailFragment and EBookService injectors.
   */
  static class
      com_meizu_media_ebook_common_base_utils_AppComponent_provideChineseAllDownloadManager
          implements Provider<ChineseAllDownloadManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideChineseAllDownloadManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChineseAllDownloadManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideChineseAllDownloadManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs praiseServiceProvider, consumed only by the PraiseLoader injector.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_providePraiseService
      implements Provider<Praise.PraiseService> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_providePraiseService(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Praise.PraiseService get() {
      return Preconditions.checkNotNull(
          appComponent.providePraiseService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs serverConfigManagerProvider, read by the same five activity injectors as the router
   * provider.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideServerConfigManager
      implements Provider<ServerConfigManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideServerConfigManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServerConfigManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideServerConfigManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs eBookPushManagerProvider; PushMessageReceiver is the only target that receives it.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideEBookPushManager
      implements Provider<EBookPushManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideEBookPushManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EBookPushManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideEBookPushManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs orderServiceProvider for the two coin-charge fragments.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideOrderService
          implements Provider<Pay.OrderService> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideOrderService(
            AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Pay.OrderService get() {
      return Preconditions.checkNotNull(
              appComponent.provideOrderService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs purchaseManagerProvider, read by eight injectors spanning screens, the shopping cart and
   * EBookService.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_providePurchaseManager
      implements Provider<PurchaseManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_providePurchaseManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PurchaseManager get() {
      return Preconditions.checkNotNull(
          appComponent.providePurchaseManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs networkManagerProvider, read by fifteen injectors.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideNetworkManager
      implements Provider<NetworkManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideNetworkManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NetworkManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideNetworkManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs cartManagerProvider for MainFragment, the bottom purchase dialog, the shopping cart,
   * book detail and full-cut list injectors.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideCartManager
      implements Provider<CartManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideCartManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CartManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideCartManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs exchangeServiceProvider, read only by the UserCenterFragment and RewardActivity
   * injectors.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideExchangeService
          implements Provider<Exchange.ExchangeService> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideExchangeService(
            AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Exchange.ExchangeService get() {
      return Preconditions.checkNotNull(
              appComponent.provideExchangeService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs rewardManagerProvider for the UserCenterFragment, BookshelfFragment and RewardActivity
   * injectors.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideRewardManager
      implements Provider<RewardManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideRewardManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RewardManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideRewardManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs httpClientManagerProvider, second only to the authority provider in how many injectors
   * take it.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideHttpClientManager
      implements Provider<HttpClientManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideHttpClientManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HttpClientManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideHttpClientManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs bookReadingManagerProvider, read by the five shared-set activities and
   * BookDetailFragment.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideBookReadingManager
      implements Provider<BookReadingManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideBookReadingManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BookReadingManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideBookReadingManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs accountChangedProxyProvider, whose only consumer is the EBookService injector.
   */
  static class
      com_meizu_media_ebook_common_base_utils_AppComponent_provideAccountChangedProxy
          implements Provider<AccountChangedProxy> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideAccountChangedProxy(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountChangedProxy get() {
      return Preconditions.checkNotNull(
          appComponent.provideAccountChangedProxy(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs notificationSwitchManagerProvider for MainFragment, BookShelfManager, BookshelfFragment,
   * UpdateNotificationFragment, SettingsFragment and EBookActivity.
   */
  static class
      com_meizu_media_ebook_common_base_utils_AppComponent_provideNotificationSwitchManager
          implements Provider<NotificationSwitchManager> {
    private final AppComponent appComponent;

    com_meizu_media_ebook_common_base_utils_AppComponent_provideNotificationSwitchManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationSwitchManager get() {
      // As in every sibling provider, a null from the AppComponent stops injection with
      // NullPointerException at the moment get() is called.
      return Preconditions.checkNotNull(
          appComponent.provideNotificationSwitchManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
