/*
 * Fills CoinsRechargeActivity's PurchaseManager and NetworkManager fields from two Providers that
 * the injector holds.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoinsRechargeActivity_MembersInjector
        implements MembersInjector<CoinsRechargeActivity> {
    private final Provider<PurchaseManager> purchaseManagerProvider;
    private final Provider<NetworkManager> networkManagerProvider;

    public CoinsRechargeActivity_MembersInjector(
            Provider<PurchaseManager> purchaseManagerProvider,
            Provider<NetworkManager> networkManagerProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later when get() is called on it.
        assert purchaseManagerProvider != null;
        this.purchaseManagerProvider = purchaseManagerProvider;
        assert networkManagerProvider != null;
        this.networkManagerProvider = networkManagerProvider;
    }

    public static MembersInjector<CoinsRechargeActivity> create(
            Provider<PurchaseManager> purchaseManagerProvider,
            Provider<NetworkManager> networkManagerProvider) {
        return new CoinsRechargeActivity_MembersInjector(
                purchaseManagerProvider, networkManagerProvider);
    }

    @Override
    public void injectMembers(CoinsRechargeActivity instance) {
        // A null instance is rejected before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a new get() from each provider; whether that is a fresh or shared object
        // depends on the provider.
        instance.mPurchaseManager = purchaseManagerProvider.get();
        instance.mNetworkManager = networkManagerProvider.get();
    }

    /**
     * Sets a single field; unlike injectMembers it does not check instance for null.
     */
    public static void injectMPurchaseManager(
            CoinsRechargeActivity instance, Provider<PurchaseManager> purchaseManagerProvider) {
        instance.mPurchaseManager = purchaseManagerProvider.get();
    }

    public static void injectMNetworkManager(
            CoinsRechargeActivity instance, Provider<NetworkManager> networkManagerProvider) {
        instance.mNetworkManager = networkManagerProvider.get();
    }
}
