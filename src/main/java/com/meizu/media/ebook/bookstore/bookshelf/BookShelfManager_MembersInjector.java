/*
 * A Dagger members injector that writes six injected fields of BookShelfManager from providers
 * given at construction. Context and NotificationSwitchManager are taken from their providers at
 * injection time. The authority, HTTP client, book content and download managers are wrapped in
 * DoubleCheck.lazy, so each is built on its first get() and then reused by that instance. The
 * static inject methods set one field each in the same way, for callers that inject fields one at
 * a time.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import android.content.Context;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BookShelfManager_MembersInjector
    implements MembersInjector<BookShelfManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<HttpClientManager> httpClientManagerProvider;

  private final Provider<BookContentManager> bookContentManagerProvider;

  private final Provider<DangDangBookDownloadManager> dangDangBookDownloadManagerProvider;

  private final Provider<NotificationSwitchManager> switchManagerProvider;

  public BookShelfManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<DangDangBookDownloadManager> dangDangBookDownloadManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider) {
    // Java assertions run only when enabled on the VM; with them off, a null provider is accepted
    // here and fails later, when injectMembers calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
    assert dangDangBookDownloadManagerProvider != null;
    this.dangDangBookDownloadManagerProvider = dangDangBookDownloadManagerProvider;
    assert switchManagerProvider != null;
    this.switchManagerProvider = switchManagerProvider;
  }

  public static MembersInjector<BookShelfManager> create(
      Provider<Context> contextProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<DangDangBookDownloadManager> dangDangBookDownloadManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider) {
    return new BookShelfManager_MembersInjector(
        contextProvider,
        authorityManagerProvider,
        httpClientManagerProvider,
        bookContentManagerProvider,
        dangDangBookDownloadManagerProvider,
        switchManagerProvider);
  }

  @Override
  public void injectMembers(BookShelfManager instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling get() now means the context provider runs during injection rather than on first use.
    instance.mContext = contextProvider.get();
    // DoubleCheck.lazy calls the provider at most once, on the first Lazy.get(), and returns that
    // cached value after that.
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
    instance.mHttpClientManager = DoubleCheck.lazy(httpClientManagerProvider);
    instance.mBookContentManager = DoubleCheck.lazy(bookContentManagerProvider);
    instance.mDangDangBookDownloadManager =
        DoubleCheck.lazy(dangDangBookDownloadManagerProvider);
    // Taken eagerly here, while BookshelfFragment_MembersInjector wraps the same type in a Lazy.
    instance.mSwitchManager = switchManagerProvider.get();
  }

  /**
   * The static setters below each do the same work as one line of injectMembers.
   */
  public static void injectMContext(
      BookShelfManager instance, Provider<Context> contextProvider) {
    instance.mContext = contextProvider.get();
  }

  public static void injectMAuthorityManager(
      BookShelfManager instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
  }

  public static void injectMHttpClientManager(
      BookShelfManager instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = DoubleCheck.lazy(httpClientManagerProvider);
  }

  public static void injectMBookContentManager(
      BookShelfManager instance, Provider<BookContentManager> bookContentManagerProvider) {
    instance.mBookContentManager = DoubleCheck.lazy(bookContentManagerProvider);
  }

  public static void injectMDangDangBookDownloadManager(
      BookShelfManager instance,
      Provider<DangDangBookDownloadManager> dangDangBookDownloadManagerProvider) {
    instance.mDangDangBookDownloadManager =
        DoubleCheck.lazy(dangDangBookDownloadManagerProvider);
  }

  public static void injectMSwitchManager(
      BookShelfManager instance, Provider<NotificationSwitchManager> switchManagerProvider) {
    instance.mSwitchManager = switchManagerProvider.get();
  }
}
