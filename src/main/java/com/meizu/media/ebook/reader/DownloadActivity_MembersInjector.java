/*
 * Dagger members injector for DownloadActivity, which receives nine dependencies. The constructor
 * stores one provider per field. injectMembers rejects a null activity, then calls get() on every
 * provider and assigns each result to the matching field of the activity. create is a static
 * factory with the same parameter order as the constructor. Each of the nine static inject methods
 * assigns a single field from a provider supplied by the caller, leaving the others as they are.
 */
package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadActivity_MembersInjector implements MembersInjector<DownloadActivity> {
  /**
   * Providers are held for the injector's lifetime, so each injectMembers call asks them again;
   * whether that yields the same object depends on the binding in the component.
   */
  private final Provider<BookContentManager> bookContentManagerProvider;

  private final Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider;

  private final Provider<BookReadingManager> bookReadingManagerProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<HttpClientManager> httpClientManagerProvider;

  private final Provider<RouterProxy> routerProxyProvider;

  private final Provider<OKHttpClientManager> oKHttpClientManagerProvider;

  /**
   * NetworkManager and HttpClientManager are injected here but not into ChapterActivityNew, whose
   * injector holds seven providers.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public DownloadActivity_MembersInjector(
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<OKHttpClientManager> oKHttpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // Null checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and the failure surfaces at its first get().
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
    assert chineseAllDownloadManagerProvider != null;
    this.chineseAllDownloadManagerProvider = chineseAllDownloadManagerProvider;
    assert bookReadingManagerProvider != null;
    this.bookReadingManagerProvider = bookReadingManagerProvider;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert routerProxyProvider != null;
    this.routerProxyProvider = routerProxyProvider;
    assert oKHttpClientManagerProvider != null;
    this.oKHttpClientManagerProvider = oKHttpClientManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<DownloadActivity> create(
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<OKHttpClientManager> oKHttpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // Builds a new injector per call; nothing is cached.
    return new DownloadActivity_MembersInjector(
        bookContentManagerProvider,
        chineseAllDownloadManagerProvider,
        bookReadingManagerProvider,
        purchaseManagerProvider,
        authorityManagerProvider,
        httpClientManagerProvider,
        routerProxyProvider,
        oKHttpClientManagerProvider,
        networkManagerProvider);
  }

  @Override
  public void injectMembers(DownloadActivity instance) {
    // The check happens before any get(), so no dependency is requested for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows the order of the constructor parameters; an exception from one get()
    // leaves the earlier fields set and the later ones unassigned.
    instance.mBookContentManager = bookContentManagerProvider.get();
    instance.mChineseAllDownloadManager = chineseAllDownloadManagerProvider.get();
    instance.mBookReadingManager = bookReadingManagerProvider.get();
    instance.mPurchaseManager = purchaseManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mRouterProxy = routerProxyProvider.get();
    instance.mOKHttpClientManager = oKHttpClientManagerProvider.get();
    // mNetworkManager is the last field written, so it is set only when all eight earlier
    // providers succeeded.
    instance.mNetworkManager = networkManagerProvider.get();
  }

  /**
   * The static methods skip the null check, so a null instance fails with a plain
   * NullPointerException on the assignment.
   */
  public static void injectMBookContentManager(
      DownloadActivity instance, Provider<BookContentManager> mBookContentManagerProvider) {
    instance.mBookContentManager = mBookContentManagerProvider.get();
  }

  public static void injectMChineseAllDownloadManager(
      DownloadActivity instance,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider) {
    instance.mChineseAllDownloadManager = mChineseAllDownloadManagerProvider.get();
  }

  public static void injectMBookReadingManager(
      DownloadActivity instance, Provider<BookReadingManager> mBookReadingManagerProvider) {
    instance.mBookReadingManager = mBookReadingManagerProvider.get();
  }

  public static void injectMPurchaseManager(
      DownloadActivity instance, Provider<PurchaseManager> mPurchaseManagerProvider) {
    instance.mPurchaseManager = mPurchaseManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      DownloadActivity instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }

  /**
   * Sets only mHttpClientManager; a later injectMembers call overwrites it with the stored
   * provider's result.
   */
  public static void injectMHttpClientManager(
      DownloadActivity instance, Provider<HttpClientManager> mHttpClientManagerProvider) {
    instance.mHttpClientManager = mHttpClientManagerProvider.get();
  }

  public static void injectMRouterProxy(
      DownloadActivity instance, Provider<RouterProxy> mRouterProxyProvider) {
    instance.mRouterProxy = mRouterProxyProvider.get();
  }

  public static void injectMOKHttpClientManager(
      DownloadActivity instance, Provider<OKHttpClientManager> mOKHttpClientManagerProvider) {
    instance.mOKHttpClientManager = mOKHttpClientManagerProvider.get();
  }

  public static void injectMNetworkManager(
      DownloadActivity instance, Provider<NetworkManager> mNetworkManagerProvider) {
    instance.mNetworkManager = mNetworkManagerProvider.get();
  }
}
