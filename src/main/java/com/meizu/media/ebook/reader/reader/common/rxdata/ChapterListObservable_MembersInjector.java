/*
 * Sets ChapterListObservable's purchaseManager field from a Dagger Provider. The instance method
 * rejects a null target, while the static helper writes the field without that check.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterListObservable_MembersInjector
    implements MembersInjector<ChapterListObservable> {
  private final Provider<PurchaseManager> purchaseManagerProvider;

  public ChapterListObservable_MembersInjector(Provider<PurchaseManager> purchaseManagerProvider) {
    // A Java assert is checked only when assertions are enabled; otherwise a null provider fails
    // later at get().
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<ChapterListObservable> create(
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new ChapterListObservable_MembersInjector(purchaseManagerProvider);
  }

  @Override
  public void injectMembers(ChapterListObservable instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether instances share one PurchaseManager depends on
    // the provider's scope.
    instance.purchaseManager = purchaseManagerProvider.get();
  }

  public static void injectPurchaseManager(
      ChapterListObservable instance, Provider<PurchaseManager> purchaseManagerProvider) {
    instance.purchaseManager = purchaseManagerProvider.get();
  }
}
