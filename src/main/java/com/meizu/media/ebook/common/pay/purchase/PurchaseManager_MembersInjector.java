/*
 * Dagger members injector that fills four fields of an existing PurchaseManager. injectMembers
 * sets the authority and book-content managers by calling their providers right away. The network
 * and notification-switch managers are wrapped with DoubleCheck.lazy, so their providers run only
 * when the field's Lazy is first read. The static inject methods each set one field in the same
 * way, for callers that need just that field.
 */
package com.meizu.media.ebook.common.pay.purchase;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PurchaseManager_MembersInjector implements
        MembersInjector<PurchaseManager> {
    private final Provider<AuthorityManager> authorityManagerProvider;
    private final Provider<BookContentManager> bookContentManagerProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<NotificationSwitchManager> switchManagerProvider;

    public PurchaseManager_MembersInjector(
            Provider<AuthorityManager> authorityManagerProvider,
            Provider<BookContentManager> bookContentManagerProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<NotificationSwitchManager> switchManagerProvider) {
        // These null checks are Java assertions and are skipped unless assertions are enabled.
        assert authorityManagerProvider != null;
        this.authorityManagerProvider = authorityManagerProvider;
        assert bookContentManagerProvider != null;
        this.bookContentManagerProvider = bookContentManagerProvider;
        assert networkManagerProvider != null;
        this.networkManagerProvider = networkManagerProvider;
        assert switchManagerProvider != null;
        this.switchManagerProvider = switchManagerProvider;
    }

    public static MembersInjector<PurchaseManager> create(
            Provider<AuthorityManager> authorityManagerProvider,
            Provider<BookContentManager> bookContentManagerProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<NotificationSwitchManager> switchManagerProvider) {
        return new PurchaseManager_MembersInjector(
                authorityManagerProvider,
                bookContentManagerProvider,
                networkManagerProvider,
                switchManagerProvider);
    }

    @Override
    public void injectMembers(PurchaseManager instance) {
        // Rejects a null target before any provider is called, so no provider runs for a null
        // instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Eager fields: each provider is called now, once per injection.
        instance.mAuthorityManager = this.authorityManagerProvider.get();
        instance.mBookContentManager = this.bookContentManagerProvider.get();
        // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and caches
        // the result under a lock, so later reads reuse the same instance.
        instance.mNetworkManager = DoubleCheck.lazy(this.networkManagerProvider);
        instance.mSwitchManager = DoubleCheck.lazy(this.switchManagerProvider);
    }

    /**
     * Sets only this field and leaves the other three as they were.
     */
    public static void injectMAuthorityManager(PurchaseManager instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
        instance.mAuthorityManager = mAuthorityManagerProvider.get();
    }

    public static void injectMBookContentManager(PurchaseManager instance, Provider<BookContentManager> mBookContentManagerProvider) {
        instance.mBookContentManager = mBookContentManagerProvider.get();
    }

    /**
     * Like injectMembers, stores a Lazy rather than an instance, so the provider is not called
     * here.
     */
    public static void injectMNetworkManager(PurchaseManager instance, Provider<NetworkManager> mNetworkManagerProvider) {
        instance.mNetworkManager = DoubleCheck.lazy(mNetworkManagerProvider);
    }

    public static void injectMSwitchManager(PurchaseManager instance, Provider<NotificationSwitchManager> mSwitchManagerProvider) {
        instance.mSwitchManager = DoubleCheck.lazy(mSwitchManagerProvider);
    }
}
