/*
 * Fills a ShoppingCartActivity's dependencies from Dagger providers, both the fields set through
 * BaseActivity's injector and five fields assigned directly. create and the constructor store
 * eleven providers. injectMembers first passes eight of them to BaseActivity_MembersInjector's
 * static helpers, then assigns cart, authority, purchase, book reading and download fields from
 * five providers. The authority and book reading providers are each read twice during one
 * injection. The static inject methods let other code set one of these five fields from any
 * provider.
 */
package com.meizu.media.ebook.bookstore.pay;

import com.meizu.media.ebook.common.base.BaseActivity_MembersInjector;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingCartActivity_MembersInjector implements MembersInjector<ShoppingCartActivity> {
  /**
   * The first eight providers here go to the base-class helpers. The cart, purchase and download
   * providers are used only in the direct assignments.
   */
  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<BookReadingManager> bookReadingManagerProvider;

  private final Provider<HttpClientManager> httpClientManagerProvider;

  private final Provider<BookContentManager> bookContentManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<OKHttpClientManager> okHttpClientManagerProvider;

  private final Provider<RouterProxy> routerProxyProvider;

  private final Provider<ServerConfigManager> serverConfigManagerProvider;

  private final Provider<CartManager> mCartManagerProvider;

  private final Provider<PurchaseManager> mPurchaseManagerProvider;

  private final Provider<DangDangBookDownloadManager> bookDownloadManagerProvider;

  public ShoppingCartActivity_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<CartManager> mCartManagerProvider,
      Provider<PurchaseManager> mPurchaseManagerProvider,
      Provider<DangDangBookDownloadManager> bookDownloadManagerProvider) {
    // The asserts are active only with Java assertions enabled. Without them a null provider is
    // accepted and fails at its first get() call.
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
    assert mCartManagerProvider != null;
    this.mCartManagerProvider = mCartManagerProvider;
    assert mPurchaseManagerProvider != null;
    this.mPurchaseManagerProvider = mPurchaseManagerProvider;
    assert bookDownloadManagerProvider != null;
    this.bookDownloadManagerProvider = bookDownloadManagerProvider;
  }

  public static MembersInjector<ShoppingCartActivity> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<CartManager> mCartManagerProvider,
      Provider<PurchaseManager> mPurchaseManagerProvider,
      Provider<DangDangBookDownloadManager> bookDownloadManagerProvider) {
    return new ShoppingCartActivity_MembersInjector(
        authorityManagerProvider,
        bookReadingManagerProvider,
        httpClientManagerProvider,
        bookContentManagerProvider,
        networkManagerProvider,
        okHttpClientManagerProvider,
        routerProxyProvider,
        serverConfigManagerProvider,
        mCartManagerProvider,
        mPurchaseManagerProvider,
        bookDownloadManagerProvider);
  }

  @Override
  public void injectMembers(ShoppingCartActivity instance) {
    // A null instance is rejected before any provider is queried, so no get() call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class helpers run before the direct assignments below. Wherever both steps write
    // the same field, the value assigned later is the one that stays.
    BaseActivity_MembersInjector.injectMAuthorityManager(instance, authorityManagerProvider);
    BaseActivity_MembersInjector.injectMBookReadingManager(instance, bookReadingManagerProvider);
    BaseActivity_MembersInjector.injectMHttpClientManager(instance, httpClientManagerProvider);
    BaseActivity_MembersInjector.injectMBookContentManager(instance, bookContentManagerProvider);
    BaseActivity_MembersInjector.injectMNetworkManager(instance, networkManagerProvider);
    BaseActivity_MembersInjector.injectMOKHttpClientManager(instance, okHttpClientManagerProvider);
    BaseActivity_MembersInjector.injectMRouterProxy(instance, routerProxyProvider);
    BaseActivity_MembersInjector.injectMServerConfigManager(instance, serverConfigManagerProvider);
    instance.mCartManager = mCartManagerProvider.get();
    // The authority provider is queried again here instead of reusing the value the base helper
    // obtained. With an unscoped provider, the two calls can return different objects, and the
    // same holds for the book reading provider two lines below.
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mPurchaseManager = mPurchaseManagerProvider.get();
    instance.mBookReadingManager = bookReadingManagerProvider.get();
    // bookDownloadManagerProvider feeds mDangDangBookDownloadManager. The constructor parameter
    // and the static helper's parameter have different names but the same Provider type.
    instance.mDangDangBookDownloadManager = bookDownloadManagerProvider.get();
  }

  /**
   * Each static helper takes its provider as an argument and does not check the instance. A null
   * instance throws a NullPointerException at the assignment, after get() has already run.
   */
  public static void injectMCartManager(
      ShoppingCartActivity instance, Provider<CartManager> mCartManagerProvider) {
    instance.mCartManager = mCartManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      ShoppingCartActivity instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }

  public static void injectMPurchaseManager(
      ShoppingCartActivity instance, Provider<PurchaseManager> mPurchaseManagerProvider) {
    instance.mPurchaseManager = mPurchaseManagerProvider.get();
  }

  /**
   * A caller can pass any Provider of the right type here. This lets the book reading field be set
   * from a different source than the one injectMembers uses.
   */
  public static void injectMBookReadingManager(
      ShoppingCartActivity instance, Provider<BookReadingManager> mBookReadingManagerProvider) {
    instance.mBookReadingManager = mBookReadingManagerProvider.get();
  }

  public static void injectMDangDangBookDownloadManager(
      ShoppingCartActivity instance, Provider<DangDangBookDownloadManager> mDangDangBookDownloadManagerProvider) {
    instance.mDangDangBookDownloadManager = mDangDangBookDownloadManagerProvider.get();
  }
}
