/*
 * The application's singleton Dagger component, built from EBookModule. The inject methods fill
 * the @Inject members of the listed application, activity, service, catalog, account, card and
 * push classes. The provision methods hand out objects from the graph to code that is not
 * injected: the context, Gson instances, HTTP client managers, domain managers, Retrofit API
 * services and the network manager. Because the component is @Singleton, bindings scoped
 * @Singleton give one shared instance per component. Each inject method accepts only its exact
 * parameter type, so a subclass passed in gets only the fields declared on that type.
 */
package com.meizu.media.ebook.common.base.utils;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.meizu.media.ebook.common.BaseAppProxy;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.download.DownloadApiService;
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
import com.meizu.media.ebook.common.serverapi.api.HttpsApiService;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.OauthApiService;
import com.meizu.media.ebook.common.serverapi.api.OauthRequest;
import com.meizu.media.ebook.common.serverapi.api.Pay;
import com.meizu.media.ebook.common.serverapi.api.Praise;
import com.meizu.media.ebook.common.utils.AccountInfoHandler;
import com.meizu.media.ebook.common.utils.EBookAccountInfoListener;
import com.meizu.media.ebook.common.utils.WeexAccountInfoCallback;
import com.meizu.media.ebook.receiver.EBCardProvider;
import com.meizu.media.ebook.receiver.PushMessageReceiver;
import com.ralvania.router.RouterProxy;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(modules = { EBookModule.class })
public interface AppComponent {

    //注入到具体处
    void inject(BaseAppProxy baseAppProxy);

    void inject(EBookAppProxy appProxy);

    void inject(BaseActivity baseActivity);

    void inject(EBookService ebService);

    void inject(BookCatalogManager bcm);

    void inject(AccountInfoHandler accountInfoHandler);

    void inject(EBookAccountInfoListener accountInfoListener);

    void inject(WeexAccountInfoCallback weexInfoCallback);

    void inject(EBCardProvider eBCardProvider);

    void inject(PushMessageReceiver pushMessageReceiver);

    // Provision methods let code without field injection, such as static helpers, fetch graph
    // objects directly.
    Context provideApplicationContext();

    Application provideApplication();

    RouterProxy provideRouters();

    // The @Named string must match the module's qualifier exactly, or the graph fails to build. In
    // AppModule, "default" keeps field names as they are.
    @Named("default") Gson provideGson();

    // In AppModule this Gson maps camelCase fields to lower_underscore keys.
    @Named("lower_underscore") Gson provideUnderscoreGson();

    // In AppModule this Gson reads and writes only fields marked @Expose.
    @Named("exposed") Gson provideExposedGson();

    //OkHttpClient 网络访问
    OKHttpClientManager provideOKHttpClientManager();

    HttpClientManager provideHttpClientManager();

    PurchaseManager providePurchaseManager();

    CartManager provideCartManager();

    BookReadingManager provideBookReadingManager();

    ChineseAllDownloadManager provideChineseAllDownloadManager();

    DangDangBookDownloadManager provideDangDangBookDownloadManager();

    AuthorityManager provideAuthorityManager();

    ServerConfigManager provideServerConfigManager();

    EBookPushManager provideEBookPushManager();

    RewardManager provideRewardManager();

    NotificationSwitchManager provideNotificationSwitchManager();

    AttendingManager provideAttendingManager();

    BookContentManager provideBookContentManager();

    // AccountChangedProxy is @Singleton, so each caller gets the instance whose listener list
    // everyone shares.
    AccountChangedProxy provideAccountChangedProxy();
    //网络请求服务
    ApiService provideApiService();

    // In AppModule this service and ApiService are created from the same HTTPS Retrofit instance.
    HttpsApiService provideHttpsApiService();

    DownloadApiService provideDownloadApiService();

    OauthApiService provideOauthApiService();

    // In AppModule this service comes from a different Retrofit instance than the oauth API
    // services.
    OauthRequest.OauthService provideOauthService();

    Exchange.ExchangeService provideExchangeService();

    Medal.MedalService provideMedalService();

    Praise.PraiseService providePraiseService();

    Pay.OrderService provideOrderService();

    NetworkManager provideNetworkManager();

}
