/*
 * Fills the four manager fields of a BookListFragment from Dagger providers. create builds an
 * injector around the providers, and injectMembers asks each provider for a value in turn and
 * writes it into the fragment. Each static inject method sets a single field from a provider
 * passed in. The static block fixes the assertion flag before any constructor runs.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import com.meizu.media.ebook.bookstore.common.CollectingManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookListFragment_MembersInjector implements MembersInjector<BookListFragment> {
    /**
     * Set true in the static block, so every null check in the constructor is skipped and the
     * providers are stored as given.
     */
    private static final boolean $assertionsDisabled;
    private final Provider<AuthorityManager> authorityManagerProvider;
    private final Provider<OKHttpClientManager> okHttpClientManagerProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<CollectingManager> collectingManagerProvider;

    public BookListFragment_MembersInjector(Provider<AuthorityManager> authorityManagerProvider, Provider<OKHttpClientManager> okHttpClientManagerProvider, Provider<NetworkManager> networkManagerProvider, Provider<CollectingManager> collectingManagerProvider) {
        if (!$assertionsDisabled && authorityManagerProvider == null) {
            throw new AssertionError();
        }
        this.authorityManagerProvider = authorityManagerProvider;
        if (!$assertionsDisabled && okHttpClientManagerProvider == null) {
            throw new AssertionError();
        }
        this.okHttpClientManagerProvider = okHttpClientManagerProvider;
        if (!$assertionsDisabled && networkManagerProvider == null) {
            throw new AssertionError();
        }
        this.networkManagerProvider = networkManagerProvider;
        if (!$assertionsDisabled && collectingManagerProvider == null) {
            throw new AssertionError();
        }
        this.collectingManagerProvider = collectingManagerProvider;
    }

    /**
     * Same as calling the constructor; the providers map in order to the authority, HTTP client,
     * network and collecting managers.
     */
    public static MembersInjector<BookListFragment> create(Provider<AuthorityManager> provider, Provider<OKHttpClientManager> provider2, Provider<NetworkManager> provider3, Provider<CollectingManager> provider4) {
        return new BookListFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    @Override
    public void injectMembers(BookListFragment instance) {
        // A null fragment is rejected before any provider's get() is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }else {
            // Each provider is asked once per injection, so whether fragments share a manager
            // depends on how that provider is scoped.
            instance.mAuthorityManager = this.authorityManagerProvider.get();
            instance.mOKHttpClientManager = this.okHttpClientManagerProvider.get();
            instance.mNetworkManager = this.networkManagerProvider.get();
            instance.mCollectingManager = this.collectingManagerProvider.get();
        }
    }

    /**
     * Sets only this one field, and it does no null check of its own the way injectMembers does.
     */
    public static void injectMAuthorityManager(BookListFragment instance, Provider<AuthorityManager> authorityManagerProvider) {
        instance.mAuthorityManager = authorityManagerProvider.get();
    }

    public static void injectMOKHttpClientManager(BookListFragment instance, Provider<OKHttpClientManager> okHttpClientManagerProvider) {
        instance.mOKHttpClientManager = okHttpClientManagerProvider.get();
    }

    public static void injectMNetworkManager(BookListFragment instance, Provider<NetworkManager> networkManagerProvider) {
        instance.mNetworkManager = networkManagerProvider.get();
    }

    public static void injectMCollectingManager(BookListFragment instance, Provider<CollectingManager> collectingManagerProvider) {
        instance.mCollectingManager = collectingManagerProvider.get();
    }

    static {
        $assertionsDisabled = true;
    }
}
