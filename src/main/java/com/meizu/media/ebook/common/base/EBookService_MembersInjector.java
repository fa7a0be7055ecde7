/*
 * Fills the injected fields of an EBookService from eight providers. injectMembers wraps seven of
 * them with DoubleCheck.lazy, so each manager is created on its first get() and reused after that.
 * accountChangedProxy is resolved at once with get(). The static inject methods each set one field
 * in the same way, and create builds the injector from the same providers as the constructor.
 */
package com.meizu.media.ebook.common.base;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.utils.AccountChangedProxy;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.manager.AttendingManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EBookService_MembersInjector implements MembersInjector<EBookService> {
  /**
   * The providers are kept, not their values, so each injectMembers call builds new Lazy wrappers
   * for the instance it fills.
   */
  private final Provider<NetworkManager> mNetworkManagerProvider;

  private final Provider<AuthorityManager> mAuthorityManagerProvider;

  private final Provider<BookContentManager> mBookContentManagerProvider;

  private final Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider;

  private final Provider<DangDangBookDownloadManager> mDangDangBookDownloadManagerProvider;

  private final Provider<AttendingManager> mAttendingManagerProvider;

  private final Provider<PurchaseManager> mPurchaseManagerLazyProvider;

  private final Provider<AccountChangedProxy> accountChangedProxyProvider;

  public EBookService_MembersInjector(
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<AuthorityManager> mAuthorityManagerProvider,
      Provider<BookContentManager> mBookContentManagerProvider,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider,
      Provider<DangDangBookDownloadManager> mDangDangBookDownloadManagerProvider,
      Provider<AttendingManager> mAttendingManagerProvider,
      Provider<PurchaseManager> mPurchaseManagerLazyProvider,
      Provider<AccountChangedProxy> accountChangedProxyProvider) {
    // Asserts run only when assertions are enabled, so normally a null provider passes here and
    // fails later, when it is first used.
    assert mNetworkManagerProvider != null;
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    assert mAuthorityManagerProvider != null;
    this.mAuthorityManagerProvider = mAuthorityManagerProvider;
    assert mBookContentManagerProvider != null;
    this.mBookContentManagerProvider = mBookContentManagerProvider;
    assert mChineseAllDownloadManagerProvider != null;
    this.mChineseAllDownloadManagerProvider = mChineseAllDownloadManagerProvider;
    assert mDangDangBookDownloadManagerProvider != null;
    this.mDangDangBookDownloadManagerProvider = mDangDangBookDownloadManagerProvider;
    assert mAttendingManagerProvider != null;
    this.mAttendingManagerProvider = mAttendingManagerProvider;
    assert mPurchaseManagerLazyProvider != null;
    this.mPurchaseManagerLazyProvider = mPurchaseManagerLazyProvider;
    assert accountChangedProxyProvider != null;
    this.accountChangedProxyProvider = accountChangedProxyProvider;
  }

  /**
   * Same as calling the constructor, with the same eight providers in the same order.
   */
  public static MembersInjector<EBookService> create(
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<AuthorityManager> mAuthorityManagerProvider,
      Provider<BookContentManager> mBookContentManagerProvider,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider,
      Provider<DangDangBookDownloadManager> mDangDangBookDownloadManagerProvider,
      Provider<AttendingManager> mAttendingManagerProvider,
      Provider<PurchaseManager> mPurchaseManagerLazyProvider,
      Provider<AccountChangedProxy> accountChangedProxyProvider) {  
      return new EBookService_MembersInjector(
          mNetworkManagerProvider,
          mAuthorityManagerProvider,
          mBookContentManagerProvider,
          mChineseAllDownloadManagerProvider,
          mDangDangBookDownloadManagerProvider,
          mAttendingManagerProvider,
          mPurchaseManagerLazyProvider,
          accountChangedProxyProvider);
  }

  @Override
  public void injectMembers(EBookService instance) {
    // Fails with a clear message before any field is written, rather than with a
    // NullPointerException on the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy keeps the first value the provider returns. Repeated get() calls on the
    // same field therefore return one object, even if the provider itself would create a new one
    // each time.
    instance.mNetworkManager = DoubleCheck.lazy(mNetworkManagerProvider);
    instance.mAuthorityManager = DoubleCheck.lazy(mAuthorityManagerProvider);
    instance.mBookContentManager = DoubleCheck.lazy(mBookContentManagerProvider);
    instance.mChineseAllDownloadManager = DoubleCheck.lazy(mChineseAllDownloadManagerProvider);
    instance.mDangDangBookDownloadManager = DoubleCheck.lazy(mDangDangBookDownloadManagerProvider);
    instance.mAttendingManager = DoubleCheck.lazy(mAttendingManagerProvider);
    instance.mPurchaseManagerLazy = DoubleCheck.lazy(mPurchaseManagerLazyProvider);
    // Not lazy: the provider runs during injection, so the proxy already exists when onCreate
    // later starts the account listener.
    instance.accountChangedProxy = accountChangedProxyProvider.get();
  }

  /**
   * Sets a single field, wrapping the provider exactly as injectMembers does.
   */
  public static void injectMNetworkManager(
      EBookService instance, Provider<NetworkManager> mNetworkManagerProvider) {
    instance.mNetworkManager = DoubleCheck.lazy(mNetworkManagerProvider);
  }

  public static void injectMAuthorityManager(
      EBookService instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = DoubleCheck.lazy(mAuthorityManagerProvider);
  }

  public static void injectMBookContentManager(
      EBookService instance, Provider<BookContentManager> mBookContentManagerProvider) {
    instance.mBookContentManager = DoubleCheck.lazy(mBookContentManagerProvider);
  }

  public static void injectMChineseAllDownloadManager(
      EBookService instance,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider) {
    instance.mChineseAllDownloadManager = DoubleCheck.lazy(mChineseAllDownloadManagerProvider);
  }

  public static void injectMDangDangBookDownloadManager(
      EBookService instance,
      Provider<DangDangBookDownloadManager> mDangDangBookDownloadManagerProvider) {
    instance.mDangDangBookDownloadManager = DoubleCheck.lazy(mDangDangBookDownloadManagerProvider);
  }

  public static void injectMAttendingManager(
      EBookService instance, Provider<AttendingManager> mAttendingManagerProvider) {
    instance.mAttendingManager = DoubleCheck.lazy(mAttendingManagerProvider);
  }

  public static void injectMPurchaseManagerLazy(
      EBookService instance, Provider<PurchaseManager> mPurchaseManagerLazyProvider) {
    instance.mPurchaseManagerLazy = DoubleCheck.lazy(mPurchaseManagerLazyProvider);
  }

  public static void injectAccountChangedProxy(
      EBookService instance, Provider<AccountChangedProxy> accountChangedProxyProvider) {
    // As in injectMembers, this field is set eagerly with get() and is not wrapped in a Lazy.
    instance.accountChangedProxy = accountChangedProxyProvider.get();
  }
}
