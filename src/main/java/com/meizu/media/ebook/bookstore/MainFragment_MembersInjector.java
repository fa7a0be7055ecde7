/*
 * A Dagger members injector that fills five manager fields of a MainFragment from the Providers
 * given at construction. injectMembers reads AuthorityManager, CartManager and PurchaseManager
 * eagerly through get(). BookContentManager and NotificationSwitchManager are instead wrapped with
 * DoubleCheck.lazy, so each of those two is fetched from its provider only on first use and then
 * reused. The static inject methods each set one field with the same eager-or-lazy choice.
 */
package com.meizu.media.ebook.bookstore;

import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<BookContentManager> bookContentManagerProvider;

  private final Provider<NotificationSwitchManager> switchManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  public MainFragment_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {  
    // The asserts only run when assertions are enabled. Otherwise a null provider is accepted here
    // and the failure appears only when that provider is used.
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
    assert switchManagerProvider != null;
    this.switchManagerProvider = switchManagerProvider;
    assert cartManagerProvider != null;
    this.cartManagerProvider = cartManagerProvider;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {  
      return new MainFragment_MembersInjector(
          authorityManagerProvider,
          bookContentManagerProvider,
          switchManagerProvider,
          cartManagerProvider,
          purchaseManagerProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Fails with an explicit message instead of a bare NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAuthorManager = authorityManagerProvider.get();
    // DoubleCheck.lazy returns a Lazy that calls the provider once on its first get() and caches
    // the result for later calls.
    instance.mBookContentManager = DoubleCheck.lazy(bookContentManagerProvider);
    instance.mSwitchManager = DoubleCheck.lazy(switchManagerProvider);
    instance.mCartManager = cartManagerProvider.get();
    // PurchaseManager goes into the field named manager.
    instance.manager = purchaseManagerProvider.get();
  }

  public static void injectMAuthorManager(
      MainFragment instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorManager = authorityManagerProvider.get();
  }

  public static void injectMBookContentManager(
      MainFragment instance, Provider<BookContentManager> bookContentManagerProvider) {
    instance.mBookContentManager = DoubleCheck.lazy(bookContentManagerProvider);
  }

  public static void injectMSwitchManager(
      MainFragment instance, Provider<NotificationSwitchManager> switchManagerProvider) {
    instance.mSwitchManager = DoubleCheck.lazy(switchManagerProvider);
  }

  public static void injectMCartManager(
      MainFragment instance, Provider<CartManager> cartManagerProvider) {
    instance.mCartManager = cartManagerProvider.get();
  }

  public static void injectManager(
      MainFragment instance, Provider<PurchaseManager> purchaseManagerProvider) {
    instance.manager = purchaseManagerProvider.get();
  }
}
