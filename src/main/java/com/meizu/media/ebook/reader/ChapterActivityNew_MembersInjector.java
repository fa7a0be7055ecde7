/*
 * Dagger members injector for ChapterActivityNew. It keeps seven providers, one per injected
 * field. After rejecting a null activity, injectMembers calls get() on each in turn and assigns
 * the result to the matching field of the activity. create is a static factory for the same
 * constructor with the parameters in the same order. Each static inject method sets one field from
 * a provider passed in, without the null check.
 */
package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterActivityNew_MembersInjector implements MembersInjector<ChapterActivityNew> {
  /**
   * Whether get() returns a shared or a fresh object depends on how each dependency is bound in
   * the component, not on this class.
   */
  private final Provider<BookReadingManager> bookReadingManagerProvider;

  private final Provider<BookContentManager> bookContentManagerProvider;

  private final Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<RouterProxy> routerProxyProvider;

  private final Provider<OKHttpClientManager> oKHttpClientManagerProvider;

  /**
   * Each provider is checked for null only when Java assertions are enabled; with them off a null
   * provider is stored and fails with NullPointerException once injectMembers calls it.
   */
  public ChapterActivityNew_MembersInjector(
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<OKHttpClientManager> oKHttpClientManagerProvider) {
    assert bookReadingManagerProvider != null;
    this.bookReadingManagerProvider = bookReadingManagerProvider;
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
    assert chineseAllDownloadManagerProvider != null;
    this.chineseAllDownloadManagerProvider = chineseAllDownloadManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
    assert routerProxyProvider != null;
    this.routerProxyProvider = routerProxyProvider;
    assert oKHttpClientManagerProvider != null;
    this.oKHttpClientManagerProvider = oKHttpClientManagerProvider;
  }

  public static MembersInjector<ChapterActivityNew> create(
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<ChineseAllDownloadManager> chineseAllDownloadManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<OKHttpClientManager> oKHttpClientManagerProvider) {
    // Returns a new injector on each call; nothing is cached.
    return new ChapterActivityNew_MembersInjector(
        bookReadingManagerProvider,
        bookContentManagerProvider,
        chineseAllDownloadManagerProvider,
        authorityManagerProvider,
        purchaseManagerProvider,
        routerProxyProvider,
        oKHttpClientManagerProvider);
  }

  @Override
  public void injectMembers(ChapterActivityNew instance) {
    // A null activity is rejected before any provider is asked, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order the providers are declared; if one get() throws, the fields
    // before it stay set and the rest stay unassigned.
    instance.mBookReadingManager = bookReadingManagerProvider.get();
    instance.mBookContentManager = bookContentManagerProvider.get();
    instance.mChineseAllDownloadManager = chineseAllDownloadManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mPurchaseManager = purchaseManagerProvider.get();
    instance.mRouterProxy = routerProxyProvider.get();
    instance.mOKHttpClientManager = oKHttpClientManagerProvider.get();
  }

  /**
   * Sets only mBookReadingManager; the other six fields are untouched.
   */
  public static void injectMBookReadingManager(
      ChapterActivityNew instance, Provider<BookReadingManager> mBookReadingManagerProvider) {
    instance.mBookReadingManager = mBookReadingManagerProvider.get();
  }

  public static void injectMBookContentManager(
      ChapterActivityNew instance, Provider<BookContentManager> mBookContentManagerProvider) {
    instance.mBookContentManager = mBookContentManagerProvider.get();
  }

  public static void injectMChineseAllDownloadManager(
      ChapterActivityNew instance,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider) {
    instance.mChineseAllDownloadManager = mChineseAllDownloadManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      ChapterActivityNew instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }

  public static void injectMPurchaseManager(
      ChapterActivityNew instance, Provider<PurchaseManager> mPurchaseManagerProvider) {
    instance.mPurchaseManager = mPurchaseManagerProvider.get();
  }

  public static void injectMRouterProxy(
      ChapterActivityNew instance, Provider<RouterProxy> mRouterProxyProvider) {
    instance.mRouterProxy = mRouterProxyProvider.get();
  }

  /**
   * Like the other single-field methods, it dereferences instance directly, so a null activity
   * raises NullPointerException without the message injectMembers gives.
   */
  public static void injectMOKHttpClientManager(
      ChapterActivityNew instance, Provider<OKHttpClientManager> mOKHttpClientManagerProvider) {
    instance.mOKHttpClientManager = mOKHttpClientManagerProvider.get();
  }
}
