/*
 * Writes the OKHttpClientManager of a CategoryDetailFragment from a Dagger provider. This goes
 * through an injector made by create and its injectMembers, or through the static single-field
 * method.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryDetailFragment_MembersInjector implements MembersInjector<CategoryDetailFragment> {
    /**
     * Fixed true by the static block, so the constructor stores the provider without its null
     * check running.
     */
    private static final boolean $assertionsDisabled;
    private final Provider<OKHttpClientManager> okHttpClientManagerProvider;

    public CategoryDetailFragment_MembersInjector(Provider<OKHttpClientManager> okHttpClientManagerProvider) {
        if (!$assertionsDisabled && okHttpClientManagerProvider == null) {
            throw new AssertionError();
        }
        this.okHttpClientManagerProvider = okHttpClientManagerProvider;
    }

    public static MembersInjector<CategoryDetailFragment> create( Provider<OKHttpClientManager> okHttpClientManagerProvider) {
        return new CategoryDetailFragment_MembersInjector(okHttpClientManagerProvider);
    }

    @Override
    public void injectMembers(CategoryDetailFragment instance) {
        // A null fragment is rejected before the provider is asked, and each call then takes a new
        // get() from the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }else {
            instance.mOKHttpClientManager = this.okHttpClientManagerProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this does no null check of its own.
     */
    public static void injectMOKHttpClientManager(CategoryDetailFragment instance, Provider<OKHttpClientManager> okHttpClientManagerProvider) {
        instance.mOKHttpClientManager = okHttpClientManagerProvider.get();
    }

    static {
        $assertionsDisabled = true;
    }
}
