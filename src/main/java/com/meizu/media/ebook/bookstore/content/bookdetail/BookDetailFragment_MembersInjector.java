/*
 * Wires nine manager dependencies into a BookDetailFragment. The constructor or create keeps one
 * Provider per field, and injectMembers pulls a value from each and assigns it to the matching
 * fragment field in a fixed order. The static inject methods set a single field from a
 * caller-supplied provider without touching the stored ones. Whether get returns a shared or a new
 * object is up to each provider's binding, so repeated injection may or may not replace the
 * objects held by the fragment.
 */
package com.meizu.media.ebook.bookstore.content.bookdetail;

import com.meizu.media.ebook.bookstore.common.CollectingManager;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetailFragment_MembersInjector
    implements MembersInjector<BookDetailFragment> {
  /**
   * One provider per injected field; all are final and set once in the constructor, so this list
   * must stay in step with the constructor's parameters and with injectMembers.
   */
  private final Provider<CollectingManager> mCollectingManagerProvider;

  private final Provider<PurchaseManager> mPurchaseManagerProvider;

  private final Provider<BookReadingManager> mBookReadingManagerProvider;

  private final Provider<BookContentManager> mBookContentManagerProvider;

  private final Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider;

  private final Provider<HttpClientManager> mHttpClientManagerProvider;

  /**
   * Feeds the field mAuthorManager, typed AuthorityManager; the names differ, so search by type
   * when tracing it.
   */
  private final Provider<AuthorityManager> mAuthorManagerProvider;

  private final Provider<DangDangBookDownloadManager> mDangDangBookDownloadManagerProvider;

  private final Provider<CartManager> mCartManagerProvider;

  /**
   * Parameter order matters because create passes its arguments straight through in the same
   * positions; since every provider type differs, a swap fails to compile.
   */
  public BookDetailFragment_MembersInjector(
      Provider<CollectingManager> mCollectingManagerProvider,
      Provider<PurchaseManager> mPurchaseManagerProvider,
      Provider<BookReadingManager> mBookReadingManagerProvider,
      Provider<BookContentManager> mBookContentManagerProvider,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider,
      Provider<HttpClientManager> mHttpClientManagerProvider,
      Provider<AuthorityManager> mAuthorManagerProvider,
      Provider<DangDangBookDownloadManager> mDangDangBookDownloadManagerProvider,
      Provider<CartManager> mCartManagerProvider) {

    // These null checks run only with assertions enabled; without them a null provider is kept and
    // fails only when injectMembers calls get on it.
    assert mCollectingManagerProvider != null;
    this.mCollectingManagerProvider = mCollectingManagerProvider;
    assert mPurchaseManagerProvider != null;
    this.mPurchaseManagerProvider = mPurchaseManagerProvider;
    assert mBookReadingManagerProvider != null;
    this.mBookReadingManagerProvider = mBookReadingManagerProvider;
    assert mBookContentManagerProvider != null;
    this.mBookContentManagerProvider = mBookContentManagerProvider;
    assert mChineseAllDownloadManagerProvider != null;
    this.mChineseAllDownloadManagerProvider = mChineseAllDownloadManagerProvider;
    assert mHttpClientManagerProvider != null;
    this.mHttpClientManagerProvider = mHttpClientManagerProvider;
    assert mAuthorManagerProvider != null;
    this.mAuthorManagerProvider = mAuthorManagerProvider;
    assert mDangDangBookDownloadManagerProvider != null;
    this.mDangDangBookDownloadManagerProvider = mDangDangBookDownloadManagerProvider;
    assert mCartManagerProvider != null;
    this.mCartManagerProvider = mCartManagerProvider;
  }

  /**
   * Factory entry point returning the injector as its MembersInjector interface; it adds nothing
   * beyond the constructor.
   */
  public static MembersInjector<BookDetailFragment> create(
      Provider<CollectingManager> mCollectingManagerProvider,
      Provider<PurchaseManager> mPurchaseManagerProvider,
      Provider<BookReadingManager> mBookReadingManagerProvider,
      Provider<BookContentManager> mBookContentManagerProvider,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider,
      Provider<HttpClientManager> mHttpClientManagerProvider,
      Provider<AuthorityManager> mAuthorManagerProvider,
      Provider<DangDangBookDownloadManager> mDangDangBookDownloadManagerProvider,
      Provider<CartManager> mCartManagerProvider) {
    return new BookDetailFragment_MembersInjector(
        mCollectingManagerProvider,
        mPurchaseManagerProvider,
        mBookReadingManagerProvider,
        mBookContentManagerProvider,
        mChineseAllDownloadManagerProvider,
        mHttpClientManagerProvider,
        mAuthorManagerProvider,
        mDangDangBookDownloadManagerProvider,
        mCartManagerProvider);
  }

  @Override
  public void injectMembers(BookDetailFragment instance) {
    // A null fragment is rejected before any provider is asked, so no get call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order; if one provider's get throws, the fields above it
    // are already set and those below keep their old values.
    instance.mCollectingManager = mCollectingManagerProvider.get();
    instance.mPurchaseManager = mPurchaseManagerProvider.get();
    instance.mBookReadingManager = mBookReadingManagerProvider.get();
    instance.mBookContentManager = mBookContentManagerProvider.get();
    instance.mChineseAllDownloadManager = mChineseAllDownloadManagerProvider.get();
    instance.mHttpClientManager = mHttpClientManagerProvider.get();
    instance.mAuthorManager = mAuthorManagerProvider.get();
    instance.mDangDangBookDownloadManager = mDangDangBookDownloadManagerProvider.get();
    instance.mCartManager = mCartManagerProvider.get();
  }

  /**
   * Each static inject method sets one field from the provider passed in and ignores this class's
   * stored providers. The instance is not checked first, so a null fragment ends in a
   * NullPointerException at the assignment, after get has already run.
   */
  public static void injectMCollectingManager(BookDetailFragment instance,
      Provider<CollectingManager> mCollectingManagerProvider) {
    instance.mCollectingManager = mCollectingManagerProvider.get();
  }

  public static void injectMPurchaseManager(BookDetailFragment instance,
      Provider<PurchaseManager> mPurchaseManagerProvider) {
    instance.mPurchaseManager = mPurchaseManagerProvider.get();
  }

  public static void injectMBookReadingManager(BookDetailFragment instance,
      Provider<BookReadingManager> mBookReadingManagerProvider) {
    instance.mBookReadingManager = mBookReadingManagerProvider.get();
  }

  public static void injectMBookContentManager(BookDetailFragment instance,
      Provider<BookContentManager> mBookContentManagerProvider) {
    instance.mBookContentManager = mBookContentManagerProvider.get();
  }

  public static void injectMChineseAllDownloadManager(BookDetailFragment instance,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider) {
    instance.mChineseAllDownloadManager = mChineseAllDownloadManagerProvider.get();
  }

  public static void injectMHttpClientManager(BookDetailFragment instance,
      Provider<HttpClientManager> mHttpClientManagerProvider) {
    instance.mHttpClientManager = mHttpClientManagerProvider.get();
  }

  /**
   * Uses the AuthorityManager provider for the field mAuthorManager, matching how injectMembers
   * fills it.
   */
  public static void injectMAuthorManager(BookDetailFragment instance,
      Provider<AuthorityManager> mAuthorManagerProvider) {
    instance.mAuthorManager = mAuthorManagerProvider.get();
  }

  public static void injectMDangDangBookDownloadManager(BookDetailFragment instance,
      Provider<DangDangBookDownloadManager> mDangDangBookDownloadManagerProvider) {
    instance.mDangDangBookDownloadManager = mDangDangBookDownloadManagerProvider.get();
  }

  /**
   * Sets only mCartManager; the other eight fields keep whatever they held.
   */
  public static void injectMCartManager(BookDetailFragment instance,
      Provider<CartManager> mCartManagerProvider) {
    instance.mCartManager = mCartManagerProvider.get();
  }
}
