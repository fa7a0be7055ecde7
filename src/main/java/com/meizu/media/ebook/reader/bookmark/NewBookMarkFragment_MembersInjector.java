/*
 * Fills the fragment's two @Inject fields from Dagger providers. The constructor asserts both
 * providers are non-null, and create is a static factory for it. injectMembers rejects a null
 * target and then sets both fields. Each static inject method sets a single field from the
 * provider it is given.
 */
package com.meizu.media.ebook.reader.bookmark;

import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewBookMarkFragment_MembersInjector implements MembersInjector<NewBookMarkFragment> {
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<RouterProxy> routerProxyProvider;

  public NewBookMarkFragment_MembersInjector(Provider<AuthorityManager> authorityManagerProvider,
      Provider<RouterProxy> routerProxyProvider) {
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert routerProxyProvider != null;
    this.routerProxyProvider = routerProxyProvider;
  }

  public static MembersInjector<NewBookMarkFragment> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<RouterProxy> routerProxyProvider) {
    return new NewBookMarkFragment_MembersInjector(authorityManagerProvider, routerProxyProvider);
  }

  /**
   * get is called on each injection, so whether the fragment receives a shared or a new object
   * depends on the provider's scope.
   */
  @Override
  public void injectMembers(NewBookMarkFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mRouterProxy = routerProxyProvider.get();
  }

  /**
   * Sets only this field, leaving mRouterProxy as it was.
   */
  public static void injectMAuthorityManager(
      NewBookMarkFragment instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }

  public static void injectMRouterProxy(
      NewBookMarkFragment instance, Provider<RouterProxy> mRouterProxyProvider) {
    instance.mRouterProxy = mRouterProxyProvider.get();
  }
}
