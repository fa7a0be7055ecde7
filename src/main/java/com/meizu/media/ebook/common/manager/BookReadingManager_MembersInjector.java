/*
 * Fills the dependency fields of an already built BookReadingManager from seven providers.
 * injectMembers asks six providers for a value and writes each result straight into the matching
 * field. The notification switch manager instead gets a lazy wrapper that calls its provider only
 * on first use. The static injectM methods repeat one of those assignments each, so a caller can
 * set fields individually. The object must be constructed first; the matching factory does that
 * and then calls injectMembers.
 */
package com.meizu.media.ebook.common.manager;

import android.content.Context;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BookReadingManager_MembersInjector
    implements MembersInjector<BookReadingManager> {
  /**
   * Providers are held rather than values, so every injection asks them again; whether that
   * returns a shared or a new object depends on the provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<HttpClientManager> httpClientManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<BookContentManager> bookContentManagerProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  /**
   * Unlike the others, this provider is not called while injecting; it is only wrapped.
   */
  private final Provider<NotificationSwitchManager> switchManagerProvider;

  public BookReadingManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider) {
    // With assertions disabled a null provider is accepted here and fails only later, as a
    // NullPointerException when injection calls get() on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
    assert switchManagerProvider != null;
    this.switchManagerProvider = switchManagerProvider;
  }

  /**
   * Static entry point that only forwards the seven providers to the constructor, in the same
   * order.
   */
  public static MembersInjector<BookReadingManager> create(
      Provider<Context> contextProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider) {
    return new BookReadingManager_MembersInjector(
        contextProvider,
        authorityManagerProvider,
        httpClientManagerProvider,
        networkManagerProvider,
        bookContentManagerProvider,
        purchaseManagerProvider,
        switchManagerProvider);
  }

  @Override
  public void injectMembers(BookReadingManager instance) {
    // Unlike the constructor's asserts, this check always runs, so a null target fails at once
    // with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes rely on these fields being visible within the package, so making any of
    // them private would break this injector.
    instance.mContext = contextProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mNetworkManager = networkManagerProvider.get();
    instance.mBookContentManager = bookContentManagerProvider.get();
    instance.mPurchaseManager = purchaseManagerProvider.get();
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and caches that
    // value, using double-checked locking so concurrent first calls still see one value.
    instance.mSwitchManager = DoubleCheck.lazy(switchManagerProvider);
  }

  /**
   * Assigns only mContext, calling the provider once.
   */
  public static void injectMContext(
      BookReadingManager instance, Provider<Context> contextProvider) {
    instance.mContext = contextProvider.get();
  }

  public static void injectMAuthorityManager(
      BookReadingManager instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMHttpClientManager(
      BookReadingManager instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMNetworkManager(
      BookReadingManager instance, Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = networkManagerProvider.get();
  }

  public static void injectMBookContentManager(
      BookReadingManager instance, Provider<BookContentManager> bookContentManagerProvider) {
    instance.mBookContentManager = bookContentManagerProvider.get();
  }

  public static void injectMPurchaseManager(
      BookReadingManager instance, Provider<PurchaseManager> purchaseManagerProvider) {
    instance.mPurchaseManager = purchaseManagerProvider.get();
  }

  public static void injectMSwitchManager(
      BookReadingManager instance, Provider<NotificationSwitchManager> switchManagerProvider) {
    // Each call wraps the provider in a new Lazy, so a value cached by an earlier wrapper is not
    // reused.
    instance.mSwitchManager = DoubleCheck.lazy(switchManagerProvider);
  }
}
