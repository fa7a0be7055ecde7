/*
 * Dagger factory that builds a PurchaseManager. get() takes an OKHttpClientManager from its
 * provider and passes it to the constructor, then hands the new object to the members injector so
 * its fields are filled before it is returned.
 */
package com.meizu.media.ebook.common.pay.purchase;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurchaseManager_Factory implements Factory<PurchaseManager> {
    private final MembersInjector<PurchaseManager> purchaseManagerMembersInjector;
    private final Provider<OKHttpClientManager> httpClientProvider;

    public PurchaseManager_Factory(
            MembersInjector<PurchaseManager> purchaseManagerMembersInjector,
            Provider<OKHttpClientManager> httpClientProvider) {
        // These asserts only run when Java assertions are enabled; otherwise null arguments are
        // stored without a check.
        assert purchaseManagerMembersInjector != null;
        this.purchaseManagerMembersInjector = purchaseManagerMembersInjector;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public PurchaseManager get() {
        // Each call builds and injects a new PurchaseManager, and nothing is cached here.
        return MembersInjectors.injectMembers(
                purchaseManagerMembersInjector, new PurchaseManager(httpClientProvider.get()));
    }

    public static Factory<PurchaseManager> create(
            MembersInjector<PurchaseManager> purchaseManagerMembersInjector,
            Provider<OKHttpClientManager> httpClientProvider) {
        return new PurchaseManager_Factory(purchaseManagerMembersInjector, httpClientProvider);
    }
}
