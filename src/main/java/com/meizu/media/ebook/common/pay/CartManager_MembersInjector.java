/*
 * Sets CartManager's field-injected PurchaseManager from a provider, and the factory calls it
 * right after construction. injectMembers rejects a null instance with NullPointerException. The
 * static injectMPurchaseManager makes the same assignment from a caller-supplied provider without
 * that check.
 */
package com.meizu.media.ebook.common.pay;

import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartManager_MembersInjector implements MembersInjector<CartManager> {
  private final Provider<PurchaseManager> purchaseManagerProvider;

  public CartManager_MembersInjector(Provider<PurchaseManager> purchaseManagerProvider) {
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<CartManager> create(Provider<PurchaseManager> purchaseManagerProvider) {
    return new CartManager_MembersInjector(purchaseManagerProvider);
  }

  @Override
  public void injectMembers(CartManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls provider.get() on each injection. Whether this returns a shared PurchaseManager
    // depends on how the provider is bound.
    instance.mPurchaseManager = purchaseManagerProvider.get();
  }

  public static void injectMPurchaseManager(CartManager instance, Provider<PurchaseManager> purchaseManagerProvider) {
    instance.mPurchaseManager = purchaseManagerProvider.get();
  }
}
