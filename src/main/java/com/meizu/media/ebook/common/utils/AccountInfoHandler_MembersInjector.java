/*
 * Sets AccountInfoHandler's mAuthorityManger from a Provider, calling get once per injection.
 * Which instance each handler receives therefore depends on how the Provider is scoped.
 */
package com.meizu.media.ebook.common.utils;

import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountInfoHandler_MembersInjector implements MembersInjector<AccountInfoHandler> {
    private final Provider<AuthorityManager> authorityManagerProvider;

    public AccountInfoHandler_MembersInjector(Provider<AuthorityManager> authorityManagerProvider) {
        // The assert checks only when Java assertions are enabled. Otherwise a null provider
        // surfaces only later, at injection.
        assert authorityManagerProvider != null;
        this.authorityManagerProvider = authorityManagerProvider;
    }

    public static MembersInjector<AccountInfoHandler> create(Provider<AuthorityManager> authorityManagerProvider) {
        return new AccountInfoHandler_MembersInjector(authorityManagerProvider);
    }

    @Override
    public void injectMembers(AccountInfoHandler instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mAuthorityManger = authorityManagerProvider.get();
    }

    /**
     * Static form of the same assignment, without the null check on the instance.
     */
    public static void injectMAuthorityManger(AccountInfoHandler instance, Provider<AuthorityManager> authorityManagerProvider) {
        instance.mAuthorityManger = authorityManagerProvider.get();
    }
}
