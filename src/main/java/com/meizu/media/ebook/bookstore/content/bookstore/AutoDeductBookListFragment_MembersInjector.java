/*
 * Supplies an AutoDeductBookListFragment with an AuthorityManager and an HttpClientManager, each
 * taken from its own provider at injection time. injectMembers sets both fields, authority manager
 * first, after rejecting a null fragment. The two static methods each set one field alone, without
 * the null check.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoDeductBookListFragment_MembersInjector implements MembersInjector<AutoDeductBookListFragment> {
    private final Provider<AuthorityManager> authorityManagerProvider;

    private final Provider<HttpClientManager> httpClientManagerProvider;

    public AutoDeductBookListFragment_MembersInjector(Provider<AuthorityManager> authorityManagerProvider, Provider<HttpClientManager> httpClientManagerProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider is stored
        // and fails at injection.
        assert authorityManagerProvider != null;
        this.authorityManagerProvider = authorityManagerProvider;
        assert httpClientManagerProvider != null;
        this.httpClientManagerProvider = httpClientManagerProvider;
    }

    public static MembersInjector<AutoDeductBookListFragment> create(Provider<AuthorityManager> authorityManagerProvider, Provider<HttpClientManager> httpClientManagerProvider) {
        return new AutoDeductBookListFragment_MembersInjector(authorityManagerProvider, httpClientManagerProvider);
    }

    @Override
    public void injectMembers(AutoDeductBookListFragment instance) {
        // The check runs before either provider is asked, so a null fragment triggers no provider
        // calls.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mAuthorityManager = authorityManagerProvider.get();
        instance.mHttpClientManager = httpClientManagerProvider.get();
    }

    /**
     * Lets a caller set just this field from a given provider, separately from injectMembers.
     */
    public static void injectMAuthorityManager(AutoDeductBookListFragment instance, Provider<AuthorityManager> authorityManagerProvider) {
        instance.mAuthorityManager = authorityManagerProvider.get();
    }

    public static void injectMHttpClientManager(AutoDeductBookListFragment instance, Provider<HttpClientManager> httpClientManagerProvider) {
        instance.mHttpClientManager = httpClientManagerProvider.get();
    }
}
