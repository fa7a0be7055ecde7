/*
 * Fills the dependency fields of a ReaderActivity from a fixed set of eight javax.inject providers
 * held for the injector's lifetime. The constructor or the static create factory captures the
 * providers, and injectMembers then asks each one for a value and writes it into a field of the
 * activity. The network manager provider feeds two fields, mNetworkManager and networkManager,
 * through two separate get calls. The static inject methods let a caller set one field at a time
 * from a provider it passes in, without building an injector.
 */
package com.meizu.media.ebook.reader.reader;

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

public final class ReaderActivity_MembersInjector implements MembersInjector<ReaderActivity> {
  /**
   * Providers are asked again on every injection rather than once here, so whether repeated
   * injections see the same object depends on each provider, not on this class.
   */
  private final Provider<OKHttpClientManager> okHttpClientManagerProvider;

  private final Provider<BookContentManager> bookContentManagerProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<BookReadingManager> bookReadingManagerProvider;

  /**
   * The only provider used for two activity fields; see the two get calls at the end of
   * injectMembers.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider;

  private final Provider<RouterProxy> routerProxyProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  /**
   * The null checks are Java assert statements, so they only run when assertions are enabled;
   * otherwise a null provider is stored and fails later with a NullPointerException on its first
   * get call.
   */
  public ReaderActivity_MembersInjector(Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    assert okHttpClientManagerProvider != null;
    this.okHttpClientManagerProvider = okHttpClientManagerProvider;
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert bookReadingManagerProvider != null;
    this.bookReadingManagerProvider = bookReadingManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert chineseAllDownloadManagerProvider != null;
    this.chineseAllDownloadManagerProvider = chineseAllDownloadManagerProvider;
    assert routerProxyProvider != null;
    this.routerProxyProvider = routerProxyProvider;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  /**
   * Only forwards to the constructor in the same argument order, so swapping two providers of the
   * same type here would go unnoticed by the compiler.
   */
  public static MembersInjector<ReaderActivity> create(
      Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new ReaderActivity_MembersInjector(okHttpClientManagerProvider,
        bookContentManagerProvider,
        authorityManagerProvider,
        bookReadingManagerProvider,
        networkManagerProvider,
        chineseAllDownloadManagerProvider,
        routerProxyProvider,
        purchaseManagerProvider);
  }

  @Override
  public void injectMembers(ReaderActivity instance) {
    // Rejects a null activity up front so no provider is called for an injection that cannot
    // complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this fixed order, each from its own get call; if a provider throws,
    // the fields before it are already set and the rest keep their old values.
    instance.mOKHttpClientManager = okHttpClientManagerProvider.get();
    instance.mBookContentManager = bookContentManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mBookReadingManager = bookReadingManagerProvider.get();
    instance.mNetworkManager = networkManagerProvider.get();
    instance.mChineseAllDownloadManager = chineseAllDownloadManagerProvider.get();
    instance.mRouterProxy = routerProxyProvider.get();
    instance.purchaseManager = purchaseManagerProvider.get();
    // A second get on the same provider; networkManager and mNetworkManager hold the same object
    // only if that provider returns the same instance each time.
    instance.networkManager = networkManagerProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do no null check on the instance, so a null activity
   * fails with a plain NullPointerException on the assignment.
   */
  public static void injectMOKHttpClientManager(ReaderActivity instance,
      Provider<OKHttpClientManager> okHttpClientManagerProvider) {
    instance.mOKHttpClientManager = okHttpClientManagerProvider.get();
  }

  public static void injectMBookContentManager(ReaderActivity instance,
      Provider<BookContentManager> bookContentManagerProvider) {
    instance.mBookContentManager = bookContentManagerProvider.get();
  }

  public static void injectMAuthorityManager(ReaderActivity instance,
      Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMBookReadingManager(ReaderActivity instance,
      Provider<BookReadingManager> bookReadingManagerProvider) {
    instance.mBookReadingManager = bookReadingManagerProvider.get();
  }

  public static void injectMNetworkManager(ReaderActivity instance,
      Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = networkManagerProvider.get();
  }

  public static void injectMChineseAllDownloadManager(ReaderActivity instance,
      Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider) {
    instance.mChineseAllDownloadManager = chineseAllDownloadManagerProvider.get();
  }

  public static void injectMRouterProxy(ReaderActivity instance,
      Provider<RouterProxy> routerProxyProvider) {
    instance.mRouterProxy = routerProxyProvider.get();
  }

  public static void injectPurchaseManager(ReaderActivity instance,
      Provider<PurchaseManager> purchaseManagerProvider) {
    instance.purchaseManager = purchaseManagerProvider.get();
  }

  /**
   * Writes networkManager, the field without the m prefix; injectMNetworkManager above writes the
   * other one, and only injectMembers sets both.
   */
  public static void injectNetworkManager(ReaderActivity instance,
      Provider<NetworkManager> networkManagerProvider) {
    instance.networkManager = networkManagerProvider.get();
  }
}
