/*
 * Fills seven dependency fields of a ReaderCase from the Provider objects given to the constructor
 * or to create. injectMembers sets all seven in one call, asking each provider for a value every
 * time it runs. The static inject methods each set a single field from a provider passed in
 * directly, without an injector instance. The constructor asserts that each provider is non-null,
 * which only takes effect when Java assertions are enabled at run time.
 */
package com.meizu.media.ebook.reader.reader.common;

import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.meizu.media.ebook.common.serverapi.api.OauthApiService;
import com.meizu.media.ebook.reader.thought.BookNoteManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderCase_MembersInjector implements MembersInjector<ReaderCase> {
  private final Provider<ApiService> serviceProvider;
  private final Provider<OauthApiService> oauthServiceProvider;
  private final Provider<BookContentManager> contentManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<BookNoteManager> noteManagerProvider;
  private final Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider;
  private final Provider<PurchaseManager> purchaseManagerProvider;

  /**
   * Each provider is stored in the field of the same name, so the parameter order must match
   * create and every caller that builds this injector directly.
   */
  public ReaderCase_MembersInjector(
      Provider<ApiService> serviceProvider,
      Provider<OauthApiService> oauthServiceProvider,
      Provider<BookContentManager> contentManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookNoteManager> noteManagerProvider,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert oauthServiceProvider != null;
    this.oauthServiceProvider = oauthServiceProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert noteManagerProvider != null;
    this.noteManagerProvider = noteManagerProvider;
    assert mChineseAllDownloadManagerProvider != null;
    this.mChineseAllDownloadManagerProvider = mChineseAllDownloadManagerProvider;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  /**
   * Plain factory method that forwards its seven providers, in the same order, to the constructor.
   */
  public static MembersInjector<ReaderCase> create(
      Provider<ApiService> serviceProvider,
      Provider<OauthApiService> oauthServiceProvider,
      Provider<BookContentManager> contentManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookNoteManager> noteManagerProvider,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new ReaderCase_MembersInjector(
        serviceProvider,
        oauthServiceProvider,
        contentManagerProvider,
        authorityManagerProvider,
        noteManagerProvider,
        mChineseAllDownloadManagerProvider,
        purchaseManagerProvider);
  }

  /**
   * The fields are written directly, not through setters, so ReaderCase must keep them accessible
   * from this package.
   */
  @Override
  public void injectMembers(ReaderCase instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if a provider's get() throws, the fields after it stay
    // unset while the earlier ones keep their new values.
    instance.service = serviceProvider.get();
    instance.oauthService = oauthServiceProvider.get();
    instance.contentManager = contentManagerProvider.get();
    instance.authorityManager = authorityManagerProvider.get();
    instance.noteManager = noteManagerProvider.get();
    instance.mChineseAllDownloadManager = mChineseAllDownloadManagerProvider.get();
    instance.purchaseManager = purchaseManagerProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check on instance, so a null instance fails with a
   * NullPointerException only after the provider has already been called.
   */
  public static void injectService(ReaderCase instance, Provider<ApiService> serviceProvider) {
    instance.service = serviceProvider.get();
  }

  public static void injectOauthService(
      ReaderCase instance, Provider<OauthApiService> oauthServiceProvider) {
    instance.oauthService = oauthServiceProvider.get();
  }

  public static void injectContentManager(
      ReaderCase instance, Provider<BookContentManager> contentManagerProvider) {
    instance.contentManager = contentManagerProvider.get();
  }

  public static void injectAuthorityManager(
      ReaderCase instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.authorityManager = authorityManagerProvider.get();
  }

  public static void injectNoteManager(
      ReaderCase instance, Provider<BookNoteManager> noteManagerProvider) {
    instance.noteManager = noteManagerProvider.get();
  }

  /**
   * Same single-field pattern as the methods above, here for the mChineseAllDownloadManager field.
   */
  public static void injectMChineseAllDownloadManager(
      ReaderCase instance,
      Provider<ChineseAllDownloadManager> mChineseAllDownloadManagerProvider) {
    instance.mChineseAllDownloadManager = mChineseAllDownloadManagerProvider.get();
  }

  public static void injectPurchaseManager(
      ReaderCase instance, Provider<PurchaseManager> purchaseManagerProvider) {
    instance.purchaseManager = purchaseManagerProvider.get();
  }
}
