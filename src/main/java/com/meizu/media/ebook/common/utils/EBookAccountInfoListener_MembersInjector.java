package com.meizu.media.ebook.common.utils;

import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EBookAccountInfoListener_MembersInjector implements MembersInjector<EBookAccountInfoListener> {
    private final Provider<AuthorityManager> authorityManagerProvider;

    public EBookAccountInfoListener_MembersInjector(Provider<AuthorityManager> authorityManagerProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider fails at the
        // first injection.
        assert authorityManagerProvider != null;
        this.authorityManagerProvider = authorityManagerProvider;
    }

    public static MembersInjector<EBookAccountInfoListener> create(Provider<AuthorityManager> authorityManagerProvider) {
        return new EBookAccountInfoListener_MembersInjector(authorityManagerProvider);
    }

    @Override
    public void injectMembers(EBookAccountInfoListener instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so its scope decides whether instances share one
        // manager.
        instance.mAuthorityManager = authorityManagerProvider.get();
    }

    /**
     * Static form with no null check on instance.
     */
    public static void injectMAuthorityManager(EBookAccountInfoListener instance, Provider<AuthorityManager> authorityManagerProvider) {
        instance.mAuthorityManager = authorityManagerProvider.get();
    }
}
