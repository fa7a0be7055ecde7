/*
 * Fills the three @Inject fields of SettingsFragment from Dagger providers. The constructor, or
 * create, stores the providers once, and each injectMembers call then pulls a fresh get() from
 * every provider and assigns it to the fragment's package-private fields. SettingsFragment
 * triggers this from onCreate through the component's inject method. The static inject methods set
 * one field from a given provider, for callers that inject fields separately.
 */
package com.meizu.media.ebook.bookstore.user.settings;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector
        implements MembersInjector<SettingsFragment> {
    private final Provider<NotificationSwitchManager> mSwitchManagerProvider;
    private final Provider<NetworkManager> mNetworkManagerProvider;
    private final Provider<AuthorityManager> mAuthorityManagerProvider;

    public SettingsFragment_MembersInjector(Provider<NotificationSwitchManager> mSwitchManagerProvider,
                                            Provider<NetworkManager> mNetworkManagerProvider,
                                            Provider<AuthorityManager> mAuthorityManagerProvider) {
        // The non-null checks are Java asserts, so they run only when assertions are enabled;
        // otherwise a null provider fails later, at get().
        assert mSwitchManagerProvider != null;
        this.mSwitchManagerProvider = mSwitchManagerProvider;
        assert mNetworkManagerProvider != null;
        this.mNetworkManagerProvider = mNetworkManagerProvider;
        assert mAuthorityManagerProvider != null;
        this.mAuthorityManagerProvider = mAuthorityManagerProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<NotificationSwitchManager> mSwitchManagerProvider,
                                                           Provider<NetworkManager> mNetworkManagerProvider,
                                                           Provider<AuthorityManager> mAuthorityManagerProvider) {
        return new SettingsFragment_MembersInjector(mSwitchManagerProvider, mNetworkManagerProvider, mAuthorityManagerProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // A null fragment is rejected with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mSwitchManager = mSwitchManagerProvider.get();
        instance.mNetworkManager = mNetworkManagerProvider.get();
        instance.mAuthorityManager = mAuthorityManagerProvider.get();
    }

    /**
     * Each static helper sets exactly one field and does no null check on the instance.
     */
    public static void injectMSwitchManager(SettingsFragment instance, Provider<NotificationSwitchManager> mSwitchManagerProvider) {
        instance.mSwitchManager = mSwitchManagerProvider.get();
    }

    public static void injectMNetworkManager(SettingsFragment instance, Provider<NetworkManager> mNetworkManagerProvider) {
        instance.mNetworkManager = mNetworkManagerProvider.get();
    }

    public static void injectMAuthorityManager(SettingsFragment instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
        instance.mAuthorityManager = mAuthorityManagerProvider.get();
    }
}
