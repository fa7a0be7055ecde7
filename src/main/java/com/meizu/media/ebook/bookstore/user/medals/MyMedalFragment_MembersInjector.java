/*
 * Fills a MyMedalFragment's medal service and authority manager fields from two Dagger providers.
 * Callers build it through create, then call injectMembers on each fragment. Each call asks each
 * provider for a value, so whether instances are shared depends on how the providers are scoped.
 * The two static methods each set one field and skip the null check.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.api.Medal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMedalFragment_MembersInjector implements MembersInjector<MyMedalFragment> {
  private final Provider<Medal.MedalService> medalServiceProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  public MyMedalFragment_MembersInjector(
      Provider<Medal.MedalService> medalServiceProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails at the
    // first injection, when get is called on it.
    assert medalServiceProvider != null;
    this.medalServiceProvider = medalServiceProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<MyMedalFragment> create(
      Provider<Medal.MedalService> medalServiceProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    return new MyMedalFragment_MembersInjector(medalServiceProvider, authorityManagerProvider);
  }

  @Override
  public void injectMembers(MyMedalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private in the fragment.
    instance.mMedalService = medalServiceProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMMedalService(
      MyMedalFragment instance, Provider<Medal.MedalService> medalServiceProvider) {
    instance.mMedalService = medalServiceProvider.get();
  }

  public static void injectMAuthorityManager(
      MyMedalFragment instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }
}
